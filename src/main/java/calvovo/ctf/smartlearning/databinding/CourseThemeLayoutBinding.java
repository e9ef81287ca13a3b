/*
 * Wraps an inflated course theme row so callers reach its collapse button and name text through
 * typed fields instead of repeated id lookups. Callers either inflate the course_theme_layout
 * resource, which then calls bind, or call bind on a view they already hold. bind checks each
 * required child and either returns a filled binding or throws. The root RelativeLayout doubles as
 * courseThemeBox, so that field, rootView and getRoot all refer to one view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class CourseThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root in both positions.
   */
  @NonNull
  public final RelativeLayout courseThemeBox;

  @NonNull
  public final ImageButton courseThemeCollapseBtn;

  @NonNull
  public final TextView courseThemeNameText;

  private CourseThemeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout courseThemeBox, @NonNull ImageButton courseThemeCollapseBtn,
      @NonNull TextView courseThemeNameText) {
    this.rootView = rootView;
    this.courseThemeBox = courseThemeBox;
    this.courseThemeCollapseBtn = courseThemeCollapseBtn;
    this.courseThemeNameText = courseThemeNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the returned view as the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.course_theme_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseThemeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    RelativeLayout courseThemeBox = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.courseThemeCollapseBtn;
      ImageButton courseThemeCollapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseThemeCollapseBtn == null) {
        break missingId;
      }

      id = R.id.courseThemeNameText;
      TextView courseThemeNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseThemeNameText == null) {
        break missingId;
      }

      return new CourseThemeLayoutBinding((RelativeLayout) rootView, courseThemeBox,
          courseThemeCollapseBtn, courseThemeNameText);
    }
    // id still holds the lookup that failed, so the message reads like "Missing required view with
    // ID: calvovo.ctf.smartlearning:id/courseThemeNameText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
