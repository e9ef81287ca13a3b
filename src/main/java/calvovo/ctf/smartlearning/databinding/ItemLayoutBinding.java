/*
 * Binds the item_layout tree, a FrameLayout root with eleven child views. They are six ImageViews
 * (bottomLine, fileImage, itemArrowIcon, itemCompletedBtn, itemDlBtn, itemDownloadedBtn), the
 * CheckBox fileCheckBox, the TextViews itemDes and itemName, the FrameLayout itemDlBox and the
 * LinearLayout itemInfoBox. inflate creates the tree and passes its root to bind, and bind can
 * also be called on an existing root. bind looks up every child by id in field order. It builds an
 * instance only when all eleven exist; otherwise it throws an exception naming the first one
 * missing.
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

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final CheckBox fileCheckBox;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final ImageView itemArrowIcon;

  @NonNull
  public final ImageView itemCompletedBtn;

  @NonNull
  public final TextView itemDes;

  /**
   * This FrameLayout is found by id like the other children and is a separate view from the root
   * FrameLayout that getRoot() returns.
   */
  @NonNull
  public final FrameLayout itemDlBox;

  @NonNull
  public final ImageView itemDlBtn;

  @NonNull
  public final ImageView itemDownloadedBtn;

  @NonNull
  public final LinearLayout itemInfoBox;

  @NonNull
  public final TextView itemName;

  /**
   * The constructor is private, so instances come only from bind, which passes in each view only
   * after checking that none is null.
   */
  private ItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomLine,
      @NonNull CheckBox fileCheckBox, @NonNull ImageView fileImage,
      @NonNull ImageView itemArrowIcon, @NonNull ImageView itemCompletedBtn,
      @NonNull TextView itemDes, @NonNull FrameLayout itemDlBox, @NonNull ImageView itemDlBtn,
      @NonNull ImageView itemDownloadedBtn, @NonNull LinearLayout itemInfoBox,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.fileCheckBox = fileCheckBox;
    this.fileImage = fileImage;
    this.itemArrowIcon = itemArrowIcon;
    this.itemCompletedBtn = itemCompletedBtn;
    this.itemDes = itemDes;
    this.itemDlBox = itemDlBox;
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
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so it gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the returned view is the inflated FrameLayout root, not
    // parent; attaching is done separately.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups run from bottomLine to itemName; if itemDes and itemName are both absent, the
    // block stops at itemDes and itemName is never searched for.
    missingId: {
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

      id = R.id.itemArrowIcon;
      ImageView itemArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowIcon == null) {
        break missingId;
      }

      id = R.id.itemCompletedBtn;
      ImageView itemCompletedBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCompletedBtn == null) {
        break missingId;
      }

      id = R.id.itemDes;
      TextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.itemDlBox;
      FrameLayout itemDlBox = ViewBindings.findChildViewById(rootView, id);
      if (itemDlBox == null) {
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

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type throws a ClassCastException even
      // when all eleven children were found.
      return new ItemLayoutBinding((FrameLayout) rootView, bottomLine, fileCheckBox, fileImage,
          itemArrowIcon, itemCompletedBtn, itemDes, itemDlBox, itemDlBtn, itemDownloadedBtn,
          itemInfoBox, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "calvovo.ctf.smartlearning:id/itemDlBtn",
    // so the missing view can be identified without the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
