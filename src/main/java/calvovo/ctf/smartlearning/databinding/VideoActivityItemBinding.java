/*
 * Binds one video list item to typed fields: a RelativeLayout root holding a file-name text and
 * two image buttons. inflate builds the view and calls bind. bind finds the three children by id
 * in order and throws a NullPointerException naming the first one missing.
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

public final class VideoActivityItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the item root itself, not one of the three looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView videoFileName;

  @NonNull
  public final ImageButton videoPlay;

  @NonNull
  public final ImageButton videoRemoveBtn;

  private VideoActivityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView videoFileName, @NonNull ImageButton videoPlay,
      @NonNull ImageButton videoRemoveBtn) {
    this.rootView = rootView;
    this.videoFileName = videoFileName;
    this.videoPlay = videoPlay;
    this.videoRemoveBtn = videoRemoveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done explicitly below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.videoFileName;
      // findChildViewById searches below the root only, so these ids must belong to descendants,
      // not to the root.
      TextView videoFileName = ViewBindings.findChildViewById(rootView, id);
      if (videoFileName == null) {
        break missingId;
      }

      id = R.id.videoPlay;
      ImageButton videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.videoRemoveBtn;
      ImageButton videoRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoRemoveBtn == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A missing child is therefore
      // reported before a root of the wrong type would be.
      return new VideoActivityItemBinding((RelativeLayout) rootView, videoFileName, videoPlay,
          videoRemoveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
