/*
 * Gives typed access to web_frag_layout: two ImageButtons and a WebView under a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind finds each view by id, throws naming the
 * first id it cannot find, and otherwise returns a binding with all three fields set.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class WebFragLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton webBackBtn;

  @NonNull
  public final ImageButton webOpenIn;

  @NonNull
  public final WebView webView;

  private WebFragLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton webBackBtn,
      @NonNull ImageButton webOpenIn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webBackBtn = webBackBtn;
    this.webOpenIn = webOpenIn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params; addView below attaches the
    // root when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.web_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view; the checks run
    // webBackBtn, webOpenIn, then webView.
    missingId: {
      id = R.id.webBackBtn;
      ImageButton webBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBackBtn == null) {
        break missingId;
      }

      id = R.id.webOpenIn;
      ImageButton webOpenIn = ViewBindings.findChildViewById(rootView, id);
      if (webOpenIn == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new WebFragLayoutBinding((LinearLayout) rootView, webBackBtn, webOpenIn, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
