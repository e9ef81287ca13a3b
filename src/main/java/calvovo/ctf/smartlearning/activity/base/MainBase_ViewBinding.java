/*
 * Wires the four toolbar and loading buttons in the MainBase window to their handler methods, and
 * removes that wiring again. The constructor looks up each button under the given root view and
 * gives it a DebouncingOnClickListener that calls one method on the target. Each view is kept in a
 * field so that unbind can detach its listener later. Binding must happen once, before any click,
 * and unbind may run only once afterwards.
 */
package calvovo.ctf.smartlearning.activity.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class MainBase_ViewBinding implements Unbinder {
  private MainBase target;

  private View view7f0a0310;

  private View view7f0a02f7;

  private View view7f0a0312;

  private View view7f0a0313;

  @UiThread
  public MainBase_ViewBinding(MainBase target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window. The
    // layout must already be set on the activity, or findRequiredView will not find the buttons
    // and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainBase_ViewBinding(final MainBase target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the quoted text names
    // the method in that message.
    view = Utils.findRequiredView(source, R.id.main_btn_back, "method 'backBtn'");
    view7f0a0310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_cancel_btn, "method 'cancelAllTransmission'");
    view7f0a02f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAllTransmission();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_btn_qr, "method 'openQRCamera'");
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQRCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_btn_search, "method 'openSearch'");
    view7f0a0313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, before any view field is touched, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class, which holds the activity captured from the
    // constructor's final parameter.
    view7f0a0310.setOnClickListener(null);
    view7f0a0310 = null;
    view7f0a02f7.setOnClickListener(null);
    view7f0a02f7 = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
    view7f0a0313.setOnClickListener(null);
    view7f0a0313 = null;
  }
}
