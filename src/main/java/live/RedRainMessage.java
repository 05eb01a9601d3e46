package live;

/** A red-packet rain message of a live room. */
public class RedRainMessage {

    public RedRain redRain;

    public static class RedRain {
        public int live_packet_id;
        public int type;
        public int count;
    }
}
