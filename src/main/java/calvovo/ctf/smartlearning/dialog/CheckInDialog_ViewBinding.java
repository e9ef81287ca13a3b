/*
 * Binds the check-in dialog's badge image, name and quote texts, share button and container box
 * into its fields. unbind nulls all five. No click handling is set here, so the dialog must attach
 * any listener on share itself.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CheckInDialog_ViewBinding implements Unbinder {
  private CheckInDialog target;

  @UiThread
  public CheckInDialog_ViewBinding(CheckInDialog target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.checkin_badge_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.checkin_name_text, "field 'name'", TextView.class);
    target.quote = Utils.findRequiredViewAsType(source, R.id.checkin_quote, "field 'quote'", TextView.class);
    // share is looked up as a Button. A different widget type under checkin_share makes binding
    // throw.
    target.share = Utils.findRequiredViewAsType(source, R.id.checkin_share, "field 'share'", Button.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.checkinbox, "field 'box'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the dialog reachable after the field is nulled, so its five view fields
    // can still be reset.
    CheckInDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.quote = null;
    target.share = null;
    target.box = null;
  }
}
