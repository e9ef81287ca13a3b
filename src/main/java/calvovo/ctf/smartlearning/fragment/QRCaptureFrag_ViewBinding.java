/*
 * Binds the QR capture fragment's viewfinder to its field and routes its back button to the
 * fragment's close method. Unbind clears the field and detaches the listener, and throws if called
 * twice.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;
import calvovo.ctf.smartlearning.customview.ViewfinderView;

/**
 * Final, so unbind needs no super call from subclasses.
 */
public final class QRCaptureFrag_ViewBinding implements Unbinder {
  private QRCaptureFrag target;

  private View view7f0a0439;

  @UiThread
  public QRCaptureFrag_ViewBinding(final QRCaptureFrag target, View source) {
    this.target = target;

    View view;
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    // Required lookup; a layout without this back button makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.qr_back_btn, "method 'close'");
    view7f0a0439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    QRCaptureFrag target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewfinderView = null;

    // Detaching the listener releases the captured fragment reference.
    view7f0a0439.setOnClickListener(null);
    view7f0a0439 = null;
  }
}
