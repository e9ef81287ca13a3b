/*
 * Binds four views of AdminAssignListFrag: a ConstraintLayout, a RecyclerView, a TextInputEditText
 * and a SwipeRefreshLayout. It uses the same four ids as the ConfirmExamFrag binding, so both
 * fragments' layouts must define those ids. No listeners are attached, so unbind only has to clear
 * fields.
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

public class AdminAssignListFrag_ViewBinding implements Unbinder {
  private AdminAssignListFrag target;

  @UiThread
  public AdminAssignListFrag_ViewBinding(AdminAssignListFrag target, View source) {
    this.target = target;

    target.main = Utils.findRequiredViewAsType(source, R.id.confirm_exam_main, "field 'main'", ConstraintLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.confirm_exam_list, "field 'list'", RecyclerView.class);
    // searchText is typed as the Material TextInputEditText, so the layout must use that widget or
    // a subclass of it, not a plain EditText.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.confirm_search_text, "field 'searchText'", TextInputEditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.confirm_exam_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminAssignListFrag target = this.target;
    // Nulling target before clearing fields makes any repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.list = null;
    target.searchText = null;
    target.refresh = null;
  }
}
