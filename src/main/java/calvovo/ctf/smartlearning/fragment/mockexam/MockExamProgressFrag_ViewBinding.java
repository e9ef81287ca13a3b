/*
 * Binds a MockExamProgressFrag's refresh layout and list to its fields and clears them in unbind,
 * which throws if it is called a second time.
 */
package calvovo.ctf.smartlearning.fragment.mockexam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class MockExamProgressFrag_ViewBinding implements Unbinder {
  private MockExamProgressFrag target;

  @UiThread
  public MockExamProgressFrag_ViewBinding(MockExamProgressFrag target, View source) {
    this.target = target;

    // The field named main is itself the SwipeRefreshLayout found by mock_exam_progress_main_box.
    // If that view's class changes in the layout, this lookup throws.
    target.main = Utils.findRequiredViewAsType(source, R.id.mock_exam_progress_main_box, "field 'main'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.mock_progress, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamProgressFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.list = null;
  }
}
