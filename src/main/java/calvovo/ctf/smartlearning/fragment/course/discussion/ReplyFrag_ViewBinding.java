/*
 * Assigns the reply list and its swipe-refresh container from the layout to a reply fragment's
 * fields, and unbind nulls both. Neither view gets a listener here, so there is no listener
 * cleanup.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ReplyFrag_ViewBinding implements Unbinder {
  private ReplyFrag target;

  @UiThread
  public ReplyFrag_ViewBinding(ReplyFrag target, View source) {
    this.target = target;

    target.reply_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'reply_list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.reply_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyFrag target = this.target;
    // Throws IllegalStateException on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reply_list = null;
    target.refresh = null;
  }
}
