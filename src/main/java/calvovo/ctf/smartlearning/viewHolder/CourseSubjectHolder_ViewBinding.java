/*
 * Binds the single subject-name text of a CourseSubjectHolder and clears it on unbind, which
 * throws if it runs a second time.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CourseSubjectHolder_ViewBinding implements Unbinder {
  private CourseSubjectHolder target;

  @UiThread
  public CourseSubjectHolder_ViewBinding(CourseSubjectHolder target, View source) {
    this.target = target;

    // Throws if course_subject_name_text is missing from source or is not a TextView.
    target.subject_name_text = Utils.findRequiredViewAsType(source, R.id.course_subject_name_text, "field 'subject_name_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSubjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject_name_text = null;
  }
}
