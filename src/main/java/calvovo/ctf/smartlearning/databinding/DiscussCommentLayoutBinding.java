/*
 * Binds one discussion comment layout: a LinearLayout root and sixteen required descendants. These
 * are seven TextViews, two ImageViews, three ImageButtons, three layout containers and one
 * VideoPlayer from the app's customview package. Both inflate overloads load
 * discuss_comment_layout and pass it to bind, which fetches every child by id in a fixed order.
 * bind returns a fully filled binding or throws, so every public field is non-null once a binding
 * exists. Unlike some bindings, the root is not stored under a second field name.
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
import calvovo.ctf.smartlearning.customview.VideoPlayer;

public final class DiscussCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final FrameLayout replyAttachBox;

  @NonNull
  public final ImageView replyAttachIcon;

  @NonNull
  public final TextView replyContentText;

  @NonNull
  public final TextView replyDateText;

  @NonNull
  public final TextView replyNameText;

  @NonNull
  public final TextView replyTitleText;

  /**
   * Only its presence and type are checked by bind; nothing here configures the player.
   */
  @NonNull
  public final VideoPlayer replyVideoPlayer;

  /**
   * Private, so only bind constructs an instance, after all sixteen lookups returned non-null
   * views.
   */
  private DiscussCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fileCardBtnBox, @NonNull ImageView fileImage,
      @NonNull TextView fileLoadingText, @NonNull ImageButton itemDlBtn,
      @NonNull LinearLayout itemLikeBox, @NonNull ImageButton itemLikeBtn,
      @NonNull TextView itemLikeCount, @NonNull TextView itemName, @NonNull ImageButton itemViewBtn,
      @NonNull FrameLayout replyAttachBox, @NonNull ImageView replyAttachIcon,
      @NonNull TextView replyContentText, @NonNull TextView replyDateText,
      @NonNull TextView replyNameText, @NonNull TextView replyTitleText,
      @NonNull VideoPlayer replyVideoPlayer) {
    this.rootView = rootView;
    this.fileCardBtnBox = fileCardBtnBox;
    this.fileImage = fileImage;
    this.fileLoadingText = fileLoadingText;
    this.itemDlBtn = itemDlBtn;
    this.itemLikeBox = itemLikeBox;
    this.itemLikeBtn = itemLikeBtn;
    this.itemLikeCount = itemLikeCount;
    this.itemName = itemName;
    this.itemViewBtn = itemViewBtn;
    this.replyAttachBox = replyAttachBox;
    this.replyAttachIcon = replyAttachIcon;
    this.replyContentText = replyContentText;
    this.replyDateText = replyDateText;
    this.replyNameText = replyNameText;
    this.replyTitleText = replyTitleText;
    this.replyVideoPlayer = replyVideoPlayer;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes have no container to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root (attaching here
    // would return parent), which bind requires; attaching happens by hand below.
    View root = inflater.inflate(R.layout.discuss_comment_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussCommentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and lands in the single error path, with
    // id still set to the id of the last lookup attempted.
    missingId: {
      id = R.id.fileCardBtnBox;
      // findChildViewById searches below rootView and returns null when nothing matches; a match
      // of another type throws ClassCastException at this assignment instead.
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

      // With itemLikeBtn and replyVideoPlayer both absent, the break at itemLikeBtn, the sixth
      // check, ends the search, so only itemLikeBtn is named until it is present.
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

      id = R.id.replyAttachBox;
      FrameLayout replyAttachBox = ViewBindings.findChildViewById(rootView, id);
      if (replyAttachBox == null) {
        break missingId;
      }

      id = R.id.replyAttachIcon;
      ImageView replyAttachIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyAttachIcon == null) {
        break missingId;
      }

      id = R.id.replyContentText;
      TextView replyContentText = ViewBindings.findChildViewById(rootView, id);
      if (replyContentText == null) {
        break missingId;
      }

      id = R.id.replyDateText;
      TextView replyDateText = ViewBindings.findChildViewById(rootView, id);
      if (replyDateText == null) {
        break missingId;
      }

      id = R.id.replyNameText;
      TextView replyNameText = ViewBindings.findChildViewById(rootView, id);
      if (replyNameText == null) {
        break missingId;
      }

      id = R.id.replyTitleText;
      TextView replyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (replyTitleText == null) {
        break missingId;
      }

      // Last of the sixteen checks, so reaching the return below proves every lookup succeeded.
      id = R.id.replyVideoPlayer;
      VideoPlayer replyVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (replyVideoPlayer == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root passes every lookup and then throws
      // ClassCastException at this line.
      return new DiscussCommentLayoutBinding((LinearLayout) rootView, fileCardBtnBox, fileImage,
          fileLoadingText, itemDlBtn, itemLikeBox, itemLikeBtn, itemLikeCount, itemName,
          itemViewBtn, replyAttachBox, replyAttachIcon, replyContentText, replyDateText,
          replyNameText, replyTitleText, replyVideoPlayer);
    }
    // id holds the first lookup that failed, for example
    // calvovo.ctf.smartlearning:id/replyVideoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
