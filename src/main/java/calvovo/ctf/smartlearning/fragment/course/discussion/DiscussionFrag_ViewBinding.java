/*
 * Binds the views of a discussion fragment's layout to its fields and connects two buttons to its
 * methods, using the Butter Knife library. The constructor looks up each view by id under source
 * and assigns it to the fragment. It then attaches click listeners that call showmore and
 * openReply. unbind reverses this: it nulls the fragment's fields and detaches both listeners.
 * Construction needs the inflated layout, and unbind may be called only once per instance.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class DiscussionFrag_ViewBinding implements Unbinder {
  private DiscussionFrag target;

  /**
   * Kept so unbind can detach the show-more listener, whose anonymous class holds the final target
   * reference.
   */
  private View showmoreBtnView;

  /**
   * The only handle on the reply button, since the fragment has no field for it; unbind needs it
   * to clear the openReply listener.
   */
  private View replyBtnView;

  @UiThread
  public DiscussionFrag_ViewBinding(final DiscussionFrag target, View source) {
    this.target = target;

    View view;
    target.main = Utils.findRequiredViewAsType(source, R.id.discussion_main, "field 'main'", FrameLayout.class);
    target.discuss_topic = Utils.findRequiredView(source, R.id.discuss_topic_layout_frame, "field 'discuss_topic'");
    target.cmt_box = Utils.findRequiredViewAsType(source, R.id.discuss_cmt_box, "field 'cmt_box'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing view reports each use in its error.
    view = Utils.findRequiredView(source, R.id.discuss_showmore_btn, "field 'showmore_btn' and method 'showmore'");
    target.showmore_btn = Utils.castView(view, R.id.discuss_showmore_btn, "field 'showmore_btn'", Button.class);
    showmoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showmore();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.discuss_scroll, "field 'scroll'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.discuss_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.discuss_reply_btn, "method 'openReply'");
    replyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.discuss_topic = null;
    target.cmt_box = null;
    target.showmore_btn = null;
    target.scroll = null;
    target.refresh = null;

    showmoreBtnView.setOnClickListener(null);
    showmoreBtnView = null;
    replyBtnView.setOnClickListener(null);
    replyBtnView = null;
  }
}
