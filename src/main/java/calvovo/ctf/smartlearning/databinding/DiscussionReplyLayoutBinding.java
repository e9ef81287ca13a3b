/*
 * Binds the discussion_reply_layout resource into typed fields. Inflation produces a LinearLayout
 * root, and bind resolves ten required children by id in a fixed order, stopping at the first
 * missing one. The constructor then stores those children together with the root. replayMain is
 * not a child but the root itself, so replayMain and getRoot always refer to the same view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class DiscussionReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addAttachmentBtn;

  @NonNull
  public final TextView discussReplyTitleText;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Alias of rootView, set by bind, so the layout's root is also reachable under its own id name.
   */
  @NonNull
  public final LinearLayout replayMain;

  @NonNull
  public final LinearLayout replyAttachBox;

  @NonNull
  public final TextView replyAttachNameText;

  @NonNull
  public final ImageButton replyAttachRemoveBtn;

  @NonNull
  public final ImageButton replyBackBtn;

  @NonNull
  public final EditText replyContentText;

  @NonNull
  public final ImageButton replySubmitBtn;

  @NonNull
  public final EditText replyTitleText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private DiscussionReplyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addAttachmentBtn, @NonNull TextView discussReplyTitleText,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout replayMain,
      @NonNull LinearLayout replyAttachBox, @NonNull TextView replyAttachNameText,
      @NonNull ImageButton replyAttachRemoveBtn, @NonNull ImageButton replyBackBtn,
      @NonNull EditText replyContentText, @NonNull ImageButton replySubmitBtn,
      @NonNull EditText replyTitleText) {
    this.rootView = rootView;
    this.addAttachmentBtn = addAttachmentBtn;
    this.discussReplyTitleText = discussReplyTitleText;
    this.relativeLayout = relativeLayout;
    this.replayMain = replayMain;
    this.replyAttachBox = replyAttachBox;
    this.replyAttachNameText = replyAttachNameText;
    this.replyAttachRemoveBtn = replyAttachRemoveBtn;
    this.replyBackBtn = replyBackBtn;
    this.replyContentText = replyContentText;
    this.replySubmitBtn = replySubmitBtn;
    this.replyTitleText = replyTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of parent, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.discussion_reply_layout, parent, false);
    // Requires a non-null parent. When attachToParent is false, parent only supplies layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding or throws NullPointerException whose message names the first missing id. The
   * lookups run from addAttachmentBtn to replyTitleText in the order below.
   */
  @NonNull
  public static DiscussionReplyLayoutBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved so that the failure message can name it after a break.
    int id;
    missingId: {
      id = R.id.addAttachmentBtn;
      ImageButton addAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.discussReplyTitleText;
      TextView discussReplyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (discussReplyTitleText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step has no null check and cannot break
      // out. The cast throws ClassCastException if the root is some other type.
      LinearLayout replayMain = (LinearLayout) rootView;

      id = R.id.replyAttachBox;
      LinearLayout replyAttachBox = ViewBindings.findChildViewById(rootView, id);
      if (replyAttachBox == null) {
        break missingId;
      }

      id = R.id.replyAttachNameText;
      TextView replyAttachNameText = ViewBindings.findChildViewById(rootView, id);
      if (replyAttachNameText == null) {
        break missingId;
      }

      id = R.id.replyAttachRemoveBtn;
      ImageButton replyAttachRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyAttachRemoveBtn == null) {
        break missingId;
      }

      id = R.id.replyBackBtn;
      ImageButton replyBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBackBtn == null) {
        break missingId;
      }

      id = R.id.replyContentText;
      EditText replyContentText = ViewBindings.findChildViewById(rootView, id);
      if (replyContentText == null) {
        break missingId;
      }

      id = R.id.replySubmitBtn;
      ImageButton replySubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (replySubmitBtn == null) {
        break missingId;
      }

      id = R.id.replyTitleText;
      EditText replyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (replyTitleText == null) {
        break missingId;
      }

      // Ten looked-up children plus the root, which is passed twice: once as rootView and once as
      // replayMain.
      return new DiscussionReplyLayoutBinding((LinearLayout) rootView, addAttachmentBtn,
          discussReplyTitleText, relativeLayout, replayMain, replyAttachBox, replyAttachNameText,
          replyAttachRemoveBtn, replyBackBtn, replyContentText, replySubmitBtn, replyTitleText);
    }
    // Example: if replyAttachBox is absent, lookups stop there and the message ends with
    // id/replyAttachBox, even though the views after it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
