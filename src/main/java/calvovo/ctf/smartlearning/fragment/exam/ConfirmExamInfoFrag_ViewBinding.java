/*
 * Binds seven views of ConfirmExamInfoFrag and routes taps on the date button to its DatePicker
 * method. Two of the views, refreshLayout and spinnerHolder, are bound untyped as plain View. The
 * others are cast to RecyclerView, SwipeRefreshLayout, TextView and Spinner. The date button
 * itself is kept only in this object, so unbind can remove its listener after clearing the fields.
 */
package calvovo.ctf.smartlearning.fragment.exam;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ConfirmExamInfoFrag_ViewBinding implements Unbinder {
  private ConfirmExamInfoFrag target;

  /**
   * Kept so unbind can detach the listener; the fragment has no field for this button.
   */
  private View confirmDateBtnView;

  @UiThread
  public ConfirmExamInfoFrag_ViewBinding(final ConfirmExamInfoFrag target, View source) {
    this.target = target;

    View view;
    // Untyped lookup: only the presence of the id is checked, whatever View class it holds.
    target.refreshLayout = Utils.findRequiredView(source, R.id.confirm_exam_info_page, "field 'refreshLayout'");
    target.list = Utils.findRequiredViewAsType(source, R.id.confirm_exam_list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.confirm_info_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.confirm_exam_info_title, "field 'title'", TextView.class);
    target.paperSpinner = Utils.findRequiredViewAsType(source, R.id.confirm_paper_spinner, "field 'paperSpinner'", Spinner.class);
    // dateText comes from its own id, distinct from the clickable date button bound below.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.confirm_date_btn_text, "field 'dateText'", TextView.class);
    target.spinnerHolder = Utils.findRequiredView(source, R.id.confirm_exam_list_spinner_holder, "field 'spinnerHolder'");
    view = Utils.findRequiredView(source, R.id.confirm_date_btn, "method 'DatePicker'");
    confirmDateBtnView = view;
    // Debounced, so rapid taps reach DatePicker only once per main-thread cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DatePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmExamInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.list = null;
    target.refresh = null;
    target.title = null;
    target.paperSpinner = null;
    target.dateText = null;
    target.spinnerHolder = null;

    // Detaching the listener removes the view's reference to the fragment through the anonymous
    // class.
    confirmDateBtnView.setOnClickListener(null);
    confirmDateBtnView = null;
  }
}
