/*
 * Binds the manager exam-enrolment screen layout by inflating it or taking an existing view tree
 * and resolving sixteen typed child references in one pass. Both inflate overloads end in bind,
 * which looks up each required id in a fixed order and stops at the first one not found. The
 * resulting object keeps final references to the root FrameLayout and its children, so callers
 * reach the spinners, list, refresh container and record radio buttons through fields rather than
 * repeated lookups.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class ManagerSelectExamEnrollFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final TextView dateBtn;

  @NonNull
  public final TextView dateBtnText;

  @NonNull
  public final RecyclerView examEnrollList;

  @NonNull
  public final LinearLayout examListSpinnerHolder;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than searching
   * for it.
   */
  @NonNull
  public final FrameLayout examMain;

  @NonNull
  public final LinearLayout examMainBox;

  @NonNull
  public final FrameLayout examNoEnrollBox;

  @NonNull
  public final TextView examNoEnrollText;

  @NonNull
  public final SwipeRefreshLayout examRefresh;

  @NonNull
  public final Spinner modeSpinner;

  @NonNull
  public final Spinner paperSpinner;

  @NonNull
  public final RadioButton recordAcceptBtn;

  @NonNull
  public final RadioButton recordConfirmBtn;

  @NonNull
  public final SegmentedGroup recordGroup;

  @NonNull
  public final RadioButton recordPendingBtn;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private ManagerSelectExamEnrollFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allBtn, @NonNull TextView dateBtn, @NonNull TextView dateBtnText,
      @NonNull RecyclerView examEnrollList, @NonNull LinearLayout examListSpinnerHolder,
      @NonNull FrameLayout examMain, @NonNull LinearLayout examMainBox,
      @NonNull FrameLayout examNoEnrollBox, @NonNull TextView examNoEnrollText,
      @NonNull SwipeRefreshLayout examRefresh, @NonNull Spinner modeSpinner,
      @NonNull Spinner paperSpinner, @NonNull RadioButton recordAcceptBtn,
      @NonNull RadioButton recordConfirmBtn, @NonNull SegmentedGroup recordGroup,
      @NonNull RadioButton recordPendingBtn) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.dateBtn = dateBtn;
    this.dateBtnText = dateBtnText;
    this.examEnrollList = examEnrollList;
    this.examListSpinnerHolder = examListSpinnerHolder;
    this.examMain = examMain;
    this.examMainBox = examMainBox;
    this.examNoEnrollBox = examNoEnrollBox;
    this.examNoEnrollText = examNoEnrollText;
    this.examRefresh = examRefresh;
    this.modeSpinner = modeSpinner;
    this.paperSpinner = paperSpinner;
    this.recordAcceptBtn = recordAcceptBtn;
    this.recordConfirmBtn = recordConfirmBtn;
    this.recordGroup = recordGroup;
    this.recordPendingBtn = recordPendingBtn;
  }

  /**
   * Returns the FrameLayout that inflate created or that was passed to bind, typically handed to
   * the host as its content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ManagerSelectExamEnrollFragLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerSelectExamEnrollFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching even when a parent is given: the parent only
    // supplies layout parameters here, and attaching is done separately below so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.manager_select_exam_enroll_frag_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, and ClassCastException if the root or
   * a found view has a different type than the field expects.
   */
  @NonNull
  public static ManagerSelectExamEnrollFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so after a break id still holds the one
    // that failed; for example, if allBtn and dateBtn exist but dateBtnText does not, the error
    // names dateBtnText and no later ids are checked.
    missingId: {
      id = R.id.allBtn;
      TextView allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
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

      id = R.id.examEnrollList;
      RecyclerView examEnrollList = ViewBindings.findChildViewById(rootView, id);
      if (examEnrollList == null) {
        break missingId;
      }

      id = R.id.examListSpinnerHolder;
      LinearLayout examListSpinnerHolder = ViewBindings.findChildViewById(rootView, id);
      if (examListSpinnerHolder == null) {
        break missingId;
      }

      // The root itself needs no lookup and cannot trigger a break; the cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout examMain = (FrameLayout) rootView;

      id = R.id.examMainBox;
      LinearLayout examMainBox = ViewBindings.findChildViewById(rootView, id);
      if (examMainBox == null) {
        break missingId;
      }

      id = R.id.examNoEnrollBox;
      FrameLayout examNoEnrollBox = ViewBindings.findChildViewById(rootView, id);
      if (examNoEnrollBox == null) {
        break missingId;
      }

      id = R.id.examNoEnrollText;
      TextView examNoEnrollText = ViewBindings.findChildViewById(rootView, id);
      if (examNoEnrollText == null) {
        break missingId;
      }

      id = R.id.examRefresh;
      SwipeRefreshLayout examRefresh = ViewBindings.findChildViewById(rootView, id);
      if (examRefresh == null) {
        break missingId;
      }

      id = R.id.modeSpinner;
      Spinner modeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modeSpinner == null) {
        break missingId;
      }

      id = R.id.paperSpinner;
      Spinner paperSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paperSpinner == null) {
        break missingId;
      }

      id = R.id.recordAcceptBtn;
      RadioButton recordAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordAcceptBtn == null) {
        break missingId;
      }

      id = R.id.recordConfirmBtn;
      RadioButton recordConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordConfirmBtn == null) {
        break missingId;
      }

      id = R.id.recordGroup;
      SegmentedGroup recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.recordPendingBtn;
      RadioButton recordPendingBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordPendingBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen searched views were found, so every field of the new binding
      // is non-null.
      return new ManagerSelectExamEnrollFragLayoutBinding((FrameLayout) rootView, allBtn, dateBtn,
          dateBtnText, examEnrollList, examListSpinnerHolder, examMain, examMainBox,
          examNoEnrollBox, examNoEnrollText, examRefresh, modeSpinner, paperSpinner,
          recordAcceptBtn, recordConfirmBtn, recordGroup, recordPendingBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
