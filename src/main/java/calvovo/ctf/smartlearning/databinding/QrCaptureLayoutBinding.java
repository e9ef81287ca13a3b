/*
 * Wraps the QR capture screen's inflated view tree so callers reach the preview surface, back
 * button, relative layout and viewfinder through typed fields instead of repeated id lookups. Both
 * inflate variants load the layout and pass its root to bind, which resolves each required child
 * once and throws if any is absent. All fields are final and set only in the private constructor,
 * so one binding keeps pointing at the same views.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;
import calvovo.ctf.smartlearning.customview.ViewfinderView;

public final class QrCaptureLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ImageButton qrBackBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ViewfinderView viewfinderView;

  private QrCaptureLayoutBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView previewView,
      @NonNull ImageButton qrBackBtn, @NonNull RelativeLayout relativeLayout,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.qrBackBtn = qrBackBtn;
    this.relativeLayout = relativeLayout;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done by hand below, so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.qr_capture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCaptureLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.previewView;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qrBackBtn;
      ImageButton qrBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBackBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException rather than a missing-id error.
      return new QrCaptureLayoutBinding((FrameLayout) rootView, previewView, qrBackBtn,
          relativeLayout, viewfinderView);
    }
    // Reached only through a break. For example, if qrBackBtn is absent, id still holds
    // R.id.qrBackBtn, and the message ends with that entry's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
