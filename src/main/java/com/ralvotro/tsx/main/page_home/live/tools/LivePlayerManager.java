package com.ralvotro.tsx.main.page_home.live.tools;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the live/playback video player (no player library here): it holds the room's live
 * info and puts a plain black surface into the screen's container where the video would play.
 */
public class LivePlayerManager {

    /** The room being played. */
    public static class LiveInfo {
        public String room_id;
        public String title;

        public LiveInfo(String room_id, String title) {
            this.room_id = room_id;
            this.title = title;
        }
    }

    private static final LivePlayerManager INSTANCE = new LivePlayerManager();

    private LiveInfo liveInfo;
    private FrameLayout container;
    private View surface;

    public static LivePlayerManager getInstance() {
        return INSTANCE;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    /** Puts the player's surface into the container. */
    public void attachContainer(FrameLayout container) {
        release();
        this.container = container;
        surface = new View(container.getContext());
        surface.setBackgroundColor(Color.BLACK);
        container.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Stops: the surface leaves its container. */
    public void release() {
        if (container != null && surface != null) {
            container.removeView(surface);
        }
        container = null;
        surface = null;
    }
}
