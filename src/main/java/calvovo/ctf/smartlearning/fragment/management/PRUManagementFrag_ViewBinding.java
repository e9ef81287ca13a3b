/*
 * Binds PRUManagementFrag's dashboard. The root layout, three count texts and a swipe-refresh
 * container become fields. Seven card buttons are each stored as CardView fields and wired to
 * open-methods on the fragment, from openRegisteredTrainees() to openRegExamList(). Each card is
 * found once, cast, kept in a view field and given a debounced listener. unbind() nulls all twelve
 * fragment fields, then detaches the seven listeners in the order they were attached, and throws
 * if called twice.
 */
package calvovo.ctf.smartlearning.fragment.management;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class PRUManagementFrag_ViewBinding implements Unbinder {
  private PRUManagementFrag target;

  /**
   * There are seven view fields, one per card, so that unbind() can remove the listeners after the
   * fragment's own CardView fields are already null.
   */
  private View view2131296490;

  private View view2131296542;

  private View view2131296299;

  private View view2131296365;

  private View view2131296366;

  private View view2131296364;

  private View view2131296543;

  @UiThread
  public PRUManagementFrag_ViewBinding(final PRUManagementFrag target, View source) {
    this.target = target;

    View view;
    // main is cast to ConstraintLayout, so the view with this id must be of that class.
    target.main = Utils.findRequiredViewAsType(source, R.id.management_main, "field 'main'", ConstraintLayout.class);
    // The quoted text names both the field and the method, so an IllegalStateException for a
    // missing view points to both uses.
    view = Utils.findRequiredView(source, R.id.reg_profile_btn, "field 'regBtn' and method 'openRegisteredTrainees'");
    target.regBtn = Utils.castView(view, R.id.reg_profile_btn, "field 'regBtn'", CardView.class);
    view2131296490 = view;
    // The debounced listener drops a tap that comes before the previous click's re-enable step has
    // run, so a quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegisteredTrainees();
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_btn, "field 'refBtn' and method 'openReferTrainees'");
    target.refBtn = Utils.castView(view, R.id.refer_btn, "field 'refBtn'", CardView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReferTrainees();
      }
    });
    // The count texts are looked up between the cards, but lookup order has no effect because each
    // search starts again from source.
    target.pendingCount = Utils.findRequiredViewAsType(source, R.id.pending_count_text, "field 'pendingCount'", TextView.class);
    target.cancelCount = Utils.findRequiredViewAsType(source, R.id.pending_cancel_count_text, "field 'cancelCount'", TextView.class);
    target.assignCount = Utils.findRequiredViewAsType(source, R.id.pending_aassign_count_text, "field 'assignCount'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.management_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.admin_assign_btn, "field 'adminAssignBtn' and method 'openAdminAssign'");
    target.adminAssignBtn = Utils.castView(view, R.id.admin_assign_btn, "field 'adminAssignBtn'", CardView.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAdminAssign();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_confirm_btn, "field 'exam_confirm_btn' and method 'openConfirmExam'");
    target.exam_confirm_btn = Utils.castView(view, R.id.exam_confirm_btn, "field 'exam_confirm_btn'", CardView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConfirmExam();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_record_btn, "field 'exam_record_btn' and method 'openExamRecord'");
    target.exam_record_btn = Utils.castView(view, R.id.exam_record_btn, "field 'exam_record_btn'", CardView.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExamRecord();
      }
    });
    // exam_cal_btn opens openExamCal() and my_exam_cal_btn opens openRegExamList(). This mapping
    // exists only in these listeners, so renaming a fragment method means changing it here too.
    view = Utils.findRequiredView(source, R.id.exam_cal_btn, "field 'exam_cal_btn' and method 'openExamCal'");
    target.exam_cal_btn = Utils.castView(view, R.id.exam_cal_btn, "field 'exam_cal_btn'", CardView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExamCal();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exam_cal_btn, "field 'my_exam_cal_btn' and method 'openRegExamList'");
    target.my_exam_cal_btn = Utils.castView(view, R.id.my_exam_cal_btn, "field 'my_exam_cal_btn'", CardView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegExamList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PRUManagementFrag target = this.target;
    // A null target means unbind() already ran, so a repeat call throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.regBtn = null;
    target.refBtn = null;
    target.pendingCount = null;
    target.cancelCount = null;
    target.assignCount = null;
    target.refresh = null;
    target.adminAssignBtn = null;
    target.exam_confirm_btn = null;
    target.exam_record_btn = null;
    target.exam_cal_btn = null;
    target.my_exam_cal_btn = null;

    // Each listener holds the captured target, so leaving any of the seven attached would keep the
    // fragment reachable from its card after unbind().
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
