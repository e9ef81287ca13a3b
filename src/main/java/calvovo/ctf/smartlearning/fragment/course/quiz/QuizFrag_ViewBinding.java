/*
 * Binds a quiz screen's views to its fragment and routes six clickable views to its navigation
 * methods through Butter Knife. The constructor fills the pager, page dots, question counter,
 * title, timer text and question-list panel fields. It attaches debounced listeners for previous
 * and next page, back to close, submit and next both to nextPage, the question number to
 * openQuestionList, and the list's back control to closeQuestionList. Each listener's view is kept
 * in a private field so unbind can detach it after nulling the fragment's fields. unbind is
 * single-use.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import calvovo.ctf.smartlearning.R;

public class QuizFrag_ViewBinding implements Unbinder {
  private QuizFrag target;

  /**
   * Each listener-bearing view has its own field; clearing these in unbind drops the anonymous
   * listeners, each of which holds the final target reference.
   */
  private View prePageView;

  private View nextPageView;

  private View backView;

  private View submitView;

  private View questionNoView;

  /**
   * Unlike the other five, the list back control has no fragment field, so this is its only stored
   * reference.
   */
  private View closeQuestionListView;

  @UiThread
  public QuizFrag_ViewBinding(final QuizFrag target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.quiz_pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.quiz_pre_btn, "field 'pre_btn' and method 'prePage'");
    target.pre_btn = Utils.castView(view, R.id.quiz_pre_btn, "field 'pre_btn'", ImageButton.class);
    prePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.quiz_next_btn, "field 'next_btn' and method 'nextPage'");
    target.next_btn = Utils.castView(view, R.id.quiz_next_btn, "field 'next_btn'", ImageButton.class);
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.quiz_title_text, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quiz_back_btn, "field 'back_btn' and method 'close'");
    target.back_btn = Utils.castView(view, R.id.quiz_back_btn, "field 'back_btn'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The submit control calls nextPage, not a separate submit method, so nextPage handles both
    // the next arrow and the submit tap.
    view = Utils.findRequiredView(source, R.id.quiz_submit_btn, "field 'submitBtn' and method 'nextPage'");
    target.submitBtn = Utils.castView(view, R.id.quiz_submit_btn, "field 'submitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    // Tapping the question counter calls openQuestionList; closeQuestionList is bound to
    // quiz_list_back further down.
    view = Utils.findRequiredView(source, R.id.quiz_question_no, "field 'question_no' and method 'openQuestionList'");
    target.question_no = Utils.castView(view, R.id.quiz_question_no, "field 'question_no'", TextView.class);
    questionNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQuestionList();
      }
    });
    target.dots = Utils.findRequiredViewAsType(source, R.id.quiz_dots, "field 'dots'", TabLayout.class);
    target.list_box = Utils.findRequiredViewAsType(source, R.id.quiz_list_box, "field 'list_box'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.quiz_list, "field 'list'", ListView.class);
    target.remainingTime = Utils.findRequiredViewAsType(source, R.id.remaining_time_text, "field 'remainingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quiz_list_back, "method 'closeQuestionList'");
    closeQuestionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeQuestionList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing anything means a repeat call throws at the check
    // above instead of dereferencing the already-nulled view fields.
    this.target = null;

    target.pager = null;
    target.pre_btn = null;
    target.next_btn = null;
    target.title = null;
    target.back_btn = null;
    target.submitBtn = null;
    target.question_no = null;
    target.dots = null;
    target.list_box = null;
    target.list = null;
    target.remainingTime = null;

    // Each listener is removed before its reference is dropped, since afterwards nothing here
    // could reach the view to detach it.
    prePageView.setOnClickListener(null);
    prePageView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    questionNoView.setOnClickListener(null);
    questionNoView = null;
    closeQuestionListView.setOnClickListener(null);
    closeQuestionListView = null;
  }
}
