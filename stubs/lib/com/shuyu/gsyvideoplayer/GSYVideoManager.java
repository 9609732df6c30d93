// Stand-in for the GSYVideoPlayer library (not served by any registry here): GSYVideoManager only
// remembers the player started last and whether it is playing; nothing is decoded or rendered.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;
    private static boolean playing;

    /**
     * Called by StandardGSYVideoPlayer.startPlayLogic.
     */
    public static void startPlay(StandardGSYVideoPlayer player) {
        current = player;
        playing = true;
    }

    public static void onPause() {
        playing = false;
    }

    /**
     * Resumes only a player that was paused, not one that was released.
     */
    public static void onResume() {
        playing = current != null;
    }

    public static void releaseAllVideos() {
        current = null;
        playing = false;
    }

    /**
     * There is no fullscreen mode, so Back is never taken here.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
