/*
 * Binds the web fragment's web view to its field and sends the open-in and back buttons to the
 * fragment's openIn and close methods. Unbind clears the field and both listeners, and throws if
 * called twice.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class WebFrag_ViewBinding implements Unbinder {
  private WebFrag target;

  private View view7f0a0626;

  private View view7f0a0625;

  @UiThread
  public WebFrag_ViewBinding(final WebFrag target, View source) {
    this.target = target;

    View view;
    target.web = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web'", WebView.class);
    // Open-in gets a click handler but no field, so only this binding keeps its view.
    view = Utils.findRequiredView(source, R.id.web_openin, "method 'openIn'");
    view7f0a0626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_back_btn, "method 'close'");
    view7f0a0625 = view;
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
    // A null target means bindings were already cleared.
    WebFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;

    // Detaching the listeners frees the fragment they capture.
    view7f0a0626.setOnClickListener(null);
    view7f0a0626 = null;
    view7f0a0625.setOnClickListener(null);
    view7f0a0625 = null;
  }
}
