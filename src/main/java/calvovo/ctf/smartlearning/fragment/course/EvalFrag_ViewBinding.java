/*
 * Binds the evaluation form layout to an EvalFrag: the RecyclerView and its LinearLayout container
 * go into fields, and the submit and back buttons call submit and close through debounced
 * listeners. unbind clears the two fields, detaches both listeners and throws if called twice.
 */
package calvovo.ctf.smartlearning.fragment.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class EvalFrag_ViewBinding implements Unbinder {
  private EvalFrag target;

  /**
   * Kept so unbind can detach the listener, since the fragment has no field for either button.
   */
  private View submitBtnView;

  private View backBtnView;

  @UiThread
  public EvalFrag_ViewBinding(final EvalFrag target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.eval_recycler, "field 'recycler'", RecyclerView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.eval_box, "field 'box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.eval_submit_btn, "method 'submit'");
    submitBtnView = view;
    // Debouncing keeps a double tap from calling submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.eval_back_btn, "method 'close'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalFrag target = this.target;
    // Reached on a repeated unbind, once the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.box = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
