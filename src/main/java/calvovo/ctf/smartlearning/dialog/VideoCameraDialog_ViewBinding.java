/*
 * Binds the video camera dialog's layout to its fields and click handlers. The constructor looks
 * up each required view in source by id, stores the camera preview, three image buttons and the
 * time label on the target, and attaches debounced click listeners that call takeVideo,
 * switchCamera, toggleFlash and close. unbind may run once, after which it clears those fields and
 * listeners.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;

import calvovo.ctf.smartlearning.R;

public class VideoCameraDialog_ViewBinding implements Unbinder {
  private VideoCameraDialog target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener; the close view
   * has no field on the target, so this is its only reference.
   */
  private View takeVideoView;
  private View switchCameraView;
  private View flashToggleView;
  private View closeView;

  @UiThread
  public VideoCameraDialog_ViewBinding(final VideoCameraDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted text only names the member in that error message.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.videocamera_preview, "field 'cameraView'", CameraView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.take_video, "field 'mButtonVideo' and method 'takeVideo'");
    target.mButtonVideo = Utils.castView(view, R.id.take_video, "field 'mButtonVideo'", ImageButton.class);
    takeVideoView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not call takeVideo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_vcamera, "field 'mButtonSwitch' and method 'switchCamera'");
    target.mButtonSwitch = Utils.castView(view, R.id.switch_vcamera, "field 'mButtonSwitch'", ImageButton.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.videotime, "field 'videoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_flash_toggle, "field 'flashBtn' and method 'toggleFlash'");
    target.flashBtn = Utils.castView(view, R.id.video_flash_toggle, "field 'flashBtn'", ImageButton.class);
    flashToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_record_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of touching views that were already cleared.
    VideoCameraDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.mButtonVideo = null;
    target.mButtonSwitch = null;
    target.videoTime = null;
    target.flashBtn = null;

    // Removing the listeners drops their references to the dialog, whose fields were just cleared.
    takeVideoView.setOnClickListener(null);
    takeVideoView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    flashToggleView.setOnClickListener(null);
    flashToggleView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
