/*
 * Connects a LearningLogFrag to its layout. It stores the log container and makes the back button
 * call close. unbind clears both and throws if it is called again.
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

public class LearningLogFrag_ViewBinding implements Unbinder {
  private LearningLogFrag target;

  private View view7f0a00b0;

  @UiThread
  public LearningLogFrag_ViewBinding(final LearningLogFrag target, View source) {
    this.target = target;

    View view;
    // The log list is taken as a FrameLayout container, not a list widget, and the bind throws if
    // the view has another type.
    target.log_list = Utils.findRequiredViewAsType(source, R.id.learning_log_list, "field 'log_list'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.learning_log_back_btn, "method 'close'");
    view7f0a00b0 = view;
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
    LearningLogFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.log_list = null;

    // Dropping the listener breaks the link from the back button to the fragment it would close.
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
  }
}
