/*
 * Binds the offline course list screen, a FrameLayout root, to typed final fields. The root
 * contains filter buttons, a status spinner, a RecyclerView, an empty-result text and a refresh
 * layout. Callers inflate through either inflate overload or call bind on an existing view. bind
 * checks nine required children in a fixed order, throws on the first missing one, and otherwise
 * builds the binding. fragChild is the root itself, so it and getRoot refer to the same
 * FrameLayout.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class OfflineCourseListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final TextView courseListNoResultText;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final TextView dateBtn;

  @NonNull
  public final TextView dateBtnText;

  /**
   * Aliases the root rather than a child, so anything done through it acts on the view returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout fragChild;

  @NonNull
  public final LinearLayout fragMain;

  @NonNull
  public final SwipeRefreshLayout fragRefresh;

  @NonNull
  public final TextView locationRemark;

  @NonNull
  public final Spinner statusSpinner;

  private OfflineCourseListLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView allBtn,
      @NonNull TextView courseListNoResultText, @NonNull RecyclerView courseRecyclerView,
      @NonNull TextView dateBtn, @NonNull TextView dateBtnText, @NonNull FrameLayout fragChild,
      @NonNull LinearLayout fragMain, @NonNull SwipeRefreshLayout fragRefresh,
      @NonNull TextView locationRemark, @NonNull Spinner statusSpinner) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.courseListNoResultText = courseListNoResultText;
    this.courseRecyclerView = courseRecyclerView;
    this.dateBtn = dateBtn;
    this.dateBtnText = dateBtnText;
    this.fragChild = fragChild;
    this.fragMain = fragMain;
    this.fragRefresh = fragRefresh;
    this.locationRemark = locationRemark;
    this.statusSpinner = statusSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_course_list_layout, parent, false);
    // Attachment happens after inflation via addView, which needs parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCourseListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still holding that child's resource id. For
    // example, if only allBtn is found, id is R.id.courseListNoResultText at the break and the
    // exception names that view.
    missingId: {
      id = R.id.allBtn;
      TextView allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.courseListNoResultText;
      TextView courseListNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (courseListNoResultText == null) {
        break missingId;
      }

      id = R.id.courseRecyclerView;
      RecyclerView courseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = R.id.dateBtn;
      TextView dateBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateBtn == null) {
        break missingId;
      }

      id = R.id.dateBtnText;
      TextView dateBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dateBtnText == null) {
        break missingId;
      }

      // The root is cast, not looked up by id. A root that is not a FrameLayout fails here with
      // ClassCastException after the first five lookups have passed.
      FrameLayout fragChild = (FrameLayout) rootView;

      id = R.id.fragMain;
      LinearLayout fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
        break missingId;
      }

      id = R.id.fragRefresh;
      SwipeRefreshLayout fragRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragRefresh == null) {
        break missingId;
      }

      id = R.id.locationRemark;
      TextView locationRemark = ViewBindings.findChildViewById(rootView, id);
      if (locationRemark == null) {
        break missingId;
      }

      id = R.id.statusSpinner;
      Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      // Only reached after every lookup above succeeded, so no field of the new binding is null.
      return new OfflineCourseListLayoutBinding((FrameLayout) rootView, allBtn,
          courseListNoResultText, courseRecyclerView, dateBtn, dateBtnText, fragChild, fragMain,
          fragRefresh, locationRemark, statusSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here: an unchecked NullPointerException carrying the resource name
    // of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
