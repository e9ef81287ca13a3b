/*
 * Holds typed references to the views of the discuss_topic_layout resource, so callers do not look
 * them up by id. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * eighteen required children by id, stops at the first one that is absent, and otherwise passes
 * them all with the root to the private constructor. The resulting object cannot change: every
 * reference is final and fixed at construction, and getRoot returns the same LinearLayout that
 * bind received.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class DiscussTopicLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so that the ViewBinding
   * contract returns the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discussReplyCount;

  @NonNull
  public final ImageView discussTopicAttachIcon;

  @NonNull
  public final TextView discussTopicContent;

  @NonNull
  public final TextView discussTopicDate;

  @NonNull
  public final TextView discussTopicLikes;

  @NonNull
  public final TextView discussTopicName;

  @NonNull
  public final TextView discussTopicTitle;

  @NonNull
  public final ImageButton discussionTopicLikeBtn;

  @NonNull
  public final RelativeLayout fileCardBtnBox;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final TextView fileLoadingText;

  @NonNull
  public final ImageButton itemDlBtn;

  @NonNull
  public final LinearLayout itemLikeBox;

  @NonNull
  public final ImageButton itemLikeBtn;

  @NonNull
  public final TextView itemLikeCount;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageButton itemViewBtn;

  @NonNull
  public final FrameLayout topicAttachBox;

  /**
   * Private, so the only way to get an instance is through bind, which passes an argument only
   * after its lookup came back non-null.
   */
  private DiscussTopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discussReplyCount, @NonNull ImageView discussTopicAttachIcon,
      @NonNull TextView discussTopicContent, @NonNull TextView discussTopicDate,
      @NonNull TextView discussTopicLikes, @NonNull TextView discussTopicName,
      @NonNull TextView discussTopicTitle, @NonNull ImageButton discussionTopicLikeBtn,
      @NonNull RelativeLayout fileCardBtnBox, @NonNull ImageView fileImage,
      @NonNull TextView fileLoadingText, @NonNull ImageButton itemDlBtn,
      @NonNull LinearLayout itemLikeBox, @NonNull ImageButton itemLikeBtn,
      @NonNull TextView itemLikeCount, @NonNull TextView itemName, @NonNull ImageButton itemViewBtn,
      @NonNull FrameLayout topicAttachBox) {
    this.rootView = rootView;
    this.discussReplyCount = discussReplyCount;
    this.discussTopicAttachIcon = discussTopicAttachIcon;
    this.discussTopicContent = discussTopicContent;
    this.discussTopicDate = discussTopicDate;
    this.discussTopicLikes = discussTopicLikes;
    this.discussTopicName = discussTopicName;
    this.discussTopicTitle = discussTopicTitle;
    this.discussionTopicLikeBtn = discussionTopicLikeBtn;
    this.fileCardBtnBox = fileCardBtnBox;
    this.fileImage = fileImage;
    this.fileLoadingText = fileLoadingText;
    this.itemDlBtn = itemDlBtn;
    this.itemLikeBox = itemLikeBox;
    this.itemLikeBtn = itemLikeBtn;
    this.itemLikeCount = itemLikeCount;
    this.itemName = itemName;
    this.itemViewBtn = itemViewBtn;
    this.topicAttachBox = topicAttachBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DiscussTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static DiscussTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // which bind needs in order to cast it to LinearLayout. Passing parent still lets layout
    // params be generated for that root.
    View root = inflater.inflate(R.layout.discuss_topic_layout, parent, false);
    // Attaching is done by hand after inflation so that the same root view is both added to parent
    // and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. If rootView is not a LinearLayout,
   * the cast at construction throws ClassCastException once all lookups have succeeded.
   */
  @NonNull
  public static DiscussTopicLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on null, and only reaching the end of the
    // block returns a binding. Lookups run in a fixed order, so when several views are absent, the
    // first one in this sequence is reported.
    missingId: {
      id = R.id.discussReplyCount;
      TextView discussReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (discussReplyCount == null) {
        break missingId;
      }

      id = R.id.discussTopicAttachIcon;
      ImageView discussTopicAttachIcon = ViewBindings.findChildViewById(rootView, id);
      if (discussTopicAttachIcon == null) {
        break missingId;
      }

      id = R.id.discussTopicContent;
      TextView discussTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (discussTopicContent == null) {
        break missingId;
      }

      id = R.id.discussTopicDate;
      TextView discussTopicDate = ViewBindings.findChildViewById(rootView, id);
      if (discussTopicDate == null) {
        break missingId;
      }

      id = R.id.discussTopicLikes;
      TextView discussTopicLikes = ViewBindings.findChildViewById(rootView, id);
      if (discussTopicLikes == null) {
        break missingId;
      }

      id = R.id.discussTopicName;
      TextView discussTopicName = ViewBindings.findChildViewById(rootView, id);
      if (discussTopicName == null) {
        break missingId;
      }

      id = R.id.discussTopicTitle;
      TextView discussTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (discussTopicTitle == null) {
        break missingId;
      }

      id = R.id.discussionTopicLikeBtn;
      ImageButton discussionTopicLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (discussionTopicLikeBtn == null) {
        break missingId;
      }

      id = R.id.fileCardBtnBox;
      RelativeLayout fileCardBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (fileCardBtnBox == null) {
        break missingId;
      }

      id = R.id.fileImage;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.fileLoadingText;
      TextView fileLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (fileLoadingText == null) {
        break missingId;
      }

      id = R.id.itemDlBtn;
      ImageButton itemDlBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDlBtn == null) {
        break missingId;
      }

      id = R.id.itemLikeBox;
      LinearLayout itemLikeBox = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeBox == null) {
        break missingId;
      }

      id = R.id.itemLikeBtn;
      ImageButton itemLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeBtn == null) {
        break missingId;
      }

      id = R.id.itemLikeCount;
      TextView itemLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeCount == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemViewBtn;
      ImageButton itemViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBtn == null) {
        break missingId;
      }

      id = R.id.topicAttachBox;
      FrameLayout topicAttachBox = ViewBindings.findChildViewById(rootView, id);
      if (topicAttachBox == null) {
        break missingId;
      }

      // All eighteen children were found, so every constructor argument is non-null.
      return new DiscussTopicLayoutBinding((LinearLayout) rootView, discussReplyCount,
          discussTopicAttachIcon, discussTopicContent, discussTopicDate, discussTopicLikes,
          discussTopicName, discussTopicTitle, discussionTopicLikeBtn, fileCardBtnBox, fileImage,
          fileLoadingText, itemDlBtn, itemLikeBox, itemLikeBtn, itemLikeCount, itemName,
          itemViewBtn, topicAttachBox);
    }
    // Reached only after a break. getResourceName gives the full package:type/entry form, so a
    // missing discussReplyCount yields a message ending in id/discussReplyCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
