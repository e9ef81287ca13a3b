/*
 * Binds HuntFrag's list and its swipe-refresh container into fragment fields; no click handlers
 * are set, so unbind() only nulls these two fields after checking that it has not already run.
 */
package calvovo.ctf.smartlearning.fragment.management;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class HuntFrag_ViewBinding implements Unbinder {
  private HuntFrag target;

  @UiThread
  public HuntFrag_ViewBinding(HuntFrag target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.trainees_hunt_list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.hunt_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuntFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refreshLayout = null;
  }
}
