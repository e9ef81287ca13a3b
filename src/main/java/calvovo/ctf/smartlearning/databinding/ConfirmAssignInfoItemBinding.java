/*
 * Binds the R.layout.confirm_assign_info_item layout, a CardView holding an email text view and a
 * name text view. inflate builds the tree and passes it to bind, which requires both children
 * before it builds the binding.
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

public final class ConfirmAssignInfoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView traineeEmailText;

  @NonNull
  public final TextView traineeNameText;

  private ConfirmAssignInfoItemBinding(@NonNull CardView rootView,
      @NonNull TextView traineeEmailText, @NonNull TextView traineeNameText) {
    this.rootView = rootView;
    this.traineeEmailText = traineeEmailText;
    this.traineeNameText = traineeNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmAssignInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmAssignInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is added to the parent below only when
    // asked, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.confirm_assign_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmAssignInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup so that the failure path after the block reports the right
    // view.
    missingId: {
      id = R.id.traineeEmailText;
      TextView traineeEmailText = ViewBindings.findChildViewById(rootView, id);
      if (traineeEmailText == null) {
        break missingId;
      }

      id = R.id.traineeNameText;
      TextView traineeNameText = ViewBindings.findChildViewById(rootView, id);
      if (traineeNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ConfirmAssignInfoItemBinding((CardView) rootView, traineeEmailText, traineeNameText);
    }
    // Example: if the email view exists but the name view does not, id holds R.id.traineeNameText,
    // and the message names id/traineeNameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
