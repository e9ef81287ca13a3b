/*
 * Binds the multiple-choice quiz fragment's choice list to its choices_list field and clears it on
 * unbind; no listeners are set, so item taps are not handled here.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class QuizMCFrag_ViewBinding implements Unbinder {
  private QuizMCFrag target;

  @UiThread
  public QuizMCFrag_ViewBinding(QuizMCFrag target, View source) {
    this.target = target;

    target.choices_list = Utils.findRequiredViewAsType(source, R.id.mc_choices_list, "field 'choices_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizMCFrag target = this.target;
    // A repeat unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choices_list = null;
  }
}
