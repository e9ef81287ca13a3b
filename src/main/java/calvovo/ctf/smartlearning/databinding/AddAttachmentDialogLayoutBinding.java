/*
 * Gives typed, non-null access to the views of the add-attachment dialog layout: a LinearLayout
 * root, two FrameLayouts, two TextViews and an ImageView. Both inflate methods build the view tree
 * and then hand it to bind. bind resolves each child once and builds the instance, so callers read
 * fields instead of repeating lookups. bind can also be called directly on a tree inflated
 * elsewhere, as long as that tree carries the same IDs.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AddAttachmentDialogLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot so a caller can show or attach the whole layout;
   * bind searches beneath it for every child field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addAttachmentAlbBtn;

  @NonNull
  public final FrameLayout addAttachmentCamBtn;

  @NonNull
  public final TextView addAttachmentTitleText;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView19;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private AddAttachmentDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addAttachmentAlbBtn, @NonNull FrameLayout addAttachmentCamBtn,
      @NonNull TextView addAttachmentTitleText, @NonNull ImageView imageView9,
      @NonNull TextView textView19) {
    this.rootView = rootView;
    this.addAttachmentAlbBtn = addAttachmentAlbBtn;
    this.addAttachmentCamBtn = addAttachmentCamBtn;
    this.addAttachmentTitleText = addAttachmentTitleText;
    this.imageView9 = imageView9;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so layout_
   * attributes on the root are not applied and the tree stays detached.
   */
  @NonNull
  public static AddAttachmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAttachmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's LayoutParams
    // for parent, yet leaves attaching to the addView below. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_attachment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAttachmentDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.addAttachmentAlbBtn;
      FrameLayout addAttachmentAlbBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentAlbBtn == null) {
        break missingId;
      }

      id = R.id.addAttachmentCamBtn;
      FrameLayout addAttachmentCamBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentCamBtn == null) {
        break missingId;
      }

      id = R.id.add_attachment_title_text;
      TextView addAttachmentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentTitleText == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all five
      // lookups have succeeded.
      return new AddAttachmentDialogLayoutBinding((LinearLayout) rootView, addAttachmentAlbBtn,
          addAttachmentCamBtn, addAttachmentTitleText, imageView9, textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
