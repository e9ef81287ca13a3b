/*
 * Exposes the date, exam type, status icon and status text views of my_exam_item_layout through
 * final fields on a LinearLayout-rooted row. inflate creates the row and defers to bind. bind
 * finds the four children in a fixed order and throws a NullPointerException naming the first
 * missing id. Once built, the binding only hands out the views found at bind time and does not
 * look them up again.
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

public final class MyExamItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView examType;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private MyExamItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView examType, @NonNull ImageView statusIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.date = date;
    this.examType = examType;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyExamItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller through
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyExamItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the row's own root, which bind expects. Attachment
    // follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.my_exam_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyExamItemLayoutBinding bind(@NonNull View rootView) {
    // A missing required view is reported by the id of the first lookup that failed.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.examType;
      TextView examType = ViewBindings.findChildViewById(rootView, id);
      if (examType == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      // statusIcon is the only child that is not a TextView. findChildViewById returns the type of
      // the receiving variable, so a view of another type under this id throws ClassCastException
      // rather than being reported as missing.
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must be a LinearLayout or
      // this cast throws.
      return new MyExamItemLayoutBinding((LinearLayout) rootView, date, examType, statusIcon,
          statusText);
    }
    // Converts the failing int id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
