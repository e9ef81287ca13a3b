/*
 * Connects the camera and album buttons of the attachment dialog to openCamera and selectImage. It
 * stores both views so that unbind can remove their listeners. The root view comes from the
 * caller, because there is no one-argument constructor here.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class AddAttachmentDialog_ViewBinding implements Unbinder {
  private AddAttachmentDialog target;

  private View view7f0a0062;

  private View view7f0a0061;

  /**
   * The target is final because the anonymous listeners below capture it. That captured reference
   * stays alive until unbind clears the listeners.
   */
  @UiThread
  public AddAttachmentDialog_ViewBinding(final AddAttachmentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_attachment_cam_btn, "method 'openCamera'");
    view7f0a0062 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls openCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_attachment_alb_btn, "method 'selectImage'");
    view7f0a0061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners must be detached. A view left with its listener would keep the dialog
    // reachable.
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a0061.setOnClickListener(null);
    view7f0a0061 = null;
  }
}
