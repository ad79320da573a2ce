package mrouter;

/**
 * Another name of the router: its navigator is the one {@link RouterHolder}.
 */
public final class MRouter {

    private MRouter() {
    }

    public static final class Navigator {

        private Navigator() {
        }

        public static RouterHolder getInstance() {
            return RouterHolder.Router.getInstance();
        }
    }
}
