/*
 * Routes the three buttons of the profile picture dialog, camera, album and remove, to openCamera,
 * selectImage and removeImage. It keeps each view in a field so that unbind can clear the listener
 * it set. The target gets no view fields; it only receives method calls.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ChangeProfilePicDialog_ViewBinding implements Unbinder {
  private ChangeProfilePicDialog target;

  private View view7f0a0430;

  /**
   * Each stored view pairs with the listener set on it in the constructor, and unbind clears them
   * in the same order.
   */
  private View view7f0a042f;

  private View view7f0a0431;

  @UiThread
  public ChangeProfilePicDialog_ViewBinding(final ChangeProfilePicDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profilepic_cam_btn, "method 'openCamera'");
    view7f0a0430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.profilepic_alb_btn, "method 'selectImage'");
    view7f0a042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    // The remove button calls removeImage directly from the click, with no confirmation step in
    // this binding.
    view = Utils.findRequiredView(source, R.id.profilepic_remove_btn, "method 'removeImage'");
    view7f0a0431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the binding's own reference is nulled here. The dialog itself holds no bound fields to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // After this, taps on the three buttons reach no handler.
    view7f0a0430.setOnClickListener(null);
    view7f0a0430 = null;
    view7f0a042f.setOnClickListener(null);
    view7f0a042f = null;
    view7f0a0431.setOnClickListener(null);
    view7f0a0431 = null;
  }
}
