/*
 * Binds the eval_section_header_layout view tree to a typed holder. inflate builds the views, bind
 * looks up the single header text view, and the result exposes it as a final field next to the
 * LinearLayout root.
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

public final class EvalSectionHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evalSectionHeader;

  private EvalSectionHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evalSectionHeader) {
    this.rootView = rootView;
    this.evalSectionHeader = evalSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvalSectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvalSectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns the layout's own root rather than the
    // parent, while the parent still supplies layout parameters. When attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.eval_section_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvalSectionHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.evalSectionHeader;
      TextView evalSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (evalSectionHeader == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than the missing-view exception.
      return new EvalSectionHeaderLayoutBinding((LinearLayout) rootView, evalSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
