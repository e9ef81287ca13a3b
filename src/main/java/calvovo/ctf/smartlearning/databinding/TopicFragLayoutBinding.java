/*
 * Wraps the views of the topic_frag_layout resource: a FrameLayout root that contains a
 * RecyclerView and a SwipeRefreshLayout. The inflate methods build the view tree and hand it to
 * bind. bind finds the two children by id, reuses the root for topicMain, and throws a
 * NullPointerException naming the first missing id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TopicFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView topicList;

  /**
   * The root view itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final FrameLayout topicMain;

  @NonNull
  public final SwipeRefreshLayout topicRefresh;

  private TopicFragLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView topicList,
      @NonNull FrameLayout topicMain, @NonNull SwipeRefreshLayout topicRefresh) {
    this.rootView = rootView;
    this.topicList = topicList;
    this.topicMain = topicMain;
    this.topicRefresh = topicRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added manually afterwards,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.topic_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.topicList;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      // The root layout carries the topicMain id, so it is cast instead of searched for. A root of
      // another type throws ClassCastException, and topicRefresh is never checked.
      FrameLayout topicMain = (FrameLayout) rootView;

      id = R.id.topicRefresh;
      SwipeRefreshLayout topicRefresh = ViewBindings.findChildViewById(rootView, id);
      if (topicRefresh == null) {
        break missingId;
      }

      return new TopicFragLayoutBinding((FrameLayout) rootView, topicList, topicMain, topicRefresh);
    }
    // For example, when topicList is missing, the block is left at its first check with id still
    // R.id.topicList, so the message ends with that resource's package:id/topicList name even if
    // topicRefresh is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
