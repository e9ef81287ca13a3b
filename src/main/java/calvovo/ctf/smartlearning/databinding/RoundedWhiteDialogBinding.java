/*
 * Wraps the rounded white dialog layout: a FrameLayout root with title, content and error-code
 * text, two edit fields, a scroll view, a container for extra views, a close image, and a button
 * row with positive and negative labels. The inflate overloads produce the view tree and hand it
 * to bind, which resolves fourteen children by id before building the holder through the private
 * constructor. Construction happens only after every lookup succeeds, so a returned binding has
 * all fields set. A missing child instead aborts with a NullPointerException naming the first id
 * not found.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class RoundedWhiteDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind takes it by cast from its argument rather than by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonBox;

  /**
   * Typed as the androidx legacy Space. If the view with this id is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Space buttonSpace;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView contentMinHeightText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout customViewList;

  @NonNull
  public final ImageView dialogBackground;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final TextView errorCodeText;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  private RoundedWhiteDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonBox,
      @NonNull Space buttonSpace, @NonNull ImageView closeBtn,
      @NonNull TextView contentMinHeightText, @NonNull TextView contentText,
      @NonNull LinearLayout customViewList, @NonNull ImageView dialogBackground,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull TextView errorCodeText,
      @NonNull TextView negativeText, @NonNull TextView positiveText, @NonNull ScrollView scrollView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonBox = buttonBox;
    this.buttonSpace = buttonSpace;
    this.closeBtn = closeBtn;
    this.contentMinHeightText = contentMinHeightText;
    this.contentText = contentText;
    this.customViewList = customViewList;
    this.dialogBackground = dialogBackground;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.errorCodeText = errorCodeText;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedWhiteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back without layout params from a container, and the
    // caller must set them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedWhiteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches and gets parent only for layout params. addView below does the
    // attaching, so attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.rounded_white_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, provided it has a FrameLayout root and all fourteen ids among
   * its descendants.
   */
  @NonNull
  public static RoundedWhiteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fourteen lookups run in field order, and the first absent view decides the message. For
    // example, with editText2 and titleText both missing, the error names editText2 and titleText
    // is never searched.
    missingId: {
      id = R.id.buttonBox;
      LinearLayout buttonBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonBox == null) {
        break missingId;
      }

      id = R.id.buttonSpace;
      Space buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentMinHeightText;
      TextView contentMinHeightText = ViewBindings.findChildViewById(rootView, id);
      if (contentMinHeightText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.customViewList;
      LinearLayout customViewList = ViewBindings.findChildViewById(rootView, id);
      if (customViewList == null) {
        break missingId;
      }

      id = R.id.dialogBackground;
      ImageView dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.errorCodeText;
      TextView errorCodeText = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeText == null) {
        break missingId;
      }

      id = R.id.negativeText;
      TextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.positiveText;
      TextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The FrameLayout cast is the last check,
      // and a root of another type throws ClassCastException here.
      return new RoundedWhiteDialogBinding((FrameLayout) rootView, buttonBox, buttonSpace, closeBtn,
          contentMinHeightText, contentText, customViewList, dialogBackground, editText1, editText2,
          errorCodeText, negativeText, positiveText, scrollView, titleText);
    }
    // id holds whichever id failed when the block was left, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
