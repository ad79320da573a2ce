package mrouter;

/**
 * Another name of the router: its holders hand out the one {@link mrouter.RouterHolder}.
 */
public final class Router {

    private Router() {
    }

    public static final class Holder {

        private Holder() {
        }

        public static mrouter.RouterHolder getInstance() {
            return mrouter.RouterHolder.Router.getInstance();
        }
    }

    public static final class RouterHolder {

        private RouterHolder() {
        }

        public static mrouter.RouterHolder getRouter() {
            return mrouter.RouterHolder.Router.getInstance();
        }
    }
}
