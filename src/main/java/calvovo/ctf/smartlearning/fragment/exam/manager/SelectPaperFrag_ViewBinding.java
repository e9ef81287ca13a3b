/*
 * Binds SelectPaperFrag to its layout. The constructor stores the root view in target.main and
 * attaches a click listener to each of five buttons. Each listener calls a different method,
 * openP1() through openP5(), on the fragment. The buttons are held only in this binding's fields
 * so that unbind() can detach their listeners. unbind() nulls main, clears every listener and
 * refuses a second call.
 */
package calvovo.ctf.smartlearning.fragment.exam.manager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class SelectPaperFrag_ViewBinding implements Unbinder {
  private SelectPaperFrag target;

  private View view2131296612;

  private View view2131296613;

  private View view2131296614;

  private View view2131296615;

  private View view2131296616;

  @UiThread
  public SelectPaperFrag_ViewBinding(final SelectPaperFrag target, View source) {
    this.target = target;

    View view;
    // main is found without a type check, so any view with this id is accepted; a missing id still
    // throws IllegalStateException.
    target.main = Utils.findRequiredView(source, R.id.select_paper_main, "field 'main'");
    view = Utils.findRequiredView(source, R.id.select_p1_btn, "method 'openP1'");
    view2131296612 = view;
    // Each listener captures the final target parameter, which is why every one must be removed in
    // unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openP1();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_p2_btn, "method 'openP2'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openP2();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_p3_btn, "method 'openP3'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openP3();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_p4_btn, "method 'openP4'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openP4();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_p5_btn, "method 'openP5'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openP5();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPaperFrag target = this.target;
    // A null target means unbind() already ran, so the exception stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;

    // Listeners are removed in the order they were set, and each reference is nulled afterwards so
    // the binding holds no views.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
