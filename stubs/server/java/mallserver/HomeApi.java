package mallserver;

/** The endpoints of one group of screens (see MallServer). */
final class HomeApi {

    private HomeApi() {
    }

    static void register(MallServer s) {
    }
}
