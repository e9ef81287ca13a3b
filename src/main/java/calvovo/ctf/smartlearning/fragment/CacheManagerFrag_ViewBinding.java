/*
 * Connects a CacheManagerFrag to the views of its layout. The constructor stores the manager frame
 * in the fragment and makes the back and clear-all buttons call close and clearAll. unbind undoes
 * all of this exactly once.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CacheManagerFrag_ViewBinding implements Unbinder {
  private CacheManagerFrag target;

  private View view7f0a00b3;

  private View view7f0a00b2;

  @UiThread
  public CacheManagerFrag_ViewBinding(final CacheManagerFrag target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the manager frame is missing from the layout or is not a FrameLayout,
    // so a broken layout fails here and not on first use.
    target.frame = Utils.findRequiredViewAsType(source, R.id.manager_frame, "field 'frame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.manager_back_btn, "method 'close'");
    view7f0a00b3 = view;
    // The debouncing listener ignores a click that comes in before it has re-enabled itself after
    // the last one, so a quick double tap runs close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_clearall, "method 'clearAll'");
    view7f0a00b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheManagerFrag target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;

    // Each anonymous listener holds the fragment, so clearing it stops the buttons from keeping a
    // stale fragment reachable.
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
    view7f0a00b2.setOnClickListener(null);
    view7f0a00b2 = null;
  }
}
