/*
 * Binds the views of one offline-course cell, whose root is a ConstraintLayout, to typed final
 * fields so callers skip repeated lookups. Either inflate variant builds the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and creates the instance
 * only when all six are found. Otherwise it throws a NullPointerException naming the first missing
 * id, so a partly bound cell is never returned.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TraineeRegisterOfflineCourseCellLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that cellTitleView holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout cellTitleView;

  @NonNull
  public final TextView courseCellTitleText;

  @NonNull
  public final CheckBox courseCheckBox;

  @NonNull
  public final TextView courseDateText;

  @NonNull
  public final TextView courseErrorText;

  @NonNull
  public final TextView courseQuotaText;

  @NonNull
  public final TextView courseTimeText;

  @NonNull
  public final TextView locationText;

  private TraineeRegisterOfflineCourseCellLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellTitleView, @NonNull TextView courseCellTitleText,
      @NonNull CheckBox courseCheckBox, @NonNull TextView courseDateText,
      @NonNull TextView courseErrorText, @NonNull TextView courseQuotaText,
      @NonNull TextView courseTimeText, @NonNull TextView locationText) {
    this.rootView = rootView;
    this.cellTitleView = cellTitleView;
    this.courseCellTitleText = courseCellTitleText;
    this.courseCheckBox = courseCheckBox;
    this.courseDateText = courseDateText;
    this.courseErrorText = courseErrorText;
    this.courseQuotaText = courseQuotaText;
    this.courseTimeText = courseTimeText;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params built against
   * a parent.
   */
  @NonNull
  public static TraineeRegisterOfflineCourseCellLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraineeRegisterOfflineCourseCellLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only shapes the root's layout params;
    // attaching is left to the explicit addView below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.trainee_register_offline_course_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraineeRegisterOfflineCourseCellLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any
      // child lookup runs.
      ConstraintLayout cellTitleView = (ConstraintLayout) rootView;

      id = R.id.courseCellTitleText;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The generic assignment casts the result, so a view of the wrong type with this id throws a
      // ClassCastException.
      TextView courseCellTitleText = ViewBindings.findChildViewById(rootView, id);
      if (courseCellTitleText == null) {
        break missingId;
      }

      id = R.id.courseCheckBox;
      CheckBox courseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (courseCheckBox == null) {
        break missingId;
      }

      id = R.id.courseDateText;
      TextView courseDateText = ViewBindings.findChildViewById(rootView, id);
      if (courseDateText == null) {
        break missingId;
      }

      id = R.id.courseErrorText;
      TextView courseErrorText = ViewBindings.findChildViewById(rootView, id);
      if (courseErrorText == null) {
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

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      return new TraineeRegisterOfflineCourseCellLayoutBinding((ConstraintLayout) rootView,
          cellTitleView, courseCellTitleText, courseCheckBox, courseDateText, courseErrorText,
          courseQuotaText, courseTimeText, locationText);
    }
    // id still holds the lookup that failed. For example, if only the date text is absent, the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
