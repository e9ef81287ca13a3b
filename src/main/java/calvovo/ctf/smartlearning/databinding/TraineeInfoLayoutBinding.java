/*
 * Wraps an inflated trainee_info_layout tree and exposes its views as final fields, so callers do
 * not have to repeat id lookups. Both inflate overloads end in bind, which resolves every required
 * child id in a fixed order and then passes the results to the private constructor. If any id is
 * absent, bind stops at that lookup and throws a NullPointerException naming the resource, so a
 * binding object exists only when all its fields are non-null. The root FrameLayout is stored
 * twice, as rootView and as traineeInfoChild.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TraineeInfoLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind passes the same object again as
   * traineeInfoChild, so both fields refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountLockBtn;

  @NonNull
  public final TextView enrolExamNoResultText;

  @NonNull
  public final RecyclerView enrolExamRecyclerView;

  @NonNull
  public final TextView enrolExamTitleText;

  @NonNull
  public final TextView enrolOfflineCourseNoResultText;

  @NonNull
  public final RecyclerView enrolOfflineCourseRecyclerView;

  @NonNull
  public final TextView enrolOfflineCourseTitleText;

  @NonNull
  public final TextView examPassNoResultText;

  @NonNull
  public final RecyclerView examPassRecyclerView;

  @NonNull
  public final TextView examPassText;

  @NonNull
  public final TextView extendAccountBtn;

  @NonNull
  public final TextView extendAccountDisableBtn;

  @NonNull
  public final SwipeRefreshLayout fragRefresh;

  @NonNull
  public final TextView traineeAgeText;

  @NonNull
  public final TextView traineeEducationText;

  @NonNull
  public final TextView traineeEmailText;

  @NonNull
  public final TextView traineeExpiryText;

  @NonNull
  public final TextView traineeGenderText;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is identical to
   * getRoot() and not a nested child.
   */
  @NonNull
  public final FrameLayout traineeInfoChild;

  @NonNull
  public final TextView traineeLockText;

  @NonNull
  public final TextView traineeNameText;

  @NonNull
  public final TextView traineeOccupationText;

  @NonNull
  public final TextView traineePhoneText;

  /**
   * Private, so only bind calls it, and only after every lookup has returned a view; the
   * references are stored as given, and the NonNull markers rest on bind's null checks.
   */
  private TraineeInfoLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView accountLockBtn,
      @NonNull TextView enrolExamNoResultText, @NonNull RecyclerView enrolExamRecyclerView,
      @NonNull TextView enrolExamTitleText, @NonNull TextView enrolOfflineCourseNoResultText,
      @NonNull RecyclerView enrolOfflineCourseRecyclerView,
      @NonNull TextView enrolOfflineCourseTitleText, @NonNull TextView examPassNoResultText,
      @NonNull RecyclerView examPassRecyclerView, @NonNull TextView examPassText,
      @NonNull TextView extendAccountBtn, @NonNull TextView extendAccountDisableBtn,
      @NonNull SwipeRefreshLayout fragRefresh, @NonNull TextView traineeAgeText,
      @NonNull TextView traineeEducationText, @NonNull TextView traineeEmailText,
      @NonNull TextView traineeExpiryText, @NonNull TextView traineeGenderText,
      @NonNull FrameLayout traineeInfoChild, @NonNull TextView traineeLockText,
      @NonNull TextView traineeNameText, @NonNull TextView traineeOccupationText,
      @NonNull TextView traineePhoneText) {
    this.rootView = rootView;
    this.accountLockBtn = accountLockBtn;
    this.enrolExamNoResultText = enrolExamNoResultText;
    this.enrolExamRecyclerView = enrolExamRecyclerView;
    this.enrolExamTitleText = enrolExamTitleText;
    this.enrolOfflineCourseNoResultText = enrolOfflineCourseNoResultText;
    this.enrolOfflineCourseRecyclerView = enrolOfflineCourseRecyclerView;
    this.enrolOfflineCourseTitleText = enrolOfflineCourseTitleText;
    this.examPassNoResultText = examPassNoResultText;
    this.examPassRecyclerView = examPassRecyclerView;
    this.examPassText = examPassText;
    this.extendAccountBtn = extendAccountBtn;
    this.extendAccountDisableBtn = extendAccountDisableBtn;
    this.fragRefresh = fragRefresh;
    this.traineeAgeText = traineeAgeText;
    this.traineeEducationText = traineeEducationText;
    this.traineeEmailText = traineeEmailText;
    this.traineeExpiryText = traineeExpiryText;
    this.traineeGenderText = traineeGenderText;
    this.traineeInfoChild = traineeInfoChild;
    this.traineeLockText = traineeLockText;
    this.traineeNameText = traineeNameText;
    this.traineeOccupationText = traineeOccupationText;
    this.traineePhoneText = traineePhoneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static TraineeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout params for the root, but
   * attachment is done here by hand rather than by the inflater.
   */
  @NonNull
  public static TraineeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of the
    // parent, which is the view bind expects; attachment happens on the next lines.
    View root = inflater.inflate(R.layout.trainee_info_layout, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree whose root must be a FrameLayout containing every listed id.
   * Lookups run top to bottom, and the first null ends the search. For example, if traineeAgeText
   * is absent, the views after it are never searched and the error names traineeAgeText.
   */
  @NonNull
  public static TraineeInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: break missingId skips the return and falls through to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.accountLockBtn;
      TextView accountLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountLockBtn == null) {
        break missingId;
      }

      id = R.id.enrolExamNoResultText;
      TextView enrolExamNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (enrolExamNoResultText == null) {
        break missingId;
      }

      id = R.id.enrolExamRecyclerView;
      RecyclerView enrolExamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (enrolExamRecyclerView == null) {
        break missingId;
      }

      id = R.id.enrolExamTitleText;
      TextView enrolExamTitleText = ViewBindings.findChildViewById(rootView, id);
      if (enrolExamTitleText == null) {
        break missingId;
      }

      id = R.id.enrolOfflineCourseNoResultText;
      TextView enrolOfflineCourseNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (enrolOfflineCourseNoResultText == null) {
        break missingId;
      }

      id = R.id.enrolOfflineCourseRecyclerView;
      RecyclerView enrolOfflineCourseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (enrolOfflineCourseRecyclerView == null) {
        break missingId;
      }

      id = R.id.enrolOfflineCourseTitleText;
      TextView enrolOfflineCourseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (enrolOfflineCourseTitleText == null) {
        break missingId;
      }

      id = R.id.examPassNoResultText;
      TextView examPassNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (examPassNoResultText == null) {
        break missingId;
      }

      id = R.id.examPassRecyclerView;
      RecyclerView examPassRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (examPassRecyclerView == null) {
        break missingId;
      }

      id = R.id.examPassText;
      TextView examPassText = ViewBindings.findChildViewById(rootView, id);
      if (examPassText == null) {
        break missingId;
      }

      id = R.id.extendAccountBtn;
      TextView extendAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendAccountBtn == null) {
        break missingId;
      }

      id = R.id.extendAccountDisableBtn;
      TextView extendAccountDisableBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendAccountDisableBtn == null) {
        break missingId;
      }

      id = R.id.fragRefresh;
      SwipeRefreshLayout fragRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragRefresh == null) {
        break missingId;
      }

      id = R.id.traineeAgeText;
      TextView traineeAgeText = ViewBindings.findChildViewById(rootView, id);
      if (traineeAgeText == null) {
        break missingId;
      }

      id = R.id.traineeEducationText;
      TextView traineeEducationText = ViewBindings.findChildViewById(rootView, id);
      if (traineeEducationText == null) {
        break missingId;
      }

      id = R.id.traineeEmailText;
      TextView traineeEmailText = ViewBindings.findChildViewById(rootView, id);
      if (traineeEmailText == null) {
        break missingId;
      }

      id = R.id.traineeExpiryText;
      TextView traineeExpiryText = ViewBindings.findChildViewById(rootView, id);
      if (traineeExpiryText == null) {
        break missingId;
      }

      id = R.id.traineeGenderText;
      TextView traineeGenderText = ViewBindings.findChildViewById(rootView, id);
      if (traineeGenderText == null) {
        break missingId;
      }

      // No lookup here, because the root itself is cast. A root of another type throws
      // ClassCastException at this point, but only if the earlier eighteen lookups succeeded; an
      // earlier missing view produces the NullPointerException instead.
      FrameLayout traineeInfoChild = (FrameLayout) rootView;

      id = R.id.traineeLockText;
      TextView traineeLockText = ViewBindings.findChildViewById(rootView, id);
      if (traineeLockText == null) {
        break missingId;
      }

      id = R.id.traineeNameText;
      TextView traineeNameText = ViewBindings.findChildViewById(rootView, id);
      if (traineeNameText == null) {
        break missingId;
      }

      id = R.id.traineeOccupationText;
      TextView traineeOccupationText = ViewBindings.findChildViewById(rootView, id);
      if (traineeOccupationText == null) {
        break missingId;
      }

      id = R.id.traineePhoneText;
      TextView traineePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (traineePhoneText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the root is passed twice, as
      // rootView and as traineeInfoChild.
      return new TraineeInfoLayoutBinding((FrameLayout) rootView, accountLockBtn,
          enrolExamNoResultText, enrolExamRecyclerView, enrolExamTitleText,
          enrolOfflineCourseNoResultText, enrolOfflineCourseRecyclerView,
          enrolOfflineCourseTitleText, examPassNoResultText, examPassRecyclerView, examPassText,
          extendAccountBtn, extendAccountDisableBtn, fragRefresh, traineeAgeText,
          traineeEducationText, traineeEmailText, traineeExpiryText, traineeGenderText,
          traineeInfoChild, traineeLockText, traineeNameText, traineeOccupationText,
          traineePhoneText);
    }
    // getResourceName gives package:type/entry. For a missing phone text this is
    // "calvovo.ctf.smartlearning:id/traineePhoneText".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here reports a missing layout view rather than a null argument; the
    // message is the fixed prefix joined with the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
