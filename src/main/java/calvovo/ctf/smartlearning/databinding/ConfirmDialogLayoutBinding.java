/*
 * Binds the confirmation dialog layout: a LinearLayout root with cancel and confirm ImageButtons
 * and content and title text views. inflate builds the tree from R.layout.confirm_dialog_layout
 * and calls bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first one missing.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ConfirmDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the root to LinearLayout, so a layout with another root
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton confirmDialogCancelBtn;

  @NonNull
  public final ImageButton confirmDialogConfirmBtn;

  @NonNull
  public final TextView confirmDialogContentText;

  @NonNull
  public final TextView confirmDialogTitleText;

  /**
   * The two ImageButtons and the two TextViews share types, so their order must match the call in
   * bind; a swap compiles but connects the wrong view to a field.
   */
  private ConfirmDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton confirmDialogCancelBtn, @NonNull ImageButton confirmDialogConfirmBtn,
      @NonNull TextView confirmDialogContentText, @NonNull TextView confirmDialogTitleText) {
    this.rootView = rootView;
    this.confirmDialogCancelBtn = confirmDialogCancelBtn;
    this.confirmDialogConfirmBtn = confirmDialogConfirmBtn;
    this.confirmDialogContentText = confirmDialogContentText;
    this.confirmDialogTitleText = confirmDialogTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the attach on the next lines runs only when requested.
    // That attach requires a non-null parent.
    View root = inflater.inflate(R.layout.confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id holds the id being searched at each step, which is what the error path after the block
    // reads.
    missingId: {
      id = R.id.confirmDialogCancelBtn;
      ImageButton confirmDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmDialogConfirmBtn;
      ImageButton confirmDialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.confirmDialogContentText;
      TextView confirmDialogContentText = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogContentText == null) {
        break missingId;
      }

      id = R.id.confirmDialogTitleText;
      TextView confirmDialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogTitleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException for a
      // non-LinearLayout root.
      return new ConfirmDialogLayoutBinding((LinearLayout) rootView, confirmDialogCancelBtn,
          confirmDialogConfirmBtn, confirmDialogContentText, confirmDialogTitleText);
    }
    // Example: with the title text missing, the three earlier lookups pass, id holds
    // R.id.confirmDialogTitleText, and the message names id/confirmDialogTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
