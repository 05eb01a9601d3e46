package mallserver;

/** The endpoints of one group of screens (see MallServer). */
final class MineApi {

    private MineApi() {
    }

    static void register(MallServer s) {
    }
}
