/*
 * Lets each cover slider page be told to start its playback.
 */
package calvovo.ctf.smartlearning.fragment.coverSlider

public interface SliderBanner {
    fun play()
}
