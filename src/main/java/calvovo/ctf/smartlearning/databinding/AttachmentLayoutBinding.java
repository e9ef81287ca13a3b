/*
 * Builds and holds an attachment entry: a FrameLayout root with five ImageViews, two plain text
 * views plus itemName, a checkbox and an inner LinearLayout. inflate makes the tree from the
 * layout resource and hands the root to bind. bind resolves the ten children by id and packs them
 * with the root into one holder whose fields are final. The first id that is absent stops binding
 * with a NullPointerException that names it, so a holder never carries a null view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AttachmentLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final CheckBox fileCheckBox;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final TextView fileLoadingText;

  @NonNull
  public final TextView fileSizeText;

  /**
   * itemCompletedBtn, itemDlBtn and itemDownloadedBtn are typed as plain ImageView. The layout's
   * views with those ids must be ImageView or a subclass for bind to succeed.
   */
  @NonNull
  public final ImageView itemCompletedBtn;

  @NonNull
  public final ImageView itemDlBtn;

  @NonNull
  public final ImageView itemDownloadedBtn;

  @NonNull
  public final LinearLayout itemInfoBox;

  @NonNull
  public final TextView itemName;

  /**
   * Private, so the only path to an instance is bind after every lookup has passed.
   */
  private AttachmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomLine,
      @NonNull CheckBox fileCheckBox, @NonNull ImageView fileImage,
      @NonNull TextView fileLoadingText, @NonNull TextView fileSizeText,
      @NonNull ImageView itemCompletedBtn, @NonNull ImageView itemDlBtn,
      @NonNull ImageView itemDownloadedBtn, @NonNull LinearLayout itemInfoBox,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.fileCheckBox = fileCheckBox;
    this.fileImage = fileImage;
    this.fileLoadingText = fileLoadingText;
    this.fileSizeText = fileSizeText;
    this.itemCompletedBtn = itemCompletedBtn;
    this.itemDlBtn = itemDlBtn;
    this.itemDownloadedBtn = itemDownloadedBtn;
    this.itemInfoBox = itemInfoBox;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built with no container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, parent must be non-null, since the
    // root is then added to it with addView.
    View root = inflater.inflate(R.layout.attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. If the
      // layout's view with this id is of another class, bind throws a ClassCastException instead
      // of the missing-view error.
      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.fileCheckBox;
      CheckBox fileCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fileCheckBox == null) {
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

      id = R.id.fileSizeText;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.itemCompletedBtn;
      ImageView itemCompletedBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCompletedBtn == null) {
        break missingId;
      }

      id = R.id.itemDlBtn;
      ImageView itemDlBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDlBtn == null) {
        break missingId;
      }

      id = R.id.itemDownloadedBtn;
      ImageView itemDownloadedBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedBtn == null) {
        break missingId;
      }

      id = R.id.itemInfoBox;
      LinearLayout itemInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoBox == null) {
        break missingId;
      }

      // Last lookup. When only itemName is absent, the nine lookups above still run before it is
      // reported.
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all ten children are found.
      return new AttachmentLayoutBinding((FrameLayout) rootView, bottomLine, fileCheckBox,
          fileImage, fileLoadingText, fileSizeText, itemCompletedBtn, itemDlBtn, itemDownloadedBtn,
          itemInfoBox, itemName);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
