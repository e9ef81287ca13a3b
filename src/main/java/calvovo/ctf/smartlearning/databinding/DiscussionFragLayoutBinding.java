/*
 * Binds the discussion_frag_layout resource, whose root FrameLayout contains a nested topic layout
 * that is bound in turn. bind looks up six required children and hands the one found under
 * discussTopicLayoutFrame to DiscussTopicLayoutBinding.bind. It reuses the root itself as
 * discussionMain. A successful call therefore yields references to the whole tree, including the
 * topic's inner views.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class DiscussionFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout discussCmtBox;

  @NonNull
  public final SwipeRefreshLayout discussRefresh;

  @NonNull
  public final ImageButton discussReplyBtn;

  @NonNull
  public final ScrollView discussScroll;

  @NonNull
  public final Button discussShowMoreBtn;

  /**
   * A nested binding rather than a plain view; its own fields give access to the topic views shown
   * inside this screen.
   */
  @NonNull
  public final DiscussTopicLayoutBinding discussTopicLayoutFrame;

  /**
   * Same object as the root returned by getRoot; bind takes it from rootView rather than looking
   * it up by id.
   */
  @NonNull
  public final FrameLayout discussionMain;

  @NonNull
  public final RecyclerView replyList;

  private DiscussionFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout discussCmtBox, @NonNull SwipeRefreshLayout discussRefresh,
      @NonNull ImageButton discussReplyBtn, @NonNull ScrollView discussScroll,
      @NonNull Button discussShowMoreBtn,
      @NonNull DiscussTopicLayoutBinding discussTopicLayoutFrame,
      @NonNull FrameLayout discussionMain, @NonNull RecyclerView replyList) {
    this.rootView = rootView;
    this.discussCmtBox = discussCmtBox;
    this.discussRefresh = discussRefresh;
    this.discussReplyBtn = discussReplyBtn;
    this.discussScroll = discussScroll;
    this.discussShowMoreBtn = discussShowMoreBtn;
    this.discussTopicLayoutFrame = discussTopicLayoutFrame;
    this.discussionMain = discussionMain;
    this.replyList = replyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // FrameLayout. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.discussion_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id in lookup order, which may be an
   * id from the nested topic layout.
   */
  @NonNull
  public static DiscussionFragLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discussCmtBox;
      LinearLayout discussCmtBox = ViewBindings.findChildViewById(rootView, id);
      if (discussCmtBox == null) {
        break missingId;
      }

      id = R.id.discussRefresh;
      SwipeRefreshLayout discussRefresh = ViewBindings.findChildViewById(rootView, id);
      if (discussRefresh == null) {
        break missingId;
      }

      id = R.id.discussReplyBtn;
      ImageButton discussReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (discussReplyBtn == null) {
        break missingId;
      }

      id = R.id.discussScroll;
      ScrollView discussScroll = ViewBindings.findChildViewById(rootView, id);
      if (discussScroll == null) {
        break missingId;
      }

      id = R.id.discussShowMoreBtn;
      Button discussShowMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (discussShowMoreBtn == null) {
        break missingId;
      }

      id = R.id.discussTopicLayoutFrame;
      // Typed as a plain View because only its presence is checked here; its children are checked
      // by the nested bind call.
      View discussTopicLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (discussTopicLayoutFrame == null) {
        break missingId;
      }
      // Throws on its own if any of the topic layout's eighteen views is absent, and in that case
      // replyList below is never checked.
      DiscussTopicLayoutBinding binding_discussTopicLayoutFrame = DiscussTopicLayoutBinding.bind(discussTopicLayoutFrame);

      // No lookup and no null check: the root serves as this field, so the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout discussionMain = (FrameLayout) rootView;

      id = R.id.replyList;
      RecyclerView replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      return new DiscussionFragLayoutBinding((FrameLayout) rootView, discussCmtBox, discussRefresh,
          discussReplyBtn, discussScroll, discussShowMoreBtn, binding_discussTopicLayoutFrame,
          discussionMain, replyList);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
