/*
 * Binds eight views of ExamListFrag: a RecyclerView, a FrameLayout, a SwipeRefreshLayout, three
 * Spinners and two untyped views. No click listeners are attached, so any interaction with these
 * views is left to the fragment's own code. unbind only nulls the eight fields and throws if
 * called again.
 */
package calvovo.ctf.smartlearning.fragment.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ExamListFrag_ViewBinding implements Unbinder {
  private ExamListFrag target;

  @UiThread
  public ExamListFrag_ViewBinding(ExamListFrag target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.exam_enroll_list, "field 'list'", RecyclerView.class);
    target.noEnroll = Utils.findRequiredViewAsType(source, R.id.exam_no_enroll_box, "field 'noEnroll'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.exam_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // main and spinnerHolder use findRequiredView without a type, so any View class satisfies
    // them.
    target.main = Utils.findRequiredView(source, R.id.exam_main_box, "field 'main'");
    // Each of the three spinners has its own id and must be a Spinner, or the cast fails with
    // IllegalStateException.
    target.paperSpinner = Utils.findRequiredViewAsType(source, R.id.paper_spinner, "field 'paperSpinner'", Spinner.class);
    target.modeSpinner = Utils.findRequiredViewAsType(source, R.id.mode_spinner, "field 'modeSpinner'", Spinner.class);
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.month_spinner, "field 'monthSpinner'", Spinner.class);
    target.spinnerHolder = Utils.findRequiredView(source, R.id.exam_list_spinner_holder, "field 'spinnerHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamListFrag target = this.target;
    // After the first call target is null, so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.noEnroll = null;
    target.refreshLayout = null;
    target.main = null;
    target.paperSpinner = null;
    target.modeSpinner = null;
    target.monthSpinner = null;
    target.spinnerHolder = null;
  }
}
