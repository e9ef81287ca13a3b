/*
 * Wraps an inflated registered-trainees layout, a FrameLayout root, and exposes its spinner, two
 * segmented radio buttons, refresh layout, list and text views as final fields. Either inflate
 * overload turns the layout resource into a view tree and hands it to bind. bind looks up each
 * child by id and only then calls the private constructor, so every field is non-null once an
 * instance exists. A lookup that finds nothing ends bind with a NullPointerException naming that
 * id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import calvovo.ctf.smartlearning.R;

public final class RegisteredTraineesLayoutBinding implements ViewBinding {
  /**
   * Root of the tree. bind gets it by casting the view it is passed, so a root of any other type
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final RadioButton regAcceptBtn;

  @NonNull
  public final RadioButton regConfirmBtn;

  @NonNull
  public final TextView regInfoText;

  @NonNull
  public final SegmentedGroup regSegmentBox;

  @NonNull
  public final SwipeRefreshLayout registeredRefresh;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout registeredTraineeChild;

  @NonNull
  public final Spinner statusSpinner;

  @NonNull
  public final RecyclerView traineeAcceptedList;

  private RegisteredTraineesLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noResultText, @NonNull RadioButton regAcceptBtn,
      @NonNull RadioButton regConfirmBtn, @NonNull TextView regInfoText,
      @NonNull SegmentedGroup regSegmentBox, @NonNull SwipeRefreshLayout registeredRefresh,
      @NonNull FrameLayout registeredTraineeChild, @NonNull Spinner statusSpinner,
      @NonNull RecyclerView traineeAcceptedList) {
    this.rootView = rootView;
    this.noResultText = noResultText;
    this.regAcceptBtn = regAcceptBtn;
    this.regConfirmBtn = regConfirmBtn;
    this.regInfoText = regInfoText;
    this.regSegmentBox = regSegmentBox;
    this.registeredRefresh = registeredRefresh;
    this.registeredTraineeChild = registeredTraineeChild;
    this.statusSpinner = statusSpinner;
    this.traineeAcceptedList = traineeAcceptedList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisteredTraineesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment. Without a parent the inflater builds no layout
    // params for the root, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisteredTraineesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and passes parent only so the root's layout params come from it.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.registered_trainees_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisteredTraineesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, so when several views are absent the message names the first. For
    // example, with regAcceptBtn and statusSpinner both gone it reports regAcceptBtn.
    missingId: {
      id = R.id.noResultText;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.regAcceptBtn;
      RadioButton regAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (regAcceptBtn == null) {
        break missingId;
      }

      id = R.id.regConfirmBtn;
      RadioButton regConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (regConfirmBtn == null) {
        break missingId;
      }

      id = R.id.regInfoText;
      TextView regInfoText = ViewBindings.findChildViewById(rootView, id);
      if (regInfoText == null) {
        break missingId;
      }

      id = R.id.regSegmentBox;
      SegmentedGroup regSegmentBox = ViewBindings.findChildViewById(rootView, id);
      if (regSegmentBox == null) {
        break missingId;
      }

      id = R.id.registeredRefresh;
      SwipeRefreshLayout registeredRefresh = ViewBindings.findChildViewById(rootView, id);
      if (registeredRefresh == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children and cannot match the
      // root's own id, so the root is reused here instead of being looked up.
      FrameLayout registeredTraineeChild = (FrameLayout) rootView;

      id = R.id.statusSpinner;
      Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      id = R.id.traineeAcceptedList;
      RecyclerView traineeAcceptedList = ViewBindings.findChildViewById(rootView, id);
      if (traineeAcceptedList == null) {
        break missingId;
      }

      return new RegisteredTraineesLayoutBinding((FrameLayout) rootView, noResultText, regAcceptBtn,
          regConfirmBtn, regInfoText, regSegmentBox, registeredRefresh, registeredTraineeChild,
          statusSpinner, traineeAcceptedList);
    }
    // Reached only by a break. id still holds the id of the failed lookup, turned here into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
