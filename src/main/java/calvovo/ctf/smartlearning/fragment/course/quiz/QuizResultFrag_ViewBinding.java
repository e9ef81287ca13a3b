/*
 * Binds the quiz-result fragment's views: the passing-score and correct-answer texts, a circular
 * progress view from the CircleProgressView library, and reject and keep controls. Each control is
 * made of a LinearLayout, an image and a label. Only fields are assigned, with no click listeners,
 * so this binding gives the reject and keep layouts no tap behavior. unbind nulls all nine fields
 * and throws if called again.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class QuizResultFrag_ViewBinding implements Unbinder {
  private QuizResultFrag target;

  @UiThread
  public QuizResultFrag_ViewBinding(QuizResultFrag target, View source) {
    this.target = target;

    target.passing_score = Utils.findRequiredViewAsType(source, R.id.quiz_result_passing_score, "field 'passing_score'", TextView.class);
    target.correct_ans = Utils.findRequiredViewAsType(source, R.id.quiz_result_correct_ans, "field 'correct_ans'", TextView.class);
    // Reject and keep are each covered by three fields, a LinearLayout, an ImageView and a
    // TextView, bound in matching pairs below.
    target.reject_score_btn = Utils.findRequiredViewAsType(source, R.id.reject_score_btn, "field 'reject_score_btn'", LinearLayout.class);
    target.keep_score_btn = Utils.findRequiredViewAsType(source, R.id.keep_score_btn, "field 'keep_score_btn'", LinearLayout.class);
    target.rejectBtnImage = Utils.findRequiredViewAsType(source, R.id.reject_btn_image, "field 'rejectBtnImage'", ImageView.class);
    target.keepBtnImage = Utils.findRequiredViewAsType(source, R.id.keep_btn_image, "field 'keepBtnImage'", ImageView.class);
    target.rejectText = Utils.findRequiredViewAsType(source, R.id.reject_text, "field 'rejectText'", TextView.class);
    target.keepText = Utils.findRequiredViewAsType(source, R.id.keep_text, "field 'keepText'", TextView.class);
    // quiz_result is cast to CircleProgressView; if the id resolves to another view type, the
    // lookup throws instead of assigning.
    target.quiz_result = Utils.findRequiredViewAsType(source, R.id.quiz_result, "field 'quiz_result'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizResultFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passing_score = null;
    target.correct_ans = null;
    target.reject_score_btn = null;
    target.keep_score_btn = null;
    target.rejectBtnImage = null;
    target.keepBtnImage = null;
    target.rejectText = null;
    target.keepText = null;
    target.quiz_result = null;
  }
}
