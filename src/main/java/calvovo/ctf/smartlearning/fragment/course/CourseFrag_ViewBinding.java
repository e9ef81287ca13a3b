/*
 * Binds the course home screen's views from an inflated layout onto a CourseFrag and routes six
 * clickable views to its handler methods. The constructor looks up each view by resource id,
 * stores it in the fragment's fields, keeps its own reference to each clickable view, and attaches
 * a debounced listener. unbind later clears both sets of references. The constructor needs the
 * layout already inflated into source, and unbind works only once, since a second call finds the
 * target already null and throws.
 */
package calvovo.ctf.smartlearning.fragment.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import calvovo.ctf.smartlearning.R;

public class CourseFrag_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and clicks; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private CourseFrag target;

  /**
   * Clickable views are held here rather than read back from the fragment, because the mock exam
   * view has no fragment field and unbind must still reach every view to detach its listener.
   */
  private View allBtnView;

  private View referBtnView;

  private View calBtnView;

  private View regExamBtnView;

  private View reLogBtnView;

  private View mockExamBtnView;

  @UiThread
  public CourseFrag_ViewBinding(final CourseFrag target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException, with the quoted field and method in its message, if
    // the id is absent from source, so a layout missing any of these views fails at bind time
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.course_all_btn, "field 'all_btn' and method 'openCourseList'");
    // castView checks that the found view is a LinearLayout and throws with the field name
    // otherwise.
    target.all_btn = Utils.castView(view, R.id.course_all_btn, "field 'all_btn'", LinearLayout.class);
    allBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled in the same frame, so a quick double tap opens the course list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCourseList();
      }
    });
    target.highlight = Utils.findRequiredViewAsType(source, R.id.highlight_linear, "field 'highlight'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.course_frag_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.cover_slider = Utils.findRequiredViewAsType(source, R.id.course_cover_slide, "field 'cover_slider'", ViewPager.class);
    target.cover_dots = Utils.findRequiredViewAsType(source, R.id.course_cover_dots, "field 'cover_dots'", TabLayout.class);
    target.cover_slide_box = Utils.findRequiredViewAsType(source, R.id.course_cover_slide_box, "field 'cover_slide_box'", RelativeLayout.class);
    // btnBox, refer, cal, regExam and reLog are stored as plain View, so no type check is made for
    // them.
    target.btnBox = Utils.findRequiredView(source, R.id.course_btn_box, "field 'btnBox'");
    view = Utils.findRequiredView(source, R.id.course_refer_btn, "field 'refer' and method 'forceOpenReferTrainees'");
    target.refer = view;
    referBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forceOpenReferTrainees();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_cal_btn, "field 'cal' and method 'forceOpenExamCal'");
    target.cal = view;
    calBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forceOpenExamCal();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_regexam_btn, "field 'regExam' and method 'openExamDisclaimer'");
    target.regExam = view;
    regExamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExamDisclaimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_reglog_btn, "field 'reLog' and method 'openRegExamList'");
    target.reLog = view;
    reLogBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegExamList();
      }
    });
    // Only the click handler is bound for the mock exam view; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.course_mockexam_btn, "method 'openMockExam'");
    mockExamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMockExam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFrag target = this.target;
    // Reached on a second unbind, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_btn = null;
    target.highlight = null;
    target.refresh = null;
    target.cover_slider = null;
    target.cover_dots = null;
    target.cover_slide_box = null;
    target.btnBox = null;
    target.refer = null;
    target.cal = null;
    target.regExam = null;
    target.reLog = null;

    // Detaching listeners stops clicks on views that outlive the binding from calling into the
    // released fragment.
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    referBtnView.setOnClickListener(null);
    referBtnView = null;
    calBtnView.setOnClickListener(null);
    calBtnView = null;
    regExamBtnView.setOnClickListener(null);
    regExamBtnView = null;
    reLogBtnView.setOnClickListener(null);
    reLogBtnView = null;
    mockExamBtnView.setOnClickListener(null);
    mockExamBtnView = null;
  }
}
