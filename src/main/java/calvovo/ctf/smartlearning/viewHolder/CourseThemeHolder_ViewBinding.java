/*
 * Binds a CourseThemeHolder's name text, collapse button and surrounding RelativeLayout box, and
 * clears all three in unbind. A missing or mistyped view makes construction throw, and unbind can
 * be used only once.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CourseThemeHolder_ViewBinding implements Unbinder {
  private CourseThemeHolder target;

  @UiThread
  public CourseThemeHolder_ViewBinding(CourseThemeHolder target, View source) {
    this.target = target;

    target.name_text = Utils.findRequiredViewAsType(source, R.id.course_theme_name_text, "field 'name_text'", TextView.class);
    // Only the ImageButton reference is stored; no listener is attached to it here.
    target.collapse_btn = Utils.findRequiredViewAsType(source, R.id.course_theme_collapse_btn, "field 'collapse_btn'", ImageButton.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.course_theme_box, "field 'box'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseThemeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check rejects any later call.
    this.target = null;

    target.name_text = null;
    target.collapse_btn = null;
    target.box = null;
  }
}
