// Stand-in for the exo2 module of GSYVideoPlayer (tv.danmaku.ijk.media.exo2) written for this project, not the library's code.
package tv.danmaku.ijk.media.exo2;

/** Names the ExoPlayer cache kind for CacheFactory. The stand-in players cache nothing. */
public class ExoPlayerCacheManager {
}
