/*
 * Binds the imageviewerlayout tree: a RelativeLayout root holding a BigImageView and an
 * ImageButton. inflate creates the tree and hands its root to bind. bind returns an instance only
 * when both children are found; otherwise it throws an exception carrying the resource name of the
 * first one missing.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;

import calvovo.ctf.smartlearning.R;

public final class ImageviewerlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BigImageView imageViewerImage;

  @NonNull
  public final ImageButton imageViewerQuit;

  private ImageviewerlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BigImageView imageViewerImage, @NonNull ImageButton imageViewerQuit) {
    this.rootView = rootView;
    this.imageViewerImage = imageViewerImage;
    this.imageViewerQuit = imageViewerQuit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the new root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.imageviewerlayout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewerlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewerImage;
      BigImageView imageViewerImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerImage == null) {
        break missingId;
      }

      id = R.id.imageViewerQuit;
      ImageButton imageViewerQuit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerQuit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws a ClassCastException.
      return new ImageviewerlayoutBinding((RelativeLayout) rootView, imageViewerImage,
          imageViewerQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
