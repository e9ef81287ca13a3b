/*
 * Binds a PRURegisterFrag to its web view and root view and makes the back_btn button call
 * dismiss. unbind clears both fields and the listener, and it works only once.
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

public class PRURegisterFrag_ViewBinding implements Unbinder {
  private PRURegisterFrag target;

  private View view7f0a0022;

  @UiThread
  public PRURegisterFrag_ViewBinding(final PRURegisterFrag target, View source) {
    this.target = target;

    View view;
    target.web = Utils.findRequiredViewAsType(source, R.id.pruregister_web, "field 'web'", WebView.class);
    // The root is fetched as a plain View with no type check.
    target.root = Utils.findRequiredView(source, R.id.pruregister_root, "field 'root'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'dismiss'");
    view7f0a0022 = view;
    // The debounce drops repeated taps that arrive before it re-enables, so dismiss runs once for
    // a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PRURegisterFrag target = this.target;
    // A second unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.root = null;

    // The listener captured the fragment, so removing it lets the back button stop referring to
    // the dismissed fragment.
    view7f0a0022.setOnClickListener(null);
    view7f0a0022 = null;
  }
}
