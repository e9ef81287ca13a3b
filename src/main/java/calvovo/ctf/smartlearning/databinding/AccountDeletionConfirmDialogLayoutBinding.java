/*
 * Binds a card layout holding three text views: cancelButton, confirmAccountDeletionInfo and
 * confirmButton. inflate builds the view tree and passes it to bind, which finds the three views
 * in that order and only then constructs the binding; getRoot returns the card for callers to
 * place. A lookup that comes back null ends in a NullPointerException naming that view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AccountDeletionConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmAccountDeletionInfo;

  @NonNull
  public final TextView confirmButton;

  private AccountDeletionConfirmDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmAccountDeletionInfo,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmAccountDeletionInfo = confirmAccountDeletionInfo;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeletionConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_deletion_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView: the cast in the return throws ClassCastException for any other
   * root, but only after all three views are found.
   */
  @NonNull
  public static AccountDeletionConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    // break missingId jumps to the statements after this block; the String declared there with the
    // same name does not clash, since labels and variables live in separate namespaces.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmAccountDeletionInfo;
      TextView confirmAccountDeletionInfo = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountDeletionInfo == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new AccountDeletionConfirmDialogLayoutBinding((CardView) rootView, cancelButton,
          confirmAccountDeletionInfo, confirmButton);
    }
    // Example: if cancelButton and confirmAccountDeletionInfo are found but confirmButton is not,
    // id still holds R.id.confirmButton here and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
