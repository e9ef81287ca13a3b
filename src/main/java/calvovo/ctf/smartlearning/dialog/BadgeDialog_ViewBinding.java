/*
 * Looks up four views in a badge dialog layout, the container box, the badge image, and the name
 * and mark texts, and assigns them to the dialog's fields. unbind sets those fields back to null.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class BadgeDialog_ViewBinding implements Unbinder {
  private BadgeDialog target;

  @UiThread
  public BadgeDialog_ViewBinding(BadgeDialog target, View source) {
    this.target = target;

    // The box must be a RelativeLayout, the image an ImageView and the texts TextViews, or the
    // lookup throws IllegalStateException.
    target.box = Utils.findRequiredViewAsType(source, R.id.badge_box, "field 'box'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.badge_badge_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.badge_name_text, "field 'name'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.badge_mark_text, "field 'mark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, because the first call leaves this.target null.
    BadgeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.box = null;
    target.img = null;
    target.name = null;
    target.mark = null;
  }
}
