/*
 * Wraps the inflated offline course enrollment layout, whose root is a FrameLayout, and gives
 * callers typed references to its text views, cover image, refresh layout and two apply boxes.
 * Both inflate overloads end in bind. bind looks up each required child by id, then either builds
 * the binding through the private constructor or throws when a child is absent. The binding holds
 * no state beyond these final view references. fragChild is not a separate child but the root
 * itself, so it and getRoot return the same view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class OfflineCourseEnrollLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView courseApplyDateText;

  @NonNull
  public final TextView courseDateTimeText;

  @NonNull
  public final TextView courseDeadlineText;

  @NonNull
  public final TextView courseEnrollBtn;

  @NonNull
  public final TextView courseInfoApplyBtn;

  @NonNull
  public final TextView courseInfoAssignBtn;

  @NonNull
  public final ImageView courseInfoCoverImg;

  @NonNull
  public final TextView courseLocationText;

  @NonNull
  public final TextView courseNameText;

  @NonNull
  public final TextView courseQuotaText;

  /**
   * Holds the root FrameLayout itself rather than a descendant, so changes made through it act on
   * the same view that getRoot returns.
   */
  @NonNull
  public final FrameLayout fragChild;

  @NonNull
  public final SwipeRefreshLayout fragRefresh;

  @NonNull
  public final LinearLayout managerApplyBox;

  @NonNull
  public final LinearLayout traineeApplyBox;

  private OfflineCourseEnrollLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView courseApplyDateText, @NonNull TextView courseDateTimeText,
      @NonNull TextView courseDeadlineText, @NonNull TextView courseEnrollBtn,
      @NonNull TextView courseInfoApplyBtn, @NonNull TextView courseInfoAssignBtn,
      @NonNull ImageView courseInfoCoverImg, @NonNull TextView courseLocationText,
      @NonNull TextView courseNameText, @NonNull TextView courseQuotaText,
      @NonNull FrameLayout fragChild, @NonNull SwipeRefreshLayout fragRefresh,
      @NonNull LinearLayout managerApplyBox, @NonNull LinearLayout traineeApplyBox) {
    this.rootView = rootView;
    this.courseApplyDateText = courseApplyDateText;
    this.courseDateTimeText = courseDateTimeText;
    this.courseDeadlineText = courseDeadlineText;
    this.courseEnrollBtn = courseEnrollBtn;
    this.courseInfoApplyBtn = courseInfoApplyBtn;
    this.courseInfoAssignBtn = courseInfoAssignBtn;
    this.courseInfoCoverImg = courseInfoCoverImg;
    this.courseLocationText = courseLocationText;
    this.courseNameText = courseNameText;
    this.courseQuotaText = courseQuotaText;
    this.fragChild = fragChild;
    this.fragRefresh = fragRefresh;
    this.managerApplyBox = managerApplyBox;
    this.traineeApplyBox = traineeApplyBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCourseEnrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCourseEnrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the inflater can build layout params from the
    // parent but leaves attachment to the check below. With false, inflate returns the layout's
    // own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.offline_course_enroll_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCourseEnrollLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view that was not found. For example, if courseApplyDateText and
    // courseDateTimeText are found but courseDeadlineText is not, id still holds
    // R.id.courseDeadlineText when control reaches the message code below.
    missingId: {
      id = R.id.courseApplyDateText;
      TextView courseApplyDateText = ViewBindings.findChildViewById(rootView, id);
      if (courseApplyDateText == null) {
        break missingId;
      }

      id = R.id.courseDateTimeText;
      TextView courseDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (courseDateTimeText == null) {
        break missingId;
      }

      id = R.id.courseDeadlineText;
      TextView courseDeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (courseDeadlineText == null) {
        break missingId;
      }

      id = R.id.courseEnrollBtn;
      TextView courseEnrollBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseEnrollBtn == null) {
        break missingId;
      }

      id = R.id.courseInfoApplyBtn;
      TextView courseInfoApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoApplyBtn == null) {
        break missingId;
      }

      id = R.id.courseInfoAssignBtn;
      TextView courseInfoAssignBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoAssignBtn == null) {
        break missingId;
      }

      id = R.id.courseInfoCoverImg;
      ImageView courseInfoCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoCoverImg == null) {
        break missingId;
      }

      id = R.id.courseLocationText;
      TextView courseLocationText = ViewBindings.findChildViewById(rootView, id);
      if (courseLocationText == null) {
        break missingId;
      }

      id = R.id.courseNameText;
      TextView courseNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseNameText == null) {
        break missingId;
      }

      id = R.id.courseQuotaText;
      TextView courseQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (courseQuotaText == null) {
        break missingId;
      }

      // Casts the root instead of searching for it. A root that is not a FrameLayout fails here
      // with a ClassCastException rather than the missing-view exception.
      FrameLayout fragChild = (FrameLayout) rootView;

      id = R.id.fragRefresh;
      SwipeRefreshLayout fragRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragRefresh == null) {
        break missingId;
      }

      id = R.id.managerApplyBox;
      LinearLayout managerApplyBox = ViewBindings.findChildViewById(rootView, id);
      if (managerApplyBox == null) {
        break missingId;
      }

      id = R.id.traineeApplyBox;
      LinearLayout traineeApplyBox = ViewBindings.findChildViewById(rootView, id);
      if (traineeApplyBox == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new OfflineCourseEnrollLayoutBinding((FrameLayout) rootView, courseApplyDateText,
          courseDateTimeText, courseDeadlineText, courseEnrollBtn, courseInfoApplyBtn,
          courseInfoAssignBtn, courseInfoCoverImg, courseLocationText, courseNameText,
          courseQuotaText, fragChild, fragRefresh, managerApplyBox, traineeApplyBox);
    }
    // Turns the id into its resource name for the message, such as
    // calvovo.ctf.smartlearning:id/courseQuotaText rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking any of these ids fails as soon as bind runs
    // rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
