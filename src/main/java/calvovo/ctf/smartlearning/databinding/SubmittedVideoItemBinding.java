/*
 * Binds submitted_video_item, a RelativeLayout root holding a file-name TextView and a play
 * ImageButton. inflate creates the tree and passes it to bind. bind resolves both children and
 * calls the private constructor only when both exist, so each field of a returned instance is
 * non-null.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class SubmittedVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView submittedVideoFileName;

  @NonNull
  public final ImageButton submittedVideoPlay;

  private SubmittedVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView submittedVideoFileName, @NonNull ImageButton submittedVideoPlay) {
    this.rootView = rootView;
    this.submittedVideoFileName = submittedVideoFileName;
    this.submittedVideoPlay = submittedVideoPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittedVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given, it only lends layout params,
    // and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.submitted_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittedVideoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break the throw below reports whichever of
    // the file-name view or the play button failed first.
    missingId: {
      id = R.id.submittedVideoFileName;
      TextView submittedVideoFileName = ViewBindings.findChildViewById(rootView, id);
      if (submittedVideoFileName == null) {
        break missingId;
      }

      id = R.id.submittedVideoPlay;
      ImageButton submittedVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (submittedVideoPlay == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws ClassCastException.
      return new SubmittedVideoItemBinding((RelativeLayout) rootView, submittedVideoFileName,
          submittedVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
