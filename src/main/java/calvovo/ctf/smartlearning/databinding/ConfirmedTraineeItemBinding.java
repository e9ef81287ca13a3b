/*
 * Holds typed references to the three required children of the confirmed_trainee_item layout,
 * whose root is a LinearLayout. Either inflate method builds the tree and passes the root to bind.
 * bind looks up the children in declaration order and returns an immutable holder only if all of
 * them exist. Otherwise it throws and names the first id that was not found.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ConfirmedTraineeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView traineeNameText;

  /**
   * Declared as ImageView, so the view with this id in the layout must be an ImageView or a
   * subclass of it; a different type fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView traineeTypeText;

  @NonNull
  public final TextView traineeValidDate;

  private ConfirmedTraineeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView traineeNameText, @NonNull ImageView traineeTypeText,
      @NonNull TextView traineeValidDate) {
    this.rootView = rootView;
    this.traineeNameText = traineeNameText;
    this.traineeTypeText = traineeTypeText;
    this.traineeValidDate = traineeValidDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmedTraineeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmedTraineeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns this layout's root, and the parent only shapes
    // its layout parameters; attaching is done just below.
    View root = inflater.inflate(R.layout.confirmed_trainee_item, parent, false);
    // Callers asking for attachment must pass a non-null parent, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmedTraineeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves id holding the value whose lookup returned null, which the code after the
    // block turns into the error text.
    missingId: {
      id = R.id.traineeNameText;
      TextView traineeNameText = ViewBindings.findChildViewById(rootView, id);
      if (traineeNameText == null) {
        break missingId;
      }

      id = R.id.traineeTypeText;
      ImageView traineeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (traineeTypeText == null) {
        break missingId;
      }

      id = R.id.traineeValidDate;
      TextView traineeValidDate = ViewBindings.findChildViewById(rootView, id);
      if (traineeValidDate == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here, after all the child lookups have succeeded.
      return new ConfirmedTraineeItemBinding((LinearLayout) rootView, traineeNameText,
          traineeTypeText, traineeValidDate);
    }
    // getResourceName produces the readable name of the id that failed, which goes into the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
