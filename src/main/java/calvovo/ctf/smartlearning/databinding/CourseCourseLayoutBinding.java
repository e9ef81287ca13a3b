/*
 * Gives typed access to the views of the course_course_layout resource, whose root is a
 * RelativeLayout. Either inflate method builds the tree and hands its root to bind. bind first
 * takes the root itself as one of the fields, then looks up the four remaining children by id. It
 * returns an immutable holder when all four exist. Otherwise it throws and names the first id that
 * is missing.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class CourseCourseLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the view passed to bind must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either field affect the single
   * root view.
   */
  @NonNull
  public final RelativeLayout courseCourseBox;

  @NonNull
  public final TextView courseCourseDataText;

  @NonNull
  public final TextView courseCourseNameText;

  @NonNull
  public final ImageView courseCourseRecommendIcon;

  @NonNull
  public final TextView courseCourseScoreText;

  private CourseCourseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout courseCourseBox, @NonNull TextView courseCourseDataText,
      @NonNull TextView courseCourseNameText, @NonNull ImageView courseCourseRecommendIcon,
      @NonNull TextView courseCourseScoreText) {
    this.rootView = rootView;
    this.courseCourseBox = courseCourseBox;
    this.courseCourseDataText = courseCourseDataText;
    this.courseCourseNameText = courseCourseNameText;
    this.courseCourseRecommendIcon = courseCourseRecommendIcon;
    this.courseCourseScoreText = courseCourseScoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root for bind, rather than returning
    // the parent.
    View root = inflater.inflate(R.layout.course_course_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCourseLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Cast before any lookup. A root that is not a RelativeLayout therefore fails with
      // ClassCastException before any child is checked. This field needs no null check, because
      // the root was passed in non-null.
      RelativeLayout courseCourseBox = (RelativeLayout) rootView;

      // From here on, id is set before each lookup so that a break reports the right view. The
      // cast above assigns no id, so it can never be the one reported.
      id = R.id.courseCourseDataText;
      TextView courseCourseDataText = ViewBindings.findChildViewById(rootView, id);
      if (courseCourseDataText == null) {
        break missingId;
      }

      id = R.id.courseCourseNameText;
      TextView courseCourseNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseCourseNameText == null) {
        break missingId;
      }

      id = R.id.courseCourseRecommendIcon;
      ImageView courseCourseRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseCourseRecommendIcon == null) {
        break missingId;
      }

      id = R.id.courseCourseScoreText;
      TextView courseCourseScoreText = ViewBindings.findChildViewById(rootView, id);
      if (courseCourseScoreText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields refer to one object.
      return new CourseCourseLayoutBinding((RelativeLayout) rootView, courseCourseBox,
          courseCourseDataText, courseCourseNameText, courseCourseRecommendIcon,
          courseCourseScoreText);
    }
    // The failing id is turned into its resource name so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
