/*
 * Binds a single exam list item from exam_item_layout, exposing the title text and the
 * ConstraintLayout root. inflate creates the tree and bind checks the one required child.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ExamItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView examTitle;

  /**
   * Holds the root view itself, so it and getRoot refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  private ExamItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView examTitle,
      @NonNull ConstraintLayout linearLayout2) {
    this.rootView = rootView;
    this.examTitle = examTitle;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this layout's root; when attachToParent is
    // true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.exam_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.examTitle;
      TextView examTitle = ViewBindings.findChildViewById(rootView, id);
      if (examTitle == null) {
        break missingId;
      }

      // Taken by cast after the title check because findChildViewById searches only below the
      // root; a root of another class throws ClassCastException here.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      return new ExamItemLayoutBinding((ConstraintLayout) rootView, examTitle, linearLayout2);
    }
    // Only examTitle can reach this point, so the message always names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
