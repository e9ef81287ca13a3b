/*
 * Wraps a list-item layout made of a LinearLayout root and one TextView. The inflate methods build
 * the tree and bind finds the TextView, so a caller can set its text through the field without a
 * lookup of its own.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AnsListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionListText;

  private AnsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionListText) {
    this.rootView = rootView;
    this.questionListText = questionListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only LayoutParams; if attachToParent is true, it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.ans_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnsListItemLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.questionListText;
      TextView questionListText = ViewBindings.findChildViewById(rootView, id);
      if (questionListText == null) {
        break missingId;
      }

      // Reached only when questionListText was found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AnsListItemLayoutBinding((LinearLayout) rootView, questionListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
