package mrouter.core;

/**
 * Another name of the router: hands out the one {@link mrouter.RouterHolder}.
 */
public final class RouterHolder {

    private RouterHolder() {
    }

    public static mrouter.RouterHolder getInstance() {
        return mrouter.RouterHolder.Router.getInstance();
    }

    public static mrouter.RouterHolder getRouter() {
        return mrouter.RouterHolder.Router.getInstance();
    }
}
