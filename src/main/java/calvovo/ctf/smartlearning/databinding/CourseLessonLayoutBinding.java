/*
 * Binds the three child views of the course_lesson_layout resource, under a LinearLayout root, to
 * final fields. inflate builds the tree and passes its root to bind, which checks each child in
 * order and throws with the name of the first one absent.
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

public final class CourseLessonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseLessonDateText;

  @NonNull
  public final ImageView courseLessonFinishBtn;

  @NonNull
  public final TextView courseLessonNameText;

  private CourseLessonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseLessonDateText, @NonNull ImageView courseLessonFinishBtn,
      @NonNull TextView courseLessonNameText) {
    this.rootView = rootView;
    this.courseLessonDateText = courseLessonDateText;
    this.courseLessonFinishBtn = courseLessonFinishBtn;
    this.courseLessonNameText = courseLessonNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added by hand
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.course_lesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLessonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break leaves this block with id still set to the view just searched, so the code after the
    // block can name that view.
    missingId: {
      id = R.id.courseLessonDateText;
      TextView courseLessonDateText = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonDateText == null) {
        break missingId;
      }

      id = R.id.courseLessonFinishBtn;
      ImageView courseLessonFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonFinishBtn == null) {
        break missingId;
      }

      id = R.id.courseLessonNameText;
      TextView courseLessonNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonNameText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root of some other ViewGroup type fails
      // at this cast with ClassCastException.
      return new CourseLessonLayoutBinding((LinearLayout) rootView, courseLessonDateText,
          courseLessonFinishBtn, courseLessonNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported: with both text views absent, for instance, the
    // message names courseLessonDateText, since it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
