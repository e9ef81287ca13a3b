/*
 * Binds ExamRegDisclaimerFrag's checkbox, main view and disclaimer text, and wires two buttons:
 * confirm calls openExamList and quit calls dismiss. The button views are held only in this
 * object, so unbind can remove their listeners after clearing the three fields. Both listeners are
 * debounced, so rapid taps trigger each action once per main-thread cycle.
 */
package calvovo.ctf.smartlearning.fragment.exam;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ExamRegDisclaimerFrag_ViewBinding implements Unbinder {
  private ExamRegDisclaimerFrag target;

  private View confirmBtnView;

  private View quitBtnView;

  @UiThread
  public ExamRegDisclaimerFrag_ViewBinding(final ExamRegDisclaimerFrag target, View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.exam_reg_disclaimer_checkbox, "field 'checkBox'", CheckBox.class);
    // main is bound untyped, so only the presence of the id is checked.
    target.main = Utils.findRequiredView(source, R.id.reg_dis_exam_main, "field 'main'");
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.exam_reg_disclaimer_text, "field 'disclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_reg_disclaimer_confirm, "method 'openExamList'");
    confirmBtnView = view;
    // The listener calls openExamList without regard to checkBox; any check on its state is left
    // to that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openExamList();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_reg_disclaimer_quit, "method 'dismiss'");
    quitBtnView = view;
    // Quit goes through the same debouncer, so tapping both buttons quickly runs only the first
    // action in that cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRegDisclaimerFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.main = null;
    target.disclaimer = null;

    // Clearing both listeners drops the anonymous classes' references to the fragment, so the
    // buttons cannot call it after unbind.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    quitBtnView.setOnClickListener(null);
    quitBtnView = null;
  }
}
