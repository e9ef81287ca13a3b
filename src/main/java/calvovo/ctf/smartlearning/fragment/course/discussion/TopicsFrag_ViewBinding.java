/*
 * Binds a topics fragment's refresh layout, topic list and root frame to its fields by id, with no
 * click handlers. Each lookup is required, so a layout missing any of the three ids makes
 * construction throw. unbind releases all three fields so the fragment no longer holds the views.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class TopicsFrag_ViewBinding implements Unbinder {
  private TopicsFrag target;

  @UiThread
  public TopicsFrag_ViewBinding(TopicsFrag target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.topic_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.topicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'topicList'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.topic_main, "field 'main'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsFrag target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.topicList = null;
    target.main = null;
  }
}
