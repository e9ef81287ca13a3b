/*
 * Wraps one inflated card layout and keeps typed references to its two text views,
 * traineeAcceptBtn and traineeNameText. Both inflate methods funnel into bind, which looks each
 * view up under the root and hands them to the private constructor, so every instance holds
 * non-null views. A missing view stops bind with a NullPointerException naming that view's
 * resource.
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

public final class AcceptedTraineeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView traineeAcceptBtn;

  @NonNull
  public final TextView traineeNameText;

  /**
   * Private so that bind is the only way in, and bind passes only views it has found.
   */
  private AcceptedTraineeItemBinding(@NonNull CardView rootView, @NonNull TextView traineeAcceptBtn,
      @NonNull TextView traineeNameText) {
    this.rootView = rootView;
    this.traineeAcceptBtn = traineeAcceptBtn;
    this.traineeNameText = traineeNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptedTraineeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptedTraineeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters, but with attachToRoot false the
    // call returns the inflated card itself, which bind needs as its root; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.accepted_trainee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptedTraineeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = R.id.traineeAcceptBtn;
      TextView traineeAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (traineeAcceptBtn == null) {
        break missingId;
      }

      id = R.id.traineeNameText;
      TextView traineeNameText = ViewBindings.findChildViewById(rootView, id);
      if (traineeNameText == null) {
        break missingId;
      }

      return new AcceptedTraineeItemBinding((CardView) rootView, traineeAcceptBtn, traineeNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
