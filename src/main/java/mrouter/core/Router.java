package mrouter.core;

import mrouter.RouterHolder;

/**
 * Another name of the router: hands out the one {@link RouterHolder}.
 */
public final class Router {

    private Router() {
    }

    public static RouterHolder getInstance() {
        return RouterHolder.Router.getInstance();
    }
}
