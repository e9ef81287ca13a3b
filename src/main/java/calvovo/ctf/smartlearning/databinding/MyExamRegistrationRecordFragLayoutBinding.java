/*
 * Binds the my_exam_registration_record_frag_layout resource, a FrameLayout root holding filter
 * controls, a date button, two spinners, a swipe-refresh list and an empty-result text. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up eleven required
 * children by id in field order and also takes the root itself as examMain. A single missing child
 * aborts construction with a NullPointerException naming that child. Callers therefore receive
 * either a binding whose twelve public fields are all non-null or an exception.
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

public final class MyExamRegistrationRecordFragLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is stored in examMain.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final TextView dateBtn;

  @NonNull
  public final TextView dateBtnText;

  @NonNull
  public final RecyclerView examEnrollRecyclerView;

  /**
   * examListSpinnerHolder and examListSpinnerHolder2 are separate LinearLayouts, each resolved by
   * its own id.
   */
  @NonNull
  public final LinearLayout examListSpinnerHolder;

  @NonNull
  public final LinearLayout examListSpinnerHolder2;

  @NonNull
  public final FrameLayout examMain;

  @NonNull
  public final LinearLayout examMainBox;

  @NonNull
  public final SwipeRefreshLayout examRefresh;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final Spinner paperSpinner;

  @NonNull
  public final Spinner statusSpinner;

  private MyExamRegistrationRecordFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allBtn, @NonNull TextView dateBtn, @NonNull TextView dateBtnText,
      @NonNull RecyclerView examEnrollRecyclerView,
      @NonNull LinearLayout examListSpinnerHolder, @NonNull LinearLayout examListSpinnerHolder2,
      @NonNull FrameLayout examMain, @NonNull LinearLayout examMainBox,
      @NonNull SwipeRefreshLayout examRefresh, @NonNull TextView noResultText,
      @NonNull Spinner paperSpinner, @NonNull Spinner statusSpinner) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.dateBtn = dateBtn;
    this.dateBtnText = dateBtnText;
    this.examEnrollRecyclerView = examEnrollRecyclerView;
    this.examListSpinnerHolder = examListSpinnerHolder;
    this.examListSpinnerHolder2 = examListSpinnerHolder2;
    this.examMain = examMain;
    this.examMainBox = examMainBox;
    this.examRefresh = examRefresh;
    this.noResultText = noResultText;
    this.paperSpinner = paperSpinner;
    this.statusSpinner = statusSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyExamRegistrationRecordFragLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyExamRegistrationRecordFragLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own root for bind, while parent, if any,
    // still shapes the generated layout params.
    View root = inflater.inflate(R.layout.my_exam_registration_record_frag_layout, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and it requires parent to be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyExamRegistrationRecordFragLayoutBinding bind(@NonNull View rootView) {
    // A missing required view is reported by the id of the first lookup that failed.
    int id;
    missingId: {
      // The id is set before every lookup so that a break leaves it naming exactly the view that
      // came back null.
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

      id = R.id.examEnrollRecyclerView;
      RecyclerView examEnrollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (examEnrollRecyclerView == null) {
        break missingId;
      }

      id = R.id.examListSpinnerHolder;
      LinearLayout examListSpinnerHolder = ViewBindings.findChildViewById(rootView, id);
      if (examListSpinnerHolder == null) {
        break missingId;
      }

      id = R.id.examListSpinnerHolder2;
      LinearLayout examListSpinnerHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (examListSpinnerHolder2 == null) {
        break missingId;
      }

      // The root has this id itself, so it is taken by cast instead of lookup. Because the cast
      // cannot yield null, its place in the sequence never changes which id an error reports.
      FrameLayout examMain = (FrameLayout) rootView;

      id = R.id.examMainBox;
      LinearLayout examMainBox = ViewBindings.findChildViewById(rootView, id);
      if (examMainBox == null) {
        break missingId;
      }

      // For example, if every view up to examMainBox exists but examRefresh does not, id is
      // R.id.examRefresh at the break. The lookups for noResultText and both spinners are then
      // skipped.
      id = R.id.examRefresh;
      SwipeRefreshLayout examRefresh = ViewBindings.findChildViewById(rootView, id);
      if (examRefresh == null) {
        break missingId;
      }

      id = R.id.noResultText;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      // The spinners are resolved last, so a layout missing both is reported only as missing
      // paperSpinner.
      id = R.id.paperSpinner;
      Spinner paperSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paperSpinner == null) {
        break missingId;
      }

      id = R.id.statusSpinner;
      Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and again through examMain, so both
      // fields share one view.
      return new MyExamRegistrationRecordFragLayoutBinding((FrameLayout) rootView, allBtn, dateBtn,
          dateBtnText, examEnrollRecyclerView, examListSpinnerHolder, examListSpinnerHolder2,
          examMain, examMainBox, examRefresh, noResultText, paperSpinner, statusSpinner);
    }
    // getResourceName yields the package:type/name form, giving a message such as "Missing
    // required view with ID: <package>:id/examRefresh" for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
