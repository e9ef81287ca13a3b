/*
 * Sets the adapter's text field to the TextView found in a row view, and clears that field again
 * on unbind.
 */
package calvovo.ctf.smartlearning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class QuestionListAdapter_ViewBinding implements Unbinder {
  private QuestionListAdapter target;

  @UiThread
  public QuestionListAdapter_ViewBinding(QuestionListAdapter target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.question_list_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the line below can still
    // reach it. The null check makes a second unbind throw.
    QuestionListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
