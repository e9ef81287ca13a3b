/*
 * Binds the views of the offline course info layout to typed fields. The inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up each required
 * child by id and builds the binding only when every lookup succeeds. The finished object only
 * holds references: getRoot returns the FrameLayout that bind received, and that same object is
 * also used as fragChild.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class OfflineCourseInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView courseDateText;

  @NonNull
  public final TextView courseEnrollBtn;

  @NonNull
  public final TextView courseEnrolledBtn;

  @NonNull
  public final TextView courseLocationText;

  @NonNull
  public final TextView courseNameText;

  @NonNull
  public final TextView courseQuotaText;

  @NonNull
  public final TextView courseTimeText;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child with this name.
   */
  @NonNull
  public final FrameLayout fragChild;

  @NonNull
  public final SwipeRefreshLayout fragRefresh;

  private OfflineCourseInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView courseDateText, @NonNull TextView courseEnrollBtn,
      @NonNull TextView courseEnrolledBtn, @NonNull TextView courseLocationText,
      @NonNull TextView courseNameText, @NonNull TextView courseQuotaText,
      @NonNull TextView courseTimeText, @NonNull FrameLayout fragChild,
      @NonNull SwipeRefreshLayout fragRefresh) {
    this.rootView = rootView;
    this.courseDateText = courseDateText;
    this.courseEnrollBtn = courseEnrollBtn;
    this.courseEnrolledBtn = courseEnrolledBtn;
    this.courseLocationText = courseLocationText;
    this.courseNameText = courseNameText;
    this.courseQuotaText = courseQuotaText;
    this.courseTimeText = courseTimeText;
    this.fragChild = fragChild;
    this.fragRefresh = fragRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards with addView, so bind gets the layout's
    // own root rather than the parent that attachToRoot true would return. Passing attachToParent
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.offline_course_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCourseInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves the labelled block as soon as a lookup returns null, so only the first
    // missing id is reported. For example, if courseLocationText is absent, id still holds
    // R.id.courseLocationText when control reaches the throw, and the three views found before it
    // are dropped.
    missingId: {
      id = R.id.courseDateText;
      TextView courseDateText = ViewBindings.findChildViewById(rootView, id);
      if (courseDateText == null) {
        break missingId;
      }

      id = R.id.courseEnrollBtn;
      TextView courseEnrollBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseEnrollBtn == null) {
        break missingId;
      }

      id = R.id.courseEnrolledBtn;
      TextView courseEnrolledBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseEnrolledBtn == null) {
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

      id = R.id.courseTimeText;
      TextView courseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (courseTimeText == null) {
        break missingId;
      }

      // The root itself is used as fragChild. The cast throws ClassCastException if the view
      // passed in is not a FrameLayout, before the fragRefresh lookup runs.
      FrameLayout fragChild = (FrameLayout) rootView;

      id = R.id.fragRefresh;
      SwipeRefreshLayout fragRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragRefresh == null) {
        break missingId;
      }

      return new OfflineCourseInfoLayoutBinding((FrameLayout) rootView, courseDateText,
          courseEnrollBtn, courseEnrolledBtn, courseLocationText, courseNameText, courseQuotaText,
          courseTimeText, fragChild, fragRefresh);
    }
    // getResourceName returns the fully qualified package:type/entry form, so the message names
    // the missing view instead of giving a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
