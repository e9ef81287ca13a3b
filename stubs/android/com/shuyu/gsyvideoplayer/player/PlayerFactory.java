// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer.player;

/** Remembers which player kind the app chose. */
public final class PlayerFactory {
    private static Class<?> sPlayManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }
}
