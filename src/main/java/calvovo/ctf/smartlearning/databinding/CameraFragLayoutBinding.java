/*
 * Binds the camera screen layout under a RelativeLayout root. It holds a QR header with a back
 * button and notification text, an overlay box, a progress bar and an image. Control runs from
 * inflate to bind to the private constructor. bind requires all six ids to be present and the root
 * to be a RelativeLayout. The holder only stores references; nothing here changes visibility, text
 * or progress.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class CameraFragLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout found by id, so it is a different object from rootView.
   */
  @NonNull
  public final RelativeLayout cameraOverlayBox;

  @NonNull
  public final ProgressBar cameraProgressbar;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageButton qrBackBtn;

  /**
   * Lookup by id does not depend on how views are nested. Moving qrBackBtn or qrNotificationText
   * in or out of this header in the layout leaves bind unchanged.
   */
  @NonNull
  public final RelativeLayout qrHeader;

  @NonNull
  public final TextView qrNotificationText;

  private CameraFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraOverlayBox, @NonNull ProgressBar cameraProgressbar,
      @NonNull ImageView imageView4, @NonNull ImageButton qrBackBtn,
      @NonNull RelativeLayout qrHeader, @NonNull TextView qrNotificationText) {
    this.rootView = rootView;
    this.cameraOverlayBox = cameraOverlayBox;
    this.cameraProgressbar = cameraProgressbar;
    this.imageView4 = imageView4;
    this.qrBackBtn = qrBackBtn;
    this.qrHeader = qrHeader;
    this.qrNotificationText = qrNotificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.camera_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFragLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps out with its id for the error below.
    int id;
    missingId: {
      // The six lookups run in field order. A layout missing both camera_progressbar and qr_header
      // reports camera_progressbar, because it comes first.
      id = R.id.camera_overlay_box;
      RelativeLayout cameraOverlayBox = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlayBox == null) {
        break missingId;
      }

      id = R.id.camera_progressbar;
      ProgressBar cameraProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraProgressbar == null) {
        break missingId;
      }

      id = R.id.imageView4;
      // The lookup casts on assignment, so this id must belong to an ImageView or a subclass of
      // it.
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.qrBackBtn;
      ImageButton qrBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBackBtn == null) {
        break missingId;
      }

      id = R.id.qr_header;
      RelativeLayout qrHeader = ViewBindings.findChildViewById(rootView, id);
      if (qrHeader == null) {
        break missingId;
      }

      id = R.id.qr_notification_text;
      TextView qrNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (qrNotificationText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast of the root can still fail if
      // it is not a RelativeLayout.
      return new CameraFragLayoutBinding((RelativeLayout) rootView, cameraOverlayBox,
          cameraProgressbar, imageView4, qrBackBtn, qrHeader, qrNotificationText);
    }
    // The resource name comes from the id of the step that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
