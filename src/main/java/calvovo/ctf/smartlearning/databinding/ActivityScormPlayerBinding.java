/*
 * Gives a typed reference to the single WebView in the activity_scorm_player layout by the same
 * path: both inflate methods end in bind, which looks up webView below the root and either builds
 * the binding or throws with the missing id's resource name.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ActivityScormPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after its lookup succeeded, so webView is never null here.
   */
  private ActivityScormPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScormPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScormPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent, when given, only supplies layout params.
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_scorm_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScormPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, and the
      // WebView must be one of its descendants.
      return new ActivityScormPlayerBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when webView is absent, so the message always names the webView id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
