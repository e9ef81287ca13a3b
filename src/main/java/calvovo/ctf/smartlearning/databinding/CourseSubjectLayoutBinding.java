/*
 * Binds the single text child of the course_subject_layout resource, under a RelativeLayout root,
 * to a final field through inflate and bind. bind throws, naming the id, when that child is
 * absent.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class CourseSubjectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView courseSubjectNameText;

  private CourseSubjectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseSubjectNameText) {
    this.rootView = rootView;
    this.courseSubjectNameText = courseSubjectNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams for the root; the root is attached, if at all, by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_subject_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSubjectLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.courseSubjectNameText;
      TextView courseSubjectNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseSubjectNameText == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another ViewGroup type fails
      // here with ClassCastException.
      return new CourseSubjectLayoutBinding((RelativeLayout) rootView, courseSubjectNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, id can only hold R.id.courseSubjectNameText, so this message always
    // names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
