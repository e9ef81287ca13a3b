/*
 * Binds the offline course list-item layout, a LinearLayout root holding date, time, title, paper,
 * position, quota and status views, to typed fields. The inflate overloads inflate the layout and
 * delegate to bind. bind fails fast with the resource name of the first absent child, and
 * otherwise passes every view to the private constructor. cellTitleView is the root cast to
 * LinearLayout, so it is the same object that getRoot returns.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class OfflineCourseItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root view in bind rather than found by id, so it is the root and not one of its
   * children.
   */
  @NonNull
  public final LinearLayout cellTitleView;

  @NonNull
  public final TextView courseDateText;

  @NonNull
  public final TextView courseTimeText;

  @NonNull
  public final TextView courseTitleText;

  @NonNull
  public final TextView paperText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView quotaText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private OfflineCourseItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellTitleView, @NonNull TextView courseDateText,
      @NonNull TextView courseTimeText, @NonNull TextView courseTitleText,
      @NonNull TextView paperText, @NonNull TextView positionText, @NonNull TextView quotaText,
      @NonNull ImageView statusIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.cellTitleView = cellTitleView;
    this.courseDateText = courseDateText;
    this.courseTimeText = courseTimeText;
    this.courseTitleText = courseTitleText;
    this.paperText = paperText;
    this.positionText = positionText;
    this.quotaText = quotaText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which bind requires, while
    // still letting a non-null parent supply layout params.
    View root = inflater.inflate(R.layout.offline_course_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCourseItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout cellTitleView = (LinearLayout) rootView;

      id = R.id.courseDateText;
      TextView courseDateText = ViewBindings.findChildViewById(rootView, id);
      if (courseDateText == null) {
        break missingId;
      }

      id = R.id.courseTimeText;
      TextView courseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (courseTimeText == null) {
        break missingId;
      }

      id = R.id.courseTitleText;
      TextView courseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleText == null) {
        break missingId;
      }

      id = R.id.paperText;
      TextView paperText = ViewBindings.findChildViewById(rootView, id);
      if (paperText == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.quotaText;
      TextView quotaText = ViewBindings.findChildViewById(rootView, id);
      if (quotaText == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only once all eight child lookups returned non-null. rootView and cellTitleView
      // both receive the same root object.
      return new OfflineCourseItemLayoutBinding((LinearLayout) rootView, cellTitleView,
          courseDateText, courseTimeText, courseTitleText, paperText, positionText, quotaText,
          statusIcon, statusText);
    }
    // Uses whichever id was stored last before the break and turns it into its resource name for
    // the message. For example, it is R.id.paperText when the three course text views were found
    // but paperText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
