/*
 * Gives typed access to the views of the course list layout: a RelativeLayout root plus fourteen
 * required descendants. Among them are an EditText with an ImageButton, a SwipeRefreshLayout, a
 * NestedScrollView, a RecyclerView and several TextViews. Both inflate overloads build the tree
 * from courselist_frag_layout and pass it to bind, which can also be called directly on an
 * existing view. bind either returns a binding whose fields are all non-null or throws before any
 * object is built, so a caller never sees a partly filled binding.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class CourselistFragLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind casts the root and stores it here as well, so this field, rootView
   * and getRoot are one view.
   */
  @NonNull
  public final RelativeLayout courseInfoMain;

  @NonNull
  public final RelativeLayout courseListBox;

  @NonNull
  public final FrameLayout courseListHeader;

  @NonNull
  public final TextView courseListNoResultText;

  @NonNull
  public final LinearLayout courseListView;

  @NonNull
  public final LinearLayout courseRankingTab;

  @NonNull
  public final SwipeRefreshLayout courseRefresh;

  @NonNull
  public final FrameLayout courseSearchBox;

  @NonNull
  public final ImageButton courseSearchCancel;

  @NonNull
  public final EditText courseSearchText;

  @NonNull
  public final RecyclerView courseSubjectView;

  @NonNull
  public final TextView mostClickTab;

  @NonNull
  public final TextView mostLikeTab;

  @NonNull
  public final TextView mostRecommendedTab;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so bind is the only place that builds one, and it does so only after all fourteen
   * lookups succeeded.
   */
  private CourselistFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout courseInfoMain, @NonNull RelativeLayout courseListBox,
      @NonNull FrameLayout courseListHeader, @NonNull TextView courseListNoResultText,
      @NonNull LinearLayout courseListView, @NonNull LinearLayout courseRankingTab,
      @NonNull SwipeRefreshLayout courseRefresh, @NonNull FrameLayout courseSearchBox,
      @NonNull ImageButton courseSearchCancel, @NonNull EditText courseSearchText,
      @NonNull RecyclerView courseSubjectView, @NonNull TextView mostClickTab,
      @NonNull TextView mostLikeTab, @NonNull TextView mostRecommendedTab,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.courseInfoMain = courseInfoMain;
    this.courseListBox = courseListBox;
    this.courseListHeader = courseListHeader;
    this.courseListNoResultText = courseListNoResultText;
    this.courseListView = courseListView;
    this.courseRankingTab = courseRankingTab;
    this.courseRefresh = courseRefresh;
    this.courseSearchBox = courseSearchBox;
    this.courseSearchCancel = courseSearchCancel;
    this.courseSearchText = courseSearchText;
    this.courseSubjectView = courseSubjectView;
    this.mostClickTab = mostClickTab;
    this.mostLikeTab = mostLikeTab;
    this.mostRecommendedTab = mostRecommendedTab;
    this.scrollView = scrollView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourselistFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes are dropped; use the three-argument form when the view will sit in a
    // known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourselistFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false returns the layout's own root (attaching here
    // would return parent instead), which bind requires; attaching is done by hand below.
    View root = inflater.inflate(R.layout.courselist_frag_layout, parent, false);
    if (attachToParent) {
      // Adds the view after parent's existing children; a null parent with attachToParent true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourselistFragLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    RelativeLayout courseInfoMain = (RelativeLayout) rootView;

    // Left unassigned at declaration; the later read is legal because the block can only be left
    // by a return or by a break that follows an assignment.
    int id;
    // Breaking out of this labeled block skips the return and lands in the single error path, so
    // fourteen checks share one throw.
    missingId: {
      id = R.id.courseListBox;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing matches.
      RelativeLayout courseListBox = ViewBindings.findChildViewById(rootView, id);
      if (courseListBox == null) {
        break missingId;
      }

      id = R.id.courseListHeader;
      FrameLayout courseListHeader = ViewBindings.findChildViewById(rootView, id);
      if (courseListHeader == null) {
        break missingId;
      }

      id = R.id.courseListNoResultText;
      TextView courseListNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (courseListNoResultText == null) {
        break missingId;
      }

      id = R.id.courseListView;
      LinearLayout courseListView = ViewBindings.findChildViewById(rootView, id);
      if (courseListView == null) {
        break missingId;
      }

      id = R.id.courseRankingTab;
      LinearLayout courseRankingTab = ViewBindings.findChildViewById(rootView, id);
      if (courseRankingTab == null) {
        break missingId;
      }

      id = R.id.courseRefresh;
      SwipeRefreshLayout courseRefresh = ViewBindings.findChildViewById(rootView, id);
      if (courseRefresh == null) {
        break missingId;
      }

      id = R.id.courseSearchBox;
      FrameLayout courseSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (courseSearchBox == null) {
        break missingId;
      }

      id = R.id.courseSearchCancel;
      ImageButton courseSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (courseSearchCancel == null) {
        break missingId;
      }

      // Lookup order decides what gets reported: with courseSearchText and scrollView both absent,
      // the search stops at courseSearchText, the ninth check, and scrollView is never tried.
      id = R.id.courseSearchText;
      EditText courseSearchText = ViewBindings.findChildViewById(rootView, id);
      if (courseSearchText == null) {
        break missingId;
      }

      id = R.id.courseSubjectView;
      // The result is assigned to a RecyclerView local, so a view with this id but of another type
      // throws ClassCastException here rather than a missing-view error.
      RecyclerView courseSubjectView = ViewBindings.findChildViewById(rootView, id);
      if (courseSubjectView == null) {
        break missingId;
      }

      id = R.id.mostClickTab;
      TextView mostClickTab = ViewBindings.findChildViewById(rootView, id);
      if (mostClickTab == null) {
        break missingId;
      }

      id = R.id.mostLikeTab;
      TextView mostLikeTab = ViewBindings.findChildViewById(rootView, id);
      if (mostLikeTab == null) {
        break missingId;
      }

      id = R.id.mostRecommendedTab;
      TextView mostRecommendedTab = ViewBindings.findChildViewById(rootView, id);
      if (mostRecommendedTab == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Every local is non-null here since each null check above breaks out; rootView is cast
      // again for the root field, giving the same object as courseInfoMain.
      return new CourselistFragLayoutBinding((RelativeLayout) rootView, courseInfoMain,
          courseListBox, courseListHeader, courseListNoResultText, courseListView,
          courseRankingTab, courseRefresh, courseSearchBox, courseSearchCancel, courseSearchText,
          courseSubjectView, mostClickTab, mostLikeTab, mostRecommendedTab, scrollView);
    }
    // id names the failed lookup, for example calvovo.ctf.smartlearning:id/mostLikeTab.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
