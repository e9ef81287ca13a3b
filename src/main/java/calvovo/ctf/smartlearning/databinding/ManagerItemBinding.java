/*
 * Binds one list-row layout, R.layout.manager_item, whose RelativeLayout root holds an expand
 * indicator, a name, a size label and a remove button. inflate creates the row and, if asked, adds
 * it to a parent, then bind resolves the four children by id. Callers such as adapters can then
 * read and update the row through the public fields. Any absent child causes an exception naming
 * its id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView managerItemExpandIndicator;

  @NonNull
  public final TextView managerItemName;

  @NonNull
  public final ImageButton managerItemRemoveBtn;

  @NonNull
  public final TextView managerItemSize;

  private ManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView managerItemExpandIndicator, @NonNull TextView managerItemName,
      @NonNull ImageButton managerItemRemoveBtn, @NonNull TextView managerItemSize) {
    this.rootView = rootView;
    this.managerItemExpandIndicator = managerItemExpandIndicator;
    this.managerItemName = managerItemName;
    this.managerItemRemoveBtn = managerItemRemoveBtn;
    this.managerItemSize = managerItemSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens separately, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in declaration order, and the first null exits the block. For example,
    // if managerItemName is missing, id still holds R.id.managerItemName and managerItemRemoveBtn
    // is never searched.
    missingId: {
      id = R.id.managerItemExpandIndicator;
      ImageView managerItemExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (managerItemExpandIndicator == null) {
        break missingId;
      }

      id = R.id.managerItemName;
      TextView managerItemName = ViewBindings.findChildViewById(rootView, id);
      if (managerItemName == null) {
        break missingId;
      }

      id = R.id.managerItemRemoveBtn;
      ImageButton managerItemRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (managerItemRemoveBtn == null) {
        break missingId;
      }

      id = R.id.managerItemSize;
      TextView managerItemSize = ViewBindings.findChildViewById(rootView, id);
      if (managerItemSize == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a missing
      // child is reported before a root of the wrong type would throw ClassCastException.
      return new ManagerItemBinding((RelativeLayout) rootView, managerItemExpandIndicator,
          managerItemName, managerItemRemoveBtn, managerItemSize);
    }
    // Converts the failing id to its resource name for the error message; getResourceName needs
    // the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
