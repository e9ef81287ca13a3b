/*
 * Builds and holds a trainee row card: one checkbox and two text views under a CardView root.
 * inflate creates the tree and hands it to bind, which checks the three children by id before
 * wrapping them with the root.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AssignTraineeInfoItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CardView only after all three lookups
   * succeed, so a wrong root type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox traineeCheckbox;

  @NonNull
  public final TextView traineeEmailText;

  @NonNull
  public final TextView traineeNameText;

  private AssignTraineeInfoItemBinding(@NonNull CardView rootView,
      @NonNull CheckBox traineeCheckbox, @NonNull TextView traineeEmailText,
      @NonNull TextView traineeNameText) {
    this.rootView = rootView;
    this.traineeCheckbox = traineeCheckbox;
    this.traineeEmailText = traineeEmailText;
    this.traineeNameText = traineeNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignTraineeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so nothing supplies layout params for the card from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignTraineeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which then gets the root through addView.
    View root = inflater.inflate(R.layout.assign_trainee_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignTraineeInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message.
    int id;
    missingId: {
      // Checked in the order checkbox, email, name. If both text views are missing, the error
      // names traineeEmailText because its lookup comes first.
      id = R.id.traineeCheckbox;
      CheckBox traineeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (traineeCheckbox == null) {
        break missingId;
      }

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

      return new AssignTraineeInfoItemBinding((CardView) rootView, traineeCheckbox,
          traineeEmailText, traineeNameText);
    }
    // id still holds the lookup that came back null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
