/*
 * Binds the slider_image_layout tree, whose LinearLayout root contains a single ImageView,
 * coverSliderImage. inflate builds the layout and passes its root to bind. bind looks up the image
 * view and either returns a binding holding both views or throws when the child is absent.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class SliderImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverSliderImage;

  private SliderImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverSliderImage) {
    this.rootView = rootView;
    this.coverSliderImage = coverSliderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true, the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.slider_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderImageLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its id.
    int id;
    // A missing image breaks to the throw below and skips construction, so no binding with a null
    // field is ever returned.
    missingId: {
      id = R.id.coverSliderImage;
      ImageView coverSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (coverSliderImage == null) {
        break missingId;
      }

      return new SliderImageLayoutBinding((LinearLayout) rootView, coverSliderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
