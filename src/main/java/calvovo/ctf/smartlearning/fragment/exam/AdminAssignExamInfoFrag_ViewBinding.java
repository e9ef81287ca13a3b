/*
 * Binds three views of AdminAssignExamInfoFrag by id: a page view, a RecyclerView and a
 * SwipeRefreshLayout. No click handlers are attached, so unbind only nulls the fields, and it may
 * run only once.
 */
package calvovo.ctf.smartlearning.fragment.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class AdminAssignExamInfoFrag_ViewBinding implements Unbinder {
  private AdminAssignExamInfoFrag target;

  @UiThread
  public AdminAssignExamInfoFrag_ViewBinding(AdminAssignExamInfoFrag target, View source) {
    this.target = target;

    // Fetched with findRequiredView and no type, so this view is checked only for presence, not
    // for any particular View subclass.
    target.refreshLayout = Utils.findRequiredView(source, R.id.confirm_exam_info_page, "field 'refreshLayout'");
    target.list = Utils.findRequiredViewAsType(source, R.id.confirm_exam_list, "field 'list'", RecyclerView.class);
    // This id differs from the one behind refreshLayout; the view found here must be a
    // SwipeRefreshLayout or castView throws.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.confirm_info_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminAssignExamInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.list = null;
    target.refresh = null;
  }
}
