/*
 * Wraps the vw_activity_video_pick view tree in typed fields: a progress bar, a divider, a
 * RecyclerView and a Toolbar under a RelativeLayout root. Both inflate overloads end in bind, and
 * bind can also be called on a tree inflated elsewhere. bind resolves the four views in a fixed
 * order and stops at the first absent one, throwing a NullPointerException that names it. A
 * binding is therefore built only when all four views are present.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class VwActivityVideoPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbVideoPick;

  @NonNull
  public final View rvTopDivider;

  @NonNull
  public final RecyclerView rvVideoPick;

  @NonNull
  public final Toolbar tbVideoPick;

  private VwActivityVideoPickBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbVideoPick, @NonNull View rvTopDivider,
      @NonNull RecyclerView rvVideoPick, @NonNull Toolbar tbVideoPick) {
    this.rootView = rootView;
    this.pbVideoPick = pbVideoPick;
    this.rvTopDivider = rvTopDivider;
    this.rvVideoPick = rvVideoPick;
    this.tbVideoPick = tbVideoPick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so no parent layout params are built for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_activity_video_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwActivityVideoPickBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the value assigned just before the failing lookup. For
    // example, with pbVideoPick present and rvTopDivider absent, the message names rvTopDivider,
    // and rvVideoPick and tbVideoPick are never searched.
    missingId: {
      id = R.id.pbVideoPick;
      ProgressBar pbVideoPick = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoPick == null) {
        break missingId;
      }

      id = R.id.rvTopDivider;
      View rvTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDivider == null) {
        break missingId;
      }

      id = R.id.rvVideoPick;
      RecyclerView rvVideoPick = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoPick == null) {
        break missingId;
      }

      id = R.id.tbVideoPick;
      Toolbar tbVideoPick = ViewBindings.findChildViewById(rootView, id);
      if (tbVideoPick == null) {
        break missingId;
      }

      return new VwActivityVideoPickBinding((RelativeLayout) rootView, pbVideoPick, rvTopDivider,
          rvVideoPick, tbVideoPick);
    }
    // getResourceName expands the int id into a readable package:id/name string, so the exception
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
