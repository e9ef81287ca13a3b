/*
 * Connects the course detail layout to a CourseInfoFrag: twenty-one views are stored in the
 * fragment's fields, and six of them also forward debounced clicks to the quiz, evaluation,
 * offline download, offline clearing, recommendation and enrolment handlers. The constructor reads
 * every view out of source by id, checking its type, and keeps a private reference to each
 * clickable one so unbind can detach its listener. unbind nulls the fragment fields first, then
 * removes and drops the listeners, and throws IllegalStateException if called again after the
 * target is cleared.
 */
package calvovo.ctf.smartlearning.fragment.course;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CourseInfoFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private CourseInfoFrag target;

  /**
   * Private copies of the six clickable views, kept so unbind can remove listeners even though it
   * has already nulled the matching fragment fields.
   */
  private View quizBtnView;

  private View evalBtnView;

  private View offlineDlBtnView;

  private View offlineClearBtnView;

  private View recommendBtnView;

  private View enrollBtnView;

  @UiThread
  public CourseInfoFrag_ViewBinding(final CourseInfoFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, throwing
    // IllegalStateException with the quoted field name if the id is missing or the type differs,
    // so the layout and the fragment's field types must agree.
    target.description = Utils.findRequiredViewAsType(source, R.id.course_des_text, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.course_date_text, "field 'date'", TextView.class);
    target.lesson_list = Utils.findRequiredViewAsType(source, R.id.course_info_lesson_linear, "field 'lesson_list'", RecyclerView.class);
    target.info_box = Utils.findRequiredViewAsType(source, R.id.course_info_box, "field 'info_box'", FrameLayout.class);
    target.finish_icon = Utils.findRequiredViewAsType(source, R.id.course_finish_icon, "field 'finish_icon'", ImageView.class);
    target.finish_text = Utils.findRequiredViewAsType(source, R.id.course_finish_text, "field 'finish_text'", TextView.class);
    target.compulsory_icon_box = Utils.findRequiredViewAsType(source, R.id.course_description_compulsory_icon_box, "field 'compulsory_icon_box'", LinearLayout.class);
    target.recommend_icon_box = Utils.findRequiredViewAsType(source, R.id.course_description_recommend_icon_box, "field 'recommend_icon_box'", LinearLayout.class);
    target.description_icon_box = Utils.findRequiredViewAsType(source, R.id.course_description_icon_box, "field 'description_icon_box'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.course_info_cover_img, "field 'cover'", ImageView.class);
    // The view is found once and reused for the field, the stored reference and the listener, so
    // all three refer to the same object.
    view = Utils.findRequiredView(source, R.id.course_quiz_btn, "field 'quiz_btn' and method 'openQuiz'");
    target.quiz_btn = Utils.castView(view, R.id.course_quiz_btn, "field 'quiz_btn'", LinearLayout.class);
    quizBtnView = view;
    // Debounced: a second click delivered before the first one's frame finishes is ignored, which
    // keeps a fast double tap from opening the quiz twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQuiz();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_eval_btn, "field 'eval_btn' and method 'openEval'");
    target.eval_btn = Utils.castView(view, R.id.course_eval_btn, "field 'eval_btn'", LinearLayout.class);
    evalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEval();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_offline_dl_btn, "field 'offline_dl_btn' and method 'offlineDownload'");
    // The offline download control must be a Button in the layout; any other widget type fails
    // this cast at bind time.
    target.offline_dl_btn = Utils.castView(view, R.id.course_offline_dl_btn, "field 'offline_dl_btn'", Button.class);
    offlineDlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offlineDownload();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.course_info_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.course_offline_clear_btn, "field 'offline_clear_btn' and method 'clearOffline'");
    target.offline_clear_btn = Utils.castView(view, R.id.course_offline_clear_btn, "field 'offline_clear_btn'", ImageButton.class);
    offlineClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearOffline();
      }
    });
    // like_btn is bound as a field only; no click handler is attached here, so any reaction to
    // taps on it must be set up by the fragment itself.
    target.like_btn = Utils.findRequiredViewAsType(source, R.id.course_like_btn, "field 'like_btn'", ImageButton.class);
    target.like_text = Utils.findRequiredViewAsType(source, R.id.course_like_text, "field 'like_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_recommend_btn, "field 'recommend_btn' and method 'openRecommend'");
    target.recommend_btn = Utils.castView(view, R.id.course_recommend_btn, "field 'recommend_btn'", LinearLayout.class);
    recommendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_info_enroll_btn, "field 'enrollBtn' and method 'enrollCourse'");
    target.enrollBtn = Utils.castView(view, R.id.course_info_enroll_btn, "field 'enrollBtn'", Button.class);
    enrollBtnView = view;
    // enrollCourse goes through the same debounce as the other handlers, so a double tap yields a
    // single enrolment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enrollCourse();
      }
    });
    target.hide_box = Utils.findRequiredViewAsType(source, R.id.course_info_hide_box, "field 'hide_box'", LinearLayout.class);
    target.like_box = Utils.findRequiredViewAsType(source, R.id.course_like_box, "field 'like_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInfoFrag target = this.target;
    // A second unbind lands here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment holds no views after its view hierarchy is
    // released.
    target.description = null;
    target.date = null;
    target.lesson_list = null;
    target.info_box = null;
    target.finish_icon = null;
    target.finish_text = null;
    target.compulsory_icon_box = null;
    target.recommend_icon_box = null;
    target.description_icon_box = null;
    target.cover = null;
    target.quiz_btn = null;
    target.eval_btn = null;
    target.offline_dl_btn = null;
    target.refresh = null;
    target.offline_clear_btn = null;
    target.like_btn = null;
    target.like_text = null;
    target.recommend_btn = null;
    target.enrollBtn = null;
    target.hide_box = null;
    target.like_box = null;

    // Listener removal uses the private references, which are still set here although the matching
    // fragment fields were just cleared.
    quizBtnView.setOnClickListener(null);
    quizBtnView = null;
    evalBtnView.setOnClickListener(null);
    evalBtnView = null;
    offlineDlBtnView.setOnClickListener(null);
    offlineDlBtnView = null;
    offlineClearBtnView.setOnClickListener(null);
    offlineClearBtnView = null;
    recommendBtnView.setOnClickListener(null);
    recommendBtnView = null;
    enrollBtnView.setOnClickListener(null);
    enrollBtnView = null;
  }
}
