/*
 * Extends the QR result binding for a NoticeReader. It binds everything the parent binds and adds
 * the qr_control_box view as box.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class NoticeReader_ViewBinding extends QRResultFrag_ViewBinding {
  private NoticeReader target;

  @UiThread
  public NoticeReader_ViewBinding(NoticeReader target, View source) {
    // The parent must bind first so that its fields are set before this class adds its own field.
    super(target, source);

    this.target = target;

    target.box = Utils.findRequiredView(source, R.id.qr_control_box, "field 'box'");
  }

  @Override
  public void unbind() {
    NoticeReader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.box = null;

    // The local field is cleared before the parent's unbind, which applies its own once-only
    // check.
    super.unbind();
  }
}
