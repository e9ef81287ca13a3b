/*
 * Binds SliderVideoFrag's videoplayer field to the VideoView with id coverslider_video; the lookup
 * throws if that view is missing or of another class.
 */
package calvovo.ctf.smartlearning.fragment.coverSlider;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class SliderVideoFrag_ViewBinding implements Unbinder {
  private SliderVideoFrag target;

  @UiThread
  public SliderVideoFrag_ViewBinding(SliderVideoFrag target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.coverslider_video, "field 'videoplayer'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderVideoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling videoplayer releases the fragment's hold on the VideoView once its layout is
    // discarded.
    target.videoplayer = null;
  }
}
