/*
 * Assigns the eight views of a course card to a CourseCardViewHolder: one image, three texts, one
 * LinearLayout and three CardViews. Construction throws at the first id that the layout lacks or
 * whose view has another type. unbind sets the holder's fields back to null and throws if it is
 * called twice.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CourseCardViewHolder_ViewBinding implements Unbinder {
  private CourseCardViewHolder target;

  @UiThread
  public CourseCardViewHolder_ViewBinding(CourseCardViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.course_item_image, "field 'image'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.course_item_rank_text, "field 'rank'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.course_item_description, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.course_item_title, "field 'title'", TextView.class);
    target.icon_holder = Utils.findRequiredViewAsType(source, R.id.course_item_icon_holder, "field 'icon_holder'", LinearLayout.class);
    // comp, recommend and finished are all cast to CardView, so replacing any of them with another
    // container type in the layout breaks this lookup.
    target.comp = Utils.findRequiredViewAsType(source, R.id.course_item_comp, "field 'comp'", CardView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.course_item_recom, "field 'recommend'", CardView.class);
    target.finished = Utils.findRequiredViewAsType(source, R.id.course_item_finished, "field 'finished'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first is what makes the null check a once-only guard.
    this.target = null;

    target.image = null;
    target.rank = null;
    target.description = null;
    target.title = null;
    target.icon_holder = null;
    target.comp = null;
    target.recommend = null;
    target.finished = null;
  }
}
