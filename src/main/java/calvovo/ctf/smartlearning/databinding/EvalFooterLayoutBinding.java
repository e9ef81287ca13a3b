/*
 * Binds the eval_footer_layout resource, which has a LinearLayout root and one required child, the
 * submit button. inflate creates the tree and passes it to bind. bind either returns a binding
 * holding both references or throws NullPointerException naming the missing button id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class EvalFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton evalFooterSubmitBtn;

  private EvalFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton evalFooterSubmitBtn) {
    this.rootView = rootView;
    this.evalFooterSubmitBtn = evalFooterSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvalFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvalFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.eval_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvalFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break only when the button lookup returns null; the code after
    // the block builds the failure message.
    missingId: {
      id = R.id.evalFooterSubmitBtn;
      ImageButton evalFooterSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (evalFooterSubmitBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new EvalFooterLayoutBinding((LinearLayout) rootView, evalFooterSubmitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
