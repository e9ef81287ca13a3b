/*
 * Wraps the banner item layout, whose RelativeLayout root holds a cover image and a cover video.
 * inflate builds the tree from R.layout.banner_item_layout and passes its root to bind. bind finds
 * both views by id and keeps them, through the private constructor, in public final fields. If
 * either view is absent, bind throws, so once an instance exists neither field is null.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class BannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverSliderImage;

  @NonNull
  public final VideoView coverSliderVideo;

  private BannerItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverSliderImage, @NonNull VideoView coverSliderVideo) {
    this.rootView = rootView;
    this.coverSliderImage = coverSliderImage;
    this.coverSliderVideo = coverSliderVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout and it
   * contains both ids.
   */
  @NonNull
  public static BannerItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps out with its id for the error below.
    int id;
    missingId: {
      id = R.id.coverSliderImage;
      // The lookup is generic and casts on assignment, so a view with this id of another type
      // fails with ClassCastException.
      ImageView coverSliderImage = ViewBindings.findChildViewById(rootView, id);
      if (coverSliderImage == null) {
        break missingId;
      }

      id = R.id.coverSliderVideo;
      VideoView coverSliderVideo = ViewBindings.findChildViewById(rootView, id);
      if (coverSliderVideo == null) {
        break missingId;
      }

      return new BannerItemLayoutBinding((RelativeLayout) rootView, coverSliderImage,
          coverSliderVideo);
    }
    // For example, if coverSliderImage is found but coverSliderVideo is not, id still holds
    // R.id.coverSliderVideo here, so the message names the video view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
