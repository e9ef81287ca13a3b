/*
 * Binds the exam enrollment screen from exam_enroll_frag_layout. bind walks nine child ids in a
 * fixed order, casts the root for the examMain field, and returns a holder whose public final
 * fields give the list, the three spinners, the refresh wrapper and the empty-state box and text.
 * inflate only builds the tree and defers to bind, so both paths share the same checks and error
 * message. Each call yields a new holder around the given views, and the holder keeps no other
 * state.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ExamEnrollFragLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView examEnrollList;

  @NonNull
  public final LinearLayout examListSpinnerHolder;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout examMain;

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
  public final Spinner monthSpinner;

  @NonNull
  public final Spinner paperSpinner;

  private ExamEnrollFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView examEnrollList, @NonNull LinearLayout examListSpinnerHolder,
      @NonNull RelativeLayout examMain, @NonNull LinearLayout examMainBox,
      @NonNull FrameLayout examNoEnrollBox, @NonNull TextView examNoEnrollText,
      @NonNull SwipeRefreshLayout examRefresh, @NonNull Spinner modeSpinner,
      @NonNull Spinner monthSpinner, @NonNull Spinner paperSpinner) {
    this.rootView = rootView;
    this.examEnrollList = examEnrollList;
    this.examListSpinnerHolder = examListSpinnerHolder;
    this.examMain = examMain;
    this.examMainBox = examMainBox;
    this.examNoEnrollBox = examNoEnrollBox;
    this.examNoEnrollText = examNoEnrollText;
    this.examRefresh = examRefresh;
    this.modeSpinner = modeSpinner;
    this.monthSpinner = monthSpinner;
    this.paperSpinner = paperSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamEnrollFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamEnrollFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, which
    // bind needs; the parent still provides layout parameters, and the manual addView then
    // attaches it. With attachToParent true a null parent is not allowed.
    View root = inflater.inflate(R.layout.exam_enroll_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamEnrollFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      // This cast sits between lookups but cannot cause a break, since the root is never searched
      // by id; a root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view exception.
      RelativeLayout examMain = (RelativeLayout) rootView;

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

      // Each lookup reassigns id before searching, so on a break id names the view that was just
      // looked for.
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

      id = R.id.monthSpinner;
      Spinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.paperSpinner;
      Spinner paperSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paperSpinner == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and examMain hold the
      // same object.
      return new ExamEnrollFragLayoutBinding((RelativeLayout) rootView, examEnrollList,
          examListSpinnerHolder, examMain, examMainBox, examNoEnrollBox, examNoEnrollText,
          examRefresh, modeSpinner, monthSpinner, paperSpinner);
    }
    // Example: if the layout lacks monthSpinner, the first seven lookups succeed, id holds
    // R.id.monthSpinner, and the thrown message ends with that id's package:id/monthSpinner name;
    // paperSpinner is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
