/*
 * Binds a fill-in-the-blank quiz fragment's question text and answer input to its fields and
 * clears both on unbind; there are no listeners.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class QuizFillBlankFrag_ViewBinding implements Unbinder {
  private QuizFillBlankFrag target;

  @UiThread
  public QuizFillBlankFrag_ViewBinding(QuizFillBlankFrag target, View source) {
    this.target = target;

    // If either id is absent, construction throws; a failure on ans leaves content already
    // assigned.
    target.content = Utils.findRequiredViewAsType(source, R.id.cloze_question_text, "field 'content'", TextView.class);
    target.ans = Utils.findRequiredViewAsType(source, R.id.quiz_cloze_ans, "field 'ans'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizFillBlankFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.ans = null;
  }
}
