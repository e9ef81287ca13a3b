/*
 * Binds term_dialog_web_view, a FrameLayout root containing a CardView box, exit and title
 * TextViews, and a WebView. inflate builds the tree and passes its root to bind. bind checks the
 * four children in the order dialogBox, exitButton, titleText, webView, and builds the binding
 * only after all are found. A missing child stops the lookups at once and throws
 * NullPointerException naming that child's resource.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TermDialogWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView dialogBox;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  private TermDialogWebViewBinding(@NonNull FrameLayout rootView, @NonNull CardView dialogBox,
      @NonNull TextView exitButton, @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.dialogBox = dialogBox;
    this.exitButton = exitButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created detached and without parent layout params.
   */
  @NonNull
  public static TermDialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermDialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given, it only lends layout params,
    // and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.term_dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermDialogWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Breaking out leaves id on the failed lookup, and the later children are not searched. For
    // example, if exitButton is absent, titleText and webView are never checked.
    missingId: {
      id = R.id.dialogBox;
      CardView dialogBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogBox == null) {
        break missingId;
      }

      id = R.id.exitButton;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new TermDialogWebViewBinding((FrameLayout) rootView, dialogBox, exitButton, titleText,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
