/*
 * Binds the video_record_dialog layout: a RelativeLayout root holding a CameraView, a TextView and
 * three ImageButtons. inflate creates the tree and passes it to bind, which looks up five children
 * by id and throws on the first missing one. The root is exposed twice, through getRoot and the
 * recorddialogbase field, and both refer to the same object.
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

public final class VideoRecordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CameraView from the otaliastudios cameraview library. Its camera lifecycle is handled by
   * whoever uses this binding, not here.
   */
  @NonNull
  public final CameraView cameraDialogPreview;

  @NonNull
  public final TextView recText;

  /**
   * The same object as rootView, filled from the root cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout recorddialogbase;

  @NonNull
  public final ImageButton switchCamera;

  @NonNull
  public final ImageButton takePhoto;

  @NonNull
  public final ImageButton videoRecordClose;

  /**
   * Private. bind is the only path to an instance, and it passes in only views it has confirmed
   * are present.
   */
  private VideoRecordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView cameraDialogPreview, @NonNull TextView recText,
      @NonNull RelativeLayout recorddialogbase, @NonNull ImageButton switchCamera,
      @NonNull ImageButton takePhoto, @NonNull ImageButton videoRecordClose) {
    this.rootView = rootView;
    this.cameraDialogPreview = cameraDialogPreview;
    this.recText = recText;
    this.recorddialogbase = recorddialogbase;
    this.switchCamera = switchCamera;
    this.takePhoto = takePhoto;
    this.videoRecordClose = videoRecordClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.video_record_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRecordDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup breaks out with the missing view's id.
    int id;
    missingId: {
      id = R.id.camera_dialog_preview;
      // The generic lookup casts to CameraView. A view of another class under this id throws
      // ClassCastException.
      CameraView cameraDialogPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraDialogPreview == null) {
        break missingId;
      }

      id = R.id.rec_text;
      TextView recText = ViewBindings.findChildViewById(rootView, id);
      if (recText == null) {
        break missingId;
      }

      // The root is taken directly without changing id. If a later lookup fails, the message still
      // names that later child and not the root.
      RelativeLayout recorddialogbase = (RelativeLayout) rootView;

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

      // rootView is cast twice, once here and once for recorddialogbase. Both casts yield the same
      // reference, and a non-RelativeLayout root throws ClassCastException.
      return new VideoRecordDialogBinding((RelativeLayout) rootView, cameraDialogPreview, recText,
          recorddialogbase, switchCamera, takePhoto, videoRecordClose);
    }
    // id holds the last id attempted, which is the missing one, so it is resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
