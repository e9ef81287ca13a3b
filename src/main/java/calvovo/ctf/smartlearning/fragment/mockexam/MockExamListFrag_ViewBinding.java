/*
 * Binds a MockExamListFrag's main constraint layout, its refresh layout and its exam list to the
 * fragment's fields. It also makes the progress button call openProgressPage. unbind nulls the
 * three fields, detaches that listener and drops the stored view, and it throws if the binding was
 * already cleared.
 */
package calvovo.ctf.smartlearning.fragment.mockexam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class MockExamListFrag_ViewBinding implements Unbinder {
  private MockExamListFrag target;

  private View progressBtnView;

  @UiThread
  public MockExamListFrag_ViewBinding(final MockExamListFrag target, View source) {
    this.target = target;

    View view;
    target.main = Utils.findRequiredViewAsType(source, R.id.mock_exam_list_main_box, "field 'main'", ConstraintLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.mock_list_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.mock_list, "field 'list'", RecyclerView.class);
    // The progress button is not stored on the fragment, so findRequiredView is used without a
    // cast. progressBtnView keeps the view only for unbind.
    view = Utils.findRequiredView(source, R.id.mock_progress_btn, "method 'openProgressPage'");
    progressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProgressPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.refresh = null;
    target.list = null;

    // Detaching the listener ends the anonymous class's hold on the fragment captured in the
    // constructor.
    progressBtnView.setOnClickListener(null);
    progressBtnView = null;
  }
}
