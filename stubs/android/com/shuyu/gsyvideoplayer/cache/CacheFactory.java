// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer.cache;

/** Remembers which cache kind the app chose. */
public final class CacheFactory {
    private static Class<?> sCacheManager;

    private CacheFactory() {
    }

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }
}
