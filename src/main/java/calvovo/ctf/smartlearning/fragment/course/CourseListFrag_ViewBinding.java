/*
 * Binds the course browsing layout to a CourseListFrag, covering the search controls, the subject
 * and course lists, and three ranking tabs. Each tab is found twice by the same id: once to attach
 * a debounced click that switches the ranking, and once, as a TextView, into the tabs list, so the
 * clicked view and the list entry are the same object. unbind clears the fragment's fields and the
 * tabs list, detaches the three tab listeners, and throws if the binding was already released.
 */
package calvovo.ctf.smartlearning.fragment.course;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class CourseListFrag_ViewBinding implements Unbinder {
  private CourseListFrag target;

  /**
   * Tab views are kept here because the fragment has no field per tab, only the tabs list, which
   * unbind nulls before the listeners are removed.
   */
  private View mostClickedTabView;

  private View mostLikedTabView;

  private View mostRecommendedTabView;

  @UiThread
  public CourseListFrag_ViewBinding(final CourseListFrag target, View source) {
    this.target = target;

    View view;
    target.search_box = Utils.findRequiredViewAsType(source, R.id.course_search_box, "field 'search_box'", FrameLayout.class);
    target.course_refresh = Utils.findRequiredViewAsType(source, R.id.course_refresh, "field 'course_refresh'", SwipeRefreshLayout.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.course_search_text, "field 'search_text'", EditText.class);
    target.search_canel = Utils.findRequiredViewAsType(source, R.id.course_search_cancel, "field 'search_canel'", ImageButton.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.course_list_no_result_text, "field 'noResult'", TextView.class);
    target.subjects_view = Utils.findRequiredViewAsType(source, R.id.course_subject_view, "field 'subjects_view'", RecyclerView.class);
    target.rank_tab = Utils.findRequiredViewAsType(source, R.id.course_ranking_tab, "field 'rank_tab'", LinearLayout.class);
    target.list_box = Utils.findRequiredViewAsType(source, R.id.course_list_box, "field 'list_box'", RelativeLayout.class);
    target.course_list = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'course_list'", LinearLayout.class);
    // The lookup throws IllegalStateException naming changeToMostClicked if the tab id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.mostclick_tab, "method 'changeToMostClicked'");
    mostClickedTabView = view;
    // Debouncing means rapid taps across tabs deliver one ranking change per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToMostClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mostlike_tab, "method 'changeToMostLiked'");
    mostLikedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToMostLiked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mostrecom_tab, "method 'changeToMostRecommended'");
    mostRecommendedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToMostRecommended();
      }
    });
    // The list is built in the order most clicked, most liked, most recommended; each lookup
    // throws rather than returning null, so all three TextViews end up in it, and each tab must
    // really be a TextView or the cast fails.
    target.tabs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.mostclick_tab, "field 'tabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mostlike_tab, "field 'tabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.mostrecom_tab, "field 'tabs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListFrag target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_box = null;
    target.course_refresh = null;
    target.search_text = null;
    target.search_canel = null;
    target.noResult = null;
    target.subjects_view = null;
    target.rank_tab = null;
    target.list_box = null;
    target.course_list = null;
    target.tabs = null;

    // Listeners come off after the fields are cleared, using the references kept by the
    // constructor.
    mostClickedTabView.setOnClickListener(null);
    mostClickedTabView = null;
    mostLikedTabView.setOnClickListener(null);
    mostLikedTabView = null;
    mostRecommendedTabView.setOnClickListener(null);
    mostRecommendedTabView = null;
  }
}
