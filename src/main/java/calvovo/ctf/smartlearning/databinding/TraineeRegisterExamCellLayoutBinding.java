/*
 * Wraps an inflated trainee_register_exam_cell_layout tree whose ConstraintLayout root is exposed
 * both through getRoot and as cellTitleView. The inflate overloads hand the tree to bind, which
 * finds seven child views in order. It builds the binding only when all seven are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TraineeRegisterExamCellLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view in bind, not from a lookup, so it is the same ConstraintLayout as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout cellTitleView;

  @NonNull
  public final ImageView examCellTitleIcon;

  @NonNull
  public final TextView examCellTitleText;

  @NonNull
  public final CheckBox examCheckBox;

  @NonNull
  public final TextView examDatetimeText;

  @NonNull
  public final TextView examErrorText;

  @NonNull
  public final TextView examQuotaText;

  @NonNull
  public final TextView otherInfoText;

  /**
   * Private and reached only from bind after all seven lookups succeed; stores each reference
   * unchanged.
   */
  private TraineeRegisterExamCellLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellTitleView, @NonNull ImageView examCellTitleIcon,
      @NonNull TextView examCellTitleText, @NonNull CheckBox examCheckBox,
      @NonNull TextView examDatetimeText, @NonNull TextView examErrorText,
      @NonNull TextView examQuotaText, @NonNull TextView otherInfoText) {
    this.rootView = rootView;
    this.cellTitleView = cellTitleView;
    this.examCellTitleIcon = examCellTitleIcon;
    this.examCellTitleText = examCellTitleText;
    this.examCheckBox = examCheckBox;
    this.examDatetimeText = examDatetimeText;
    this.examErrorText = examErrorText;
    this.examQuotaText = examQuotaText;
    this.otherInfoText = otherInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static TraineeRegisterExamCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraineeRegisterExamCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the cell root itself. A null parent combined
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.trainee_register_exam_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding all seven ids; the first missing id in lookup order,
   * for example examCheckBox ahead of examDatetimeText, is the one reported.
   */
  @NonNull
  public static TraineeRegisterExamCellLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException here
      // even when every child id exists.
      ConstraintLayout cellTitleView = (ConstraintLayout) rootView;

      id = R.id.examCellTitleIcon;
      ImageView examCellTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (examCellTitleIcon == null) {
        break missingId;
      }

      id = R.id.examCellTitleText;
      TextView examCellTitleText = ViewBindings.findChildViewById(rootView, id);
      if (examCellTitleText == null) {
        break missingId;
      }

      id = R.id.examCheckBox;
      CheckBox examCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (examCheckBox == null) {
        break missingId;
      }

      id = R.id.examDatetimeText;
      TextView examDatetimeText = ViewBindings.findChildViewById(rootView, id);
      if (examDatetimeText == null) {
        break missingId;
      }

      id = R.id.examErrorText;
      TextView examErrorText = ViewBindings.findChildViewById(rootView, id);
      if (examErrorText == null) {
        break missingId;
      }

      id = R.id.examQuotaText;
      TextView examQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (examQuotaText == null) {
        break missingId;
      }

      id = R.id.otherInfoText;
      TextView otherInfoText = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoText == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is passed twice, once as rootView and once as
      // cellTitleView.
      return new TraineeRegisterExamCellLayoutBinding((ConstraintLayout) rootView, cellTitleView,
          examCellTitleIcon, examCellTitleText, examCheckBox, examDatetimeText, examErrorText,
          examQuotaText, otherInfoText);
    }
    // For example, "calvovo.ctf.smartlearning:id/examQuotaText" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
