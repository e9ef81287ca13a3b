/*
 * Binds the views of the course_item_layout resource, whose root is a LinearLayout, to typed
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind finds each
 * required child by id in a fixed order and throws naming the first one absent, so an instance
 * only exists when all of them were found.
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

/**
 * Holds only final references, set by bind through the private constructor, so no field changes
 * after construction.
 */
public final class CourseItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout courseItemComp;

  @NonNull
  public final TextView courseItemDescription;

  @NonNull
  public final ImageView courseItemFinishedIcon;

  @NonNull
  public final TextView courseItemFinishedText;

  @NonNull
  public final LinearLayout courseItemIconHolder;

  @NonNull
  public final ImageView courseItemImage;

  @NonNull
  public final TextView courseItemRankText;

  @NonNull
  public final LinearLayout courseItemRecommend;

  @NonNull
  public final TextView courseItemTitle;

  private CourseItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseItemComp, @NonNull TextView courseItemDescription,
      @NonNull ImageView courseItemFinishedIcon, @NonNull TextView courseItemFinishedText,
      @NonNull LinearLayout courseItemIconHolder, @NonNull ImageView courseItemImage,
      @NonNull TextView courseItemRankText, @NonNull LinearLayout courseItemRecommend,
      @NonNull TextView courseItemTitle) {
    this.rootView = rootView;
    this.courseItemComp = courseItemComp;
    this.courseItemDescription = courseItemDescription;
    this.courseItemFinishedIcon = courseItemFinishedIcon;
    this.courseItemFinishedText = courseItemFinishedText;
    this.courseItemIconHolder = courseItemIconHolder;
    this.courseItemImage = courseItemImage;
    this.courseItemRankText = courseItemRankText;
    this.courseItemRecommend = courseItemRecommend;
    this.courseItemTitle = courseItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams for the root, because the inflater never
    // attaches the view; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.course_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the throw, with
    // id set to the view that was not found.
    missingId: {
      id = R.id.courseItemComp;
      LinearLayout courseItemComp = ViewBindings.findChildViewById(rootView, id);
      if (courseItemComp == null) {
        break missingId;
      }

      id = R.id.courseItemDescription;
      TextView courseItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (courseItemDescription == null) {
        break missingId;
      }

      id = R.id.courseItemFinishedIcon;
      ImageView courseItemFinishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseItemFinishedIcon == null) {
        break missingId;
      }

      id = R.id.courseItemFinishedText;
      TextView courseItemFinishedText = ViewBindings.findChildViewById(rootView, id);
      if (courseItemFinishedText == null) {
        break missingId;
      }

      id = R.id.courseItemIconHolder;
      LinearLayout courseItemIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (courseItemIconHolder == null) {
        break missingId;
      }

      id = R.id.courseItemImage;
      ImageView courseItemImage = ViewBindings.findChildViewById(rootView, id);
      if (courseItemImage == null) {
        break missingId;
      }

      id = R.id.courseItemRankText;
      TextView courseItemRankText = ViewBindings.findChildViewById(rootView, id);
      if (courseItemRankText == null) {
        break missingId;
      }

      id = R.id.courseItemRecommend;
      LinearLayout courseItemRecommend = ViewBindings.findChildViewById(rootView, id);
      if (courseItemRecommend == null) {
        break missingId;
      }

      // The last lookup; getting past this check means every child field below the root was found.
      id = R.id.courseItemTitle;
      TextView courseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseItemTitle == null) {
        break missingId;
      }

      // The root is not type-checked before this cast: a root of another ViewGroup type passes
      // every lookup and then fails here with ClassCastException rather than with the missing-view
      // exception.
      return new CourseItemLayoutBinding((LinearLayout) rootView, courseItemComp,
          courseItemDescription, courseItemFinishedIcon, courseItemFinishedText,
          courseItemIconHolder, courseItemImage, courseItemRankText, courseItemRecommend,
          courseItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If courseItemImage were absent, for instance, the lookups before it would succeed and the
    // message would end with that view's resource name, because id was set just before its lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
