/*
 * Binds four views of ConfirmExamFrag by id: a ConstraintLayout, a RecyclerView, a
 * TextInputEditText and a SwipeRefreshLayout. There are no click bindings, so the fragment handles
 * all interaction itself, and unbind simply clears the four fields once.
 */
package calvovo.ctf.smartlearning.fragment.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import calvovo.ctf.smartlearning.R;

public class ConfirmExamFrag_ViewBinding implements Unbinder {
  private ConfirmExamFrag target;

  @UiThread
  public ConfirmExamFrag_ViewBinding(ConfirmExamFrag target, View source) {
    this.target = target;

    // Each lookup is typed; a view of the wrong class throws IllegalStateException naming the
    // field in its message.
    target.main = Utils.findRequiredViewAsType(source, R.id.confirm_exam_main, "field 'main'", ConstraintLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.confirm_exam_list, "field 'list'", RecyclerView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.confirm_search_text, "field 'searchText'", TextInputEditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.confirm_exam_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmExamFrag target = this.target;
    // The null check on target guards against a second unbind, which would otherwise null fields
    // on a fragment that may already hold new views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.list = null;
    target.searchText = null;
    target.refresh = null;
  }
}
