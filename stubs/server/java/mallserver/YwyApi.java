package mallserver;

/** The endpoints of one group of screens (see MallServer). */
final class YwyApi {

    private YwyApi() {
    }

    static void register(MallServer s) {
    }
}
