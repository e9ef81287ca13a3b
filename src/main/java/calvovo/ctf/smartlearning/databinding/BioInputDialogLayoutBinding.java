/*
 * Holds the views of the bio input dialog layout: a check box and two text fields for password and
 * username. The flow is inflate, then bind, then the private constructor. bind looks up all three
 * views by id under the LinearLayout root, and the caller then reads the text and check state from
 * the public fields. A layout lacking any of the three ids makes bind throw NullPointerException
 * naming that id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class BioInputDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox bioCheckBox;

  @NonNull
  public final EditText bioPassword;

  @NonNull
  public final EditText bioUsername;

  /**
   * Private, so instances come only from bind, which checks each argument for null first.
   */
  private BioInputDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox bioCheckBox, @NonNull EditText bioPassword, @NonNull EditText bioUsername) {
    this.rootView = rootView;
    this.bioCheckBox = bioCheckBox;
    this.bioPassword = bioPassword;
    this.bioUsername = bioUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BioInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.bio_input_dialog_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BioInputDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bioCheckBox;
      CheckBox bioCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bioCheckBox == null) {
        break missingId;
      }

      // Checks run in field order and the first miss wins. If both bioPassword and bioUsername are
      // missing, the error names bioPassword.
      id = R.id.bioPassword;
      EditText bioPassword = ViewBindings.findChildViewById(rootView, id);
      if (bioPassword == null) {
        break missingId;
      }

      id = R.id.bioUsername;
      EditText bioUsername = ViewBindings.findChildViewById(rootView, id);
      if (bioUsername == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast even when all three views were found.
      return new BioInputDialogLayoutBinding((LinearLayout) rootView, bioCheckBox, bioPassword,
          bioUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
