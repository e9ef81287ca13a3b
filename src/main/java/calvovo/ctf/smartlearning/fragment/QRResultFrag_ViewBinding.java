/*
 * Connects the QR result fragment to its web view, title text and open-in button, and routes five
 * buttons to the fragment's browsing and close methods. The constructor finds each view by id and
 * throws if any is absent. It keeps each clicked view so that unbind can remove its listener.
 * Unbind clears the three fragment fields and all listeners, and may run only once.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class QRResultFrag_ViewBinding implements Unbinder {
  private QRResultFrag target;

  private View view7f0a00be;

  private View view7f0a00bf;

  private View view7f0a00c1;

  private View view7f0a00c0;

  private View view7f0a043d;

  @UiThread
  public QRResultFrag_ViewBinding(final QRResultFrag target, View source) {
    this.target = target;

    View view;
    target.web = Utils.findRequiredViewAsType(source, R.id.qr_result_web, "field 'web'", WebView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.qr_result_title, "field 'titleText'", TextView.class);
    // The open-in button is bound as a field only; no click listener is attached here, so any
    // handling of it is set up by the fragment.
    target.openin = Utils.findRequiredViewAsType(source, R.id.qr_result_openin_btn, "field 'openin'", ImageButton.class);
    // The back, next, stop and refresh buttons each forward a debounced click to one web
    // navigation method on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_qr_back, "method 'webBack'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_next, "method 'webNext'");
    view7f0a00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_stop, "method 'webStop'");
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_refresh, "method 'webReload'");
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webReload();
      }
    });
    // This back button closes the fragment, unlike the one above, which drives web navigation.
    view = Utils.findRequiredView(source, R.id.qr_result_back_btn, "method 'close'");
    view7f0a043d = view;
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
    QRResultFrag target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.titleText = null;
    target.openin = null;

    // Each listener captures the fragment, so removing it is what frees the fragment from these
    // views.
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
    view7f0a043d.setOnClickListener(null);
    view7f0a043d = null;
  }
}
