/*
 * Holds typed references to the views of an exam status cell whose root is a LinearLayout. inflate
 * builds the tree and gives the root to bind. bind first takes the root itself as cellTitleView,
 * then finds two ImageViews and four TextViews by id. A missing child stops bind with a
 * NullPointerException naming that view.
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

public final class ExamStatusCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, the same object that getRoot returns, because bind obtains it by
   * a cast.
   */
  @NonNull
  public final LinearLayout cellTitleView;

  @NonNull
  public final ImageView examCellTitleIcon;

  @NonNull
  public final TextView examCellTitleText;

  @NonNull
  public final TextView examDatetimeText;

  @NonNull
  public final TextView paperText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private ExamStatusCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellTitleView, @NonNull ImageView examCellTitleIcon,
      @NonNull TextView examCellTitleText, @NonNull TextView examDatetimeText,
      @NonNull TextView paperText, @NonNull ImageView statusIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.cellTitleView = cellTitleView;
    this.examCellTitleIcon = examCellTitleIcon;
    this.examCellTitleText = examCellTitleText;
    this.examDatetimeText = examDatetimeText;
    this.paperText = paperText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamStatusCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container provides layout params, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamStatusCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the cell root is returned instead of the parent. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.exam_status_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamStatusCellLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check. findChildViewById could not return the
      // root, since it searches only descendants.
      LinearLayout cellTitleView = (LinearLayout) rootView;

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

      id = R.id.examDatetimeText;
      TextView examDatetimeText = ViewBindings.findChildViewById(rootView, id);
      if (examDatetimeText == null) {
        break missingId;
      }

      id = R.id.paperText;
      TextView paperText = ViewBindings.findChildViewById(rootView, id);
      if (paperText == null) {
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

      return new ExamStatusCellLayoutBinding((LinearLayout) rootView, cellTitleView,
          examCellTitleIcon, examCellTitleText, examDatetimeText, paperText, statusIcon,
          statusText);
    }
    // id holds the first missing view's id, so for example a missing status icon gives a message
    // ending in ":id/statusIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
