/*
 * Connects a PaperExamListFrag to its inflated layout. The constructor looks up twelve views under
 * source and stores them in the fragment's fields, then wires the date button so that a click
 * calls target.DatePicker(). unbind() reverses this by nulling those fields and detaching the
 * listener, and it may run only once per binding. The constructor must run on the UI thread once
 * the layout exists.
 */
package calvovo.ctf.smartlearning.fragment.exam.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import calvovo.ctf.smartlearning.R;

public class PaperExamListFrag_ViewBinding implements Unbinder {
  private PaperExamListFrag target;

  /**
   * Held only so unbind() can remove the date button's click listener; the fragment gets no field
   * for this button.
   */
  private View view2131296473;

  @UiThread
  public PaperExamListFrag_ViewBinding(final PaperExamListFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted field name in the message, if the
    // id is absent under source or the view is not of the given class. A layout change therefore
    // fails here rather than later with a null field.
    target.list = Utils.findRequiredViewAsType(source, R.id.exam_enroll_list, "field 'list'", RecyclerView.class);
    target.noEnroll = Utils.findRequiredViewAsType(source, R.id.exam_no_enroll_box, "field 'noEnroll'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.exam_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_btn_text, "field 'dateText'", TextView.class);
    target.main = Utils.findRequiredView(source, R.id.exam_main_box, "field 'main'");
    target.pending = Utils.findRequiredViewAsType(source, R.id.record_pending_btn, "field 'pending'", RadioButton.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.record_accept_btn, "field 'accept'", RadioButton.class);
    target.cancelled = Utils.findRequiredViewAsType(source, R.id.record_confirm_btn, "field 'cancelled'", RadioButton.class);
    target.paperSpinner = Utils.findRequiredViewAsType(source, R.id.paper_spinner, "field 'paperSpinner'", Spinner.class);
    target.modeSpinner = Utils.findRequiredViewAsType(source, R.id.mode_spinner, "field 'modeSpinner'", Spinner.class);
    target.spinnerHolder = Utils.findRequiredView(source, R.id.exam_list_spinner_holder, "field 'spinnerHolder'");
    target.group = Utils.findRequiredViewAsType(source, R.id.record_group, "field 'group'", SegmentedGroup.class);
    // Only a listener is set here. DebouncingOnClickListener drops a tap that comes before the
    // main thread has run the re-enable step posted by the previous click, so a quick double tap
    // calls DatePicker() once.
    view = Utils.findRequiredView(source, R.id.date_btn, "method 'DatePicker'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DatePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperExamListFrag target = this.target;
    // Because target is cleared before the fields, a second unbind() call fails here instead of
    // running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.noEnroll = null;
    target.refreshLayout = null;
    target.dateText = null;
    target.main = null;
    target.pending = null;
    target.accept = null;
    target.cancelled = null;
    target.paperSpinner = null;
    target.modeSpinner = null;
    target.spinnerHolder = null;
    target.group = null;

    // The anonymous listener captured target, so leaving it attached would keep the fragment
    // reachable from the date button after unbind().
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
