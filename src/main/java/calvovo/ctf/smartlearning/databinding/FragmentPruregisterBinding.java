/*
 * Binds the fragment_pruregister tree: a LinearLayout root with the ImageButton backBtn, a
 * WebView, a RelativeLayout and the TextView title. inflate builds the tree and hands its root to
 * bind. bind finds each child by id and either returns a complete instance or throws an exception
 * naming the first view that is absent. pruRegisterRoot is not looked up; it is the root itself,
 * so it and getRoot() refer to the same object.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class FragmentPruregisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * This is the same object as rootView, so a change made through either one affects the single
   * root view.
   */
  @NonNull
  public final LinearLayout pruRegisterRoot;

  @NonNull
  public final WebView pruRegisterWeb;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView title;

  private FragmentPruregisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull LinearLayout pruRegisterRoot,
      @NonNull WebView pruRegisterWeb, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.pruRegisterRoot = pruRegisterRoot;
    this.pruRegisterWeb = pruRegisterWeb;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPruregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPruregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the returned view is the layout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_pruregister, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPruregisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // This view is taken from rootView with a cast instead of a search, so it can never be the
      // missing view; a root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout pruRegisterRoot = (LinearLayout) rootView;

      id = R.id.pruRegisterWeb;
      WebView pruRegisterWeb = ViewBindings.findChildViewById(rootView, id);
      if (pruRegisterWeb == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPruregisterBinding((LinearLayout) rootView, backBtn, pruRegisterRoot,
          pruRegisterWeb, relativeLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
