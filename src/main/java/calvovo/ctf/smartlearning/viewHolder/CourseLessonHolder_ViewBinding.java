/*
 * Binds the icon, name and date views of a CourseLessonHolder and clears them again on unbind.
 * Each view must exist in the item layout with the stated type, and unbind works only once.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CourseLessonHolder_ViewBinding implements Unbinder {
  private CourseLessonHolder target;

  @UiThread
  public CourseLessonHolder_ViewBinding(CourseLessonHolder target, View source) {
    this.target = target;

    // Lookups run in this order, and the first failure throws, so the fields after it are never
    // set.
    target.icon = Utils.findRequiredViewAsType(source, R.id.course_lesson_icon, "field 'icon'", ImageView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.course_lesson_name_text, "field 'name_text'", TextView.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.course_lesson_date_text, "field 'date_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the exception.
    this.target = null;

    target.icon = null;
    target.name_text = null;
    target.date_text = null;
  }
}
