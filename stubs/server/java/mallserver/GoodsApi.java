package mallserver;

/** The endpoints of one group of screens (see MallServer). */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(MallServer s) {
    }
}
