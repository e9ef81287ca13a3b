/*
 * Holds the views of the video recording screen, built around a CameraView from the otaliastudios
 * cameraview library. The other views are a record button, a switch-camera button, a flash toggle,
 * a close button and two text labels. inflate builds R.layout.camerafragment_activity_main and
 * passes the root to bind. bind looks up seven children by id and throws on the first one missing.
 * The RelativeLayout root doubles as recorddialogbase, so that field and getRoot refer to the same
 * object.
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

import com.otaliastudios.cameraview.CameraView;

import calvovo.ctf.smartlearning.R;

public final class CamerafragmentActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root itself, not found by id; it equals rootView.
   */
  @NonNull
  public final RelativeLayout recorddialogbase;

  @NonNull
  public final TextView rectext;

  @NonNull
  public final ImageButton switchVCamera;

  @NonNull
  public final ImageButton takeVideo;

  /**
   * Must be a CameraView under this id, since the generic lookup casts on assignment.
   */
  @NonNull
  public final CameraView videoCameraPreview;

  @NonNull
  public final ImageButton videoFlashToggle;

  @NonNull
  public final ImageButton videoRecordClose;

  @NonNull
  public final TextView videoTime;

  private CamerafragmentActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout recorddialogbase, @NonNull TextView rectext,
      @NonNull ImageButton switchVCamera, @NonNull ImageButton takeVideo,
      @NonNull CameraView videoCameraPreview, @NonNull ImageButton videoFlashToggle,
      @NonNull ImageButton videoRecordClose, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.recorddialogbase = recorddialogbase;
    this.rectext = rectext;
    this.switchVCamera = switchVCamera;
    this.takeVideo = takeVideo;
    this.videoCameraPreview = videoCameraPreview;
    this.videoFlashToggle = videoFlashToggle;
    this.videoRecordClose = videoRecordClose;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamerafragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamerafragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only shapes layout params. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.camerafragment_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamerafragmentActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps out with its id for the error below.
    int id;
    missingId: {
      // Assigned before any lookup and without setting id. It cannot fail unless the cast throws,
      // so the first id that can be reported is R.id.rectext.
      RelativeLayout recorddialogbase = (RelativeLayout) rootView;

      // From here, each step stores its id before the lookup so that a break always leaves id
      // naming the missing view.
      id = R.id.rectext;
      TextView rectext = ViewBindings.findChildViewById(rootView, id);
      if (rectext == null) {
        break missingId;
      }

      id = R.id.switchVCamera;
      ImageButton switchVCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchVCamera == null) {
        break missingId;
      }

      id = R.id.takeVideo;
      ImageButton takeVideo = ViewBindings.findChildViewById(rootView, id);
      if (takeVideo == null) {
        break missingId;
      }

      // A view with this id of another type fails with ClassCastException, not with the
      // missing-view error below.
      id = R.id.videoCameraPreview;
      CameraView videoCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraPreview == null) {
        break missingId;
      }

      id = R.id.videoFlashToggle;
      ImageButton videoFlashToggle = ViewBindings.findChildViewById(rootView, id);
      if (videoFlashToggle == null) {
        break missingId;
      }

      id = R.id.videoRecordClose;
      ImageButton videoRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordClose == null) {
        break missingId;
      }

      id = R.id.videoTime;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // rootView and recorddialogbase are passed as the same object, so the holder has nine fields
      // but only eight distinct views.
      return new CamerafragmentActivityMainBinding((RelativeLayout) rootView, recorddialogbase,
          rectext, switchVCamera, takeVideo, videoCameraPreview, videoFlashToggle, videoRecordClose,
          videoTime);
    }
    // For example, if videoFlashToggle is absent, id holds R.id.videoFlashToggle and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
