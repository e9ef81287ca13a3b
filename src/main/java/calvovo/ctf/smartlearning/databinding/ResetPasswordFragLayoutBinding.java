/*
 * Binds the reset-password layout: a FrameLayout root holding three password fields, back and
 * confirm image buttons, and a loading box with a progress bar. Callers get an instance from
 * inflate or bind. bind finds all seven children by id, in the order of the fields, and only then
 * calls the private constructor, so no field is ever null. The first child not found ends bind
 * with a NullPointerException carrying its resource name.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ResetPasswordFragLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it is given, not by a lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ImageButton resetBackBtn;

  @NonNull
  public final ImageButton resetConfirmBtn;

  @NonNull
  public final EditText resetConfirmNewPW;

  @NonNull
  public final RelativeLayout resetLoadingBox;

  @NonNull
  public final EditText resetNewPW;

  @NonNull
  public final EditText resetOldPW;

  private ResetPasswordFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull ImageButton resetBackBtn,
      @NonNull ImageButton resetConfirmBtn, @NonNull EditText resetConfirmNewPW,
      @NonNull RelativeLayout resetLoadingBox, @NonNull EditText resetNewPW,
      @NonNull EditText resetOldPW) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.resetBackBtn = resetBackBtn;
    this.resetConfirmBtn = resetConfirmBtn;
    this.resetConfirmNewPW = resetConfirmNewPW;
    this.resetLoadingBox = resetLoadingBox;
    this.resetNewPW = resetNewPW;
    this.resetOldPW = resetOldPW;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are made for the root, so whoever adds it to a container
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is instead added by addView below,
    // which calls into parent and so needs it non-null when attaching.
    View root = inflater.inflate(R.layout.reset_password_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to that view's id. For example, if only resetNewPW
    // is absent, the five lookups before it succeed and the error names resetNewPW.
    missingId: {
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.resetBackBtn;
      ImageButton resetBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBackBtn == null) {
        break missingId;
      }

      id = R.id.resetConfirmBtn;
      ImageButton resetConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetConfirmBtn == null) {
        break missingId;
      }

      id = R.id.resetConfirmNewPW;
      EditText resetConfirmNewPW = ViewBindings.findChildViewById(rootView, id);
      if (resetConfirmNewPW == null) {
        break missingId;
      }

      id = R.id.resetLoadingBox;
      RelativeLayout resetLoadingBox = ViewBindings.findChildViewById(rootView, id);
      if (resetLoadingBox == null) {
        break missingId;
      }

      id = R.id.resetNewPW;
      EditText resetNewPW = ViewBindings.findChildViewById(rootView, id);
      if (resetNewPW == null) {
        break missingId;
      }

      id = R.id.resetOldPW;
      EditText resetOldPW = ViewBindings.findChildViewById(rootView, id);
      if (resetOldPW == null) {
        break missingId;
      }

      // The cast runs last, after every child is found. A root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ResetPasswordFragLayoutBinding((FrameLayout) rootView, progressBar2, resetBackBtn,
          resetConfirmBtn, resetConfirmNewPW, resetLoadingBox, resetNewPW, resetOldPW);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
