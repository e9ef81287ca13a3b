/*
 * Binds submitted_video_layout, a LinearLayout root that holds the submittedVideoList
 * RecyclerView. inflate builds the tree and delegates to bind. bind returns a binding only when
 * the list is found, and otherwise throws NullPointerException with the id's resource name.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class SubmittedVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView submittedVideoList;

  private SubmittedVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView submittedVideoList) {
    this.rootView = rootView;
    this.submittedVideoList = submittedVideoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller attaches the root itself if needed.
   */
  @NonNull
  public static SubmittedVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittedVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding happens by hand below, and with
    // attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.submitted_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittedVideoLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.submittedVideoList;
      RecyclerView submittedVideoList = ViewBindings.findChildViewById(rootView, id);
      if (submittedVideoList == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new SubmittedVideoLayoutBinding((LinearLayout) rootView, submittedVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
