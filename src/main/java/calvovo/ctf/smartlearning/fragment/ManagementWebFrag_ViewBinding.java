/*
 * Puts the web view and its swipe-to-refresh wrapper into a ManagementWebFrag. There are no click
 * handlers, so unbind only clears these two fields after its single-use check.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ManagementWebFrag_ViewBinding implements Unbinder {
  private ManagementWebFrag target;

  @UiThread
  public ManagementWebFrag_ViewBinding(ManagementWebFrag target, View source) {
    this.target = target;

    // Throws during binding if web_view is missing or is not a WebView, so the fragment can use
    // web without a null check.
    target.web = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web'", WebView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.web_swiperefresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagementWebFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.web = null;
    target.refresh = null;
  }
}
