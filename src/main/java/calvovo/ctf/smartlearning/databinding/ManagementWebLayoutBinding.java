/*
 * Binds the management web layout, whose root is a SwipeRefreshLayout wrapping a WebView. inflate
 * builds the view tree from R.layout.management_web_layout and hands it to bind, which casts the
 * root and looks up the WebView child. It fails loudly if that child is absent.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ManagementWebLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout webSwipeRefresh;

  @NonNull
  public final WebView webView;

  private ManagementWebLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout webSwipeRefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webSwipeRefresh = webSwipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagementWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagementWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.management_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagementWebLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The refresh layout is the root itself, so it is cast, not searched for; a root of another
      // type throws ClassCastException.
      SwipeRefreshLayout webSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.webView;
      // The search covers the root's descendants only, and the found view is cast to WebView.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ManagementWebLayoutBinding((SwipeRefreshLayout) rootView,
          webSwipeRefresh, webView);
    }
    // id is assigned only once in the block, so this path always reports the webView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
