/*
 * Gathers the views of the camera dialog under a RelativeLayout root: a preview surface of the
 * custom AutoFitTextureView type, a recording label, buttons to switch camera, take a photo and
 * close, and a time label. inflate builds R.layout.camera_dialog and hands its root to bind. bind
 * checks six child ids in order and throws on the first one that is absent. The root is also
 * exposed as recorddialogbase, so that field and getRoot return the same object.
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
import calvovo.ctf.smartlearning.customview.AutoFitTextureView;

public final class CameraDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextureView cameraDialogPreview;

  @NonNull
  public final TextView recText;

  /**
   * Same object as rootView. bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout recorddialogbase;

  @NonNull
  public final ImageButton switchCamera;

  @NonNull
  public final ImageButton takePhoto;

  @NonNull
  public final ImageButton videoRecordClose;

  @NonNull
  public final TextView videoTime;

  private CameraDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextureView cameraDialogPreview, @NonNull TextView recText,
      @NonNull RelativeLayout recorddialogbase, @NonNull ImageButton switchCamera,
      @NonNull ImageButton takePhoto, @NonNull ImageButton videoRecordClose,
      @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.cameraDialogPreview = cameraDialogPreview;
    this.recText = recText;
    this.recorddialogbase = recorddialogbase;
    this.switchCamera = switchCamera;
    this.takePhoto = takePhoto;
    this.videoRecordClose = videoRecordClose;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.camera_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps out with its id for the error below.
    int id;
    missingId: {
      id = R.id.camera_dialog_preview;
      // The view under this id must be an AutoFitTextureView. The generic lookup casts on
      // assignment, so any other type fails with ClassCastException.
      AutoFitTextureView cameraDialogPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraDialogPreview == null) {
        break missingId;
      }

      id = R.id.rec_text;
      TextView recText = ViewBindings.findChildViewById(rootView, id);
      if (recText == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup. findChildViewById searches only below the
      // root, so the root could never be found that way. id is not changed at this step, so no
      // error can name it.
      RelativeLayout recorddialogbase = (RelativeLayout) rootView;

      // Lookups resume after the root step, and id again tracks the view being sought.
      id = R.id.switch_camera;
      ImageButton switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageButton takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.videoRecordClose;
      ImageButton videoRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordClose == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      return new CameraDialogBinding((RelativeLayout) rootView, cameraDialogPreview, recText,
          recorddialogbase, switchCamera, takePhoto, videoRecordClose, videoTime);
    }
    // For example, if take_photo is missing, id holds R.id.take_photo and the message shows its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
