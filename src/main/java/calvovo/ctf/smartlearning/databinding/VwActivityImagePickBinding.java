/*
 * Gives typed access to the views of vw_activity_image_pick: a RecyclerView, a divider view and a
 * Toolbar under a RelativeLayout root. inflate builds the tree, attaches it to a parent if asked,
 * and passes it to bind. bind resolves each view by id and fails with that id's resource name if
 * any is missing, so every field of a returned binding is non-null.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class VwActivityImagePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvImagePick;

  @NonNull
  public final View rvTopDivider;

  @NonNull
  public final Toolbar tbImagePick;

  private VwActivityImagePickBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvImagePick, @NonNull View rvTopDivider, @NonNull Toolbar tbImagePick) {
    this.rootView = rootView;
    this.rvImagePick = rvImagePick;
    this.rvTopDivider = rvTopDivider;
    this.tbImagePick = tbImagePick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwActivityImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwActivityImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the next step when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.vw_activity_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwActivityImagePickBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that failed; rvImagePick is
    // checked first, then rvTopDivider, then tbImagePick.
    missingId: {
      id = R.id.rvImagePick;
      RecyclerView rvImagePick = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePick == null) {
        break missingId;
      }

      id = R.id.rvTopDivider;
      View rvTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDivider == null) {
        break missingId;
      }

      id = R.id.tbImagePick;
      Toolbar tbImagePick = ViewBindings.findChildViewById(rootView, id);
      if (tbImagePick == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new VwActivityImagePickBinding((RelativeLayout) rootView, rvImagePick, rvTopDivider,
          tbImagePick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
