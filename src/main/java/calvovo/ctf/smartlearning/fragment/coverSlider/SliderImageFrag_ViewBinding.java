/*
 * Binds SliderImageFrag's image field to the ImageView with id coverslider_image inside the given
 * view; the lookup throws if that view is missing or is not an ImageView.
 */
package calvovo.ctf.smartlearning.fragment.coverSlider;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class SliderImageFrag_ViewBinding implements Unbinder {
  private SliderImageFrag target;

  @UiThread
  public SliderImageFrag_ViewBinding(SliderImageFrag target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.coverslider_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderImageFrag target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
