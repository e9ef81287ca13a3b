/*
 * Wraps the views of the trainee_info_item resource: a LinearLayout row showing a trainee's name,
 * registration date, valid date and account status, separated by three image views. The inflate
 * methods inflate the row and pass it to bind. bind resolves seven children by id, uses the root
 * for traineeInfoBtn, and throws on the first missing id. An instance is immutable and holds only
 * these references.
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

public final class TraineeInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountStatusText;

  /**
   * line1, line2 and line3 are three separate ImageViews, and each must be present under its own
   * id or bind throws.
   */
  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final TextView registrationDateText;

  /**
   * Same object as rootView. The whole row carries this id, so anything set on traineeInfoBtn
   * applies to the entire item returned by getRoot.
   */
  @NonNull
  public final LinearLayout traineeInfoBtn;

  @NonNull
  public final TextView traineeNameText;

  @NonNull
  public final TextView validDateText;

  private TraineeInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountStatusText, @NonNull ImageView line1, @NonNull ImageView line2,
      @NonNull ImageView line3, @NonNull TextView registrationDateText,
      @NonNull LinearLayout traineeInfoBtn, @NonNull TextView traineeNameText,
      @NonNull TextView validDateText) {
    this.rootView = rootView;
    this.accountStatusText = accountStatusText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.registrationDateText = registrationDateText;
    this.traineeInfoBtn = traineeInfoBtn;
    this.traineeNameText = traineeNameText;
    this.validDateText = validDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraineeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraineeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the parent's layout parameters without
    // adding the row. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.trainee_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraineeInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.accountStatusText;
      TextView accountStatusText = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusText == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.registrationDateText;
      TextView registrationDateText = ViewBindings.findChildViewById(rootView, id);
      if (registrationDateText == null) {
        break missingId;
      }

      // The root is cast here, between the registrationDateText and traineeNameText checks. A root
      // that is not a LinearLayout therefore throws ClassCastException before the last two ids are
      // looked at.
      LinearLayout traineeInfoBtn = (LinearLayout) rootView;

      id = R.id.traineeNameText;
      TextView traineeNameText = ViewBindings.findChildViewById(rootView, id);
      if (traineeNameText == null) {
        break missingId;
      }

      id = R.id.validDateText;
      TextView validDateText = ViewBindings.findChildViewById(rootView, id);
      if (validDateText == null) {
        break missingId;
      }

      return new TraineeInfoItemBinding((LinearLayout) rootView, accountStatusText, line1, line2,
          line3, registrationDateText, traineeInfoBtn, traineeNameText, validDateText);
    }
    // For example, a row lacking validDateText passes the six earlier lookups and leaves id at
    // R.id.validDateText, so the NullPointerException message ends with a package:id/validDateText
    // style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
