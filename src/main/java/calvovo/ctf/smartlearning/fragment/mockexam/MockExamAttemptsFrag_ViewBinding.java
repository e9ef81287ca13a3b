/*
 * Binds a MockExamAttemptsFrag's attempts list, its refresh layout and its noattemp_txt text view
 * to the fragment's fields, and unbind nulls them again. A second call to unbind throws
 * IllegalStateException.
 */
package calvovo.ctf.smartlearning.fragment.mockexam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class MockExamAttemptsFrag_ViewBinding implements Unbinder {
  private MockExamAttemptsFrag target;

  @UiThread
  public MockExamAttemptsFrag_ViewBinding(MockExamAttemptsFrag target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the given class,
    // so the inflated layout must contain all three views.
    target.list = Utils.findRequiredViewAsType(source, R.id.attempts_main_list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.attempts_main, "field 'refresh'", SwipeRefreshLayout.class);
    target.noAttemp = Utils.findRequiredViewAsType(source, R.id.noattemp_txt, "field 'noAttemp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamAttemptsFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;
    target.noAttemp = null;
  }
}
