/*
 * Binds the PDF viewer layout to typed fields. Its RelativeLayout root holds a back ImageView, a
 * rotate ImageView and a PDFView. Both inflate overloads finish in bind, which requires
 * pdfBackBtn, pdfView and rotateBtn as children and throws with the missing view's resource name
 * otherwise. pdfViewBox is the root itself, so it and getRoot return the same RelativeLayout.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import calvovo.ctf.smartlearning.R;

public final class PdfViewerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pdfBackBtn;

  @NonNull
  public final PDFView pdfView;

  /**
   * Aliases the root view; bind assigns it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout pdfViewBox;

  @NonNull
  public final ImageView rotateBtn;

  private PdfViewerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pdfBackBtn,
      @NonNull PDFView pdfView, @NonNull RelativeLayout pdfViewBox, @NonNull ImageView rotateBtn) {
    this.rootView = rootView;
    this.pdfBackBtn = pdfBackBtn;
    this.pdfView = pdfView;
    this.pdfViewBox = pdfViewBox;
    this.rotateBtn = rotateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.pdf_viewer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfBackBtn;
      ImageView pdfBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (pdfBackBtn == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after the first
      // two lookups have passed and before rotateBtn is checked.
      RelativeLayout pdfViewBox = (RelativeLayout) rootView;

      id = R.id.rotateBtn;
      ImageView rotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotateBtn == null) {
        break missingId;
      }

      return new PdfViewerLayoutBinding((RelativeLayout) rootView, pdfBackBtn, pdfView, pdfViewBox,
          rotateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
