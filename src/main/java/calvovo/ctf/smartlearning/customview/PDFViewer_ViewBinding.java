/*
 * Fills four view fields of a PDFViewer from a source layout: the back and rotate images, the
 * PDFView, and the enclosing RelativeLayout. unbind nulls the same four fields. Unlike the click
 * bindings, it attaches no listeners.
 */
package calvovo.ctf.smartlearning.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import calvovo.ctf.smartlearning.R;

public class PDFViewer_ViewBinding implements Unbinder {
  private PDFViewer target;

  @UiThread
  public PDFViewer_ViewBinding(PDFViewer target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.pdf_back_btn, "field 'back'", ImageView.class);
    // findRequiredViewAsType throws if the id is missing, and also throws if the view found is not
    // the given class. A layout change to either id or type fails here, at bind time.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate_btn, "field 'rotate'", ImageView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.pdf_view_box, "field 'box'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After this, the viewer's four fields are null, so code that runs after unbind must not touch
    // them.
    PDFViewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.pdfView = null;
    target.rotate = null;
    target.box = null;
  }
}
