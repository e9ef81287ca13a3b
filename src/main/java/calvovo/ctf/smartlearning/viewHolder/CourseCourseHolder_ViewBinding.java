/*
 * Binds a CourseCourseHolder's name, data and score texts, its RelativeLayout box and its
 * recommend icon from one item view, and releases them in unbind. A missing id or a wrong widget
 * type makes construction throw; a second unbind throws.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CourseCourseHolder_ViewBinding implements Unbinder {
  private CourseCourseHolder target;

  @UiThread
  public CourseCourseHolder_ViewBinding(CourseCourseHolder target, View source) {
    this.target = target;

    target.name_text = Utils.findRequiredViewAsType(source, R.id.course_course_name_text, "field 'name_text'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.course_course_box, "field 'box'", RelativeLayout.class);
    // In this holder recommend is an ImageView, whereas the course card binds a field of the same
    // name as a CardView.
    target.recommend = Utils.findRequiredViewAsType(source, R.id.course_course_recommend_icon, "field 'recommend'", ImageView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.course_course_data_text, "field 'data'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.course_course_score_text, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call fails at the guard.
    this.target = null;

    target.name_text = null;
    target.box = null;
    target.recommend = null;
    target.data = null;
    target.score = null;
  }
}
