/*
 * Wraps one exam cell row built from exam_cell_layout. inflate creates the views and hands the
 * root to bind, which resolves the icon, title, date-time, quota and arrow children by id in a
 * fixed order. It then builds a holder whose final fields keep them. A missing child stops the
 * lookup and raises an exception naming that id, so callers get either a fully bound object or
 * none.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ExamCellLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout that getRoot returns, because bind fills both fields from
   * the root view.
   */
  @NonNull
  public final ConstraintLayout cellTitleView;

  @NonNull
  public final ImageView examCellTitleIcon;

  @NonNull
  public final TextView examCellTitleText;

  @NonNull
  public final TextView examDatetimeText;

  @NonNull
  public final TextView examQuotaText;

  @NonNull
  public final ImageView iconArrow;

  private ExamCellLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellTitleView, @NonNull ImageView examCellTitleIcon,
      @NonNull TextView examCellTitleText, @NonNull TextView examDatetimeText,
      @NonNull TextView examQuotaText, @NonNull ImageView iconArrow) {
    this.rootView = rootView;
    this.cellTitleView = cellTitleView;
    this.examCellTitleIcon = examCellTitleIcon;
    this.examCellTitleText = examCellTitleText;
    this.examDatetimeText = examDatetimeText;
    this.examQuotaText = examQuotaText;
    this.iconArrow = iconArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exam_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamCellLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The title container is the root itself, so it is taken by cast rather than searched;
      // ViewBindings.findChildViewById only looks among the root's descendants.
      ConstraintLayout cellTitleView = (ConstraintLayout) rootView;

      id = R.id.examCellTitleIcon;
      // The lookup result is generic, so a view with this id but of another class fails with a
      // ClassCastException at the assignment rather than through the null check.
      ImageView examCellTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (examCellTitleIcon == null) {
        break missingId;
      }

      id = R.id.examCellTitleText;
      TextView examCellTitleText = ViewBindings.findChildViewById(rootView, id);
      if (examCellTitleText == null) {
        break missingId;
      }

      id = R.id.examDatetimeText;
      TextView examDatetimeText = ViewBindings.findChildViewById(rootView, id);
      if (examDatetimeText == null) {
        break missingId;
      }

      id = R.id.examQuotaText;
      TextView examQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (examQuotaText == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      return new ExamCellLayoutBinding((ConstraintLayout) rootView, cellTitleView, examCellTitleIcon,
          examCellTitleText, examDatetimeText, examQuotaText, iconArrow);
    }
    // Example: if examDatetimeText is absent, id still holds R.id.examDatetimeText and the message
    // ends with its full resource name in package:id/entry form; examQuotaText and iconArrow are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
