/*
 * Binds the slider_video_layout tree, whose RelativeLayout root contains a single VideoView,
 * coverSliderVideo. inflate builds the layout and passes its root to bind. bind looks up the video
 * view and either returns a binding holding both views or throws when the child is absent.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class SliderVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView coverSliderVideo;

  private SliderVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView coverSliderVideo) {
    this.rootView = rootView;
    this.coverSliderVideo = coverSliderVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true, the root is added by addView,
    // which needs a non-null parent; otherwise parent only lends layout params.
    View root = inflater.inflate(R.layout.slider_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderVideoLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.coverSliderVideo;
      VideoView coverSliderVideo = ViewBindings.findChildViewById(rootView, id);
      if (coverSliderVideo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new SliderVideoLayoutBinding((RelativeLayout) rootView, coverSliderVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
