package mallserver;

/** The endpoints of one group of screens (see MallServer). */
final class LiveApi {

    private LiveApi() {
    }

    static void register(MallServer s) {
    }
}
