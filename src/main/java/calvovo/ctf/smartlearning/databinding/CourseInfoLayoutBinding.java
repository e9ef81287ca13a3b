/*
 * Binds the views of the course_info_layout resource to typed fields, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by resource id in a fixed order. It throws at the first one it
 * cannot find, naming that id's resource, so an instance exists only when every view field could
 * be filled. The object keeps no state beyond these final references.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which only bind calls, so a caller can read any view field without a null check.
 */
public final class CourseInfoLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view; getRoot exposes it as a FrameLayout, and bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView courseCompleteIcon;

  @NonNull
  public final FrameLayout courseCoverBox;

  @NonNull
  public final TextView courseDateText;

  @NonNull
  public final TextView courseDesText;

  @NonNull
  public final LinearLayout courseDescriptionCompulsoryIconBox;

  @NonNull
  public final LinearLayout courseDescriptionIconBox;

  @NonNull
  public final LinearLayout courseDescriptionRecommendIconBox;

  @NonNull
  public final TextView courseEvalBtn;

  @NonNull
  public final TextView courseFinishText;

  @NonNull
  public final ImageView courseIncompleteIcon;

  /**
   * Refers to the same FrameLayout as rootView, because bind takes it from the root by cast rather
   * than by a child lookup.
   */
  @NonNull
  public final FrameLayout courseInfoBox;

  @NonNull
  public final ImageView courseInfoCoverImg;

  @NonNull
  public final TextView courseInfoEnrollBtn;

  @NonNull
  public final LinearLayout courseInfoHideBox;

  @NonNull
  public final RecyclerView courseInfoLessonList;

  @NonNull
  public final SwipeRefreshLayout courseInfoRefresh;

  @NonNull
  public final LinearLayout courseLikeBox;

  @NonNull
  public final ImageButton courseLikeBtn;

  @NonNull
  public final TextView courseLikeText;

  @NonNull
  public final ImageButton courseOfflineClearBtn;

  @NonNull
  public final Button courseOfflineDownloadBtn;

  @NonNull
  public final TextView courseQuizBtn;

  @NonNull
  public final TextView courseRecommendBtn;

  @NonNull
  public final TextView courseTitleText;

  @NonNull
  public final LinearLayout offlineCourseCancelBox;

  @NonNull
  public final LinearLayout onlineCourseStatusBox;

  @NonNull
  public final ImageView onlineCourseStatusLine;

  /**
   * Private, so bind is the only way to obtain an instance; it stores the references it is given
   * and does no checking of its own, relying on bind to have rejected any missing view.
   */
  private CourseInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView courseCompleteIcon, @NonNull FrameLayout courseCoverBox,
      @NonNull TextView courseDateText, @NonNull TextView courseDesText,
      @NonNull LinearLayout courseDescriptionCompulsoryIconBox,
      @NonNull LinearLayout courseDescriptionIconBox,
      @NonNull LinearLayout courseDescriptionRecommendIconBox, @NonNull TextView courseEvalBtn,
      @NonNull TextView courseFinishText, @NonNull ImageView courseIncompleteIcon,
      @NonNull FrameLayout courseInfoBox, @NonNull ImageView courseInfoCoverImg,
      @NonNull TextView courseInfoEnrollBtn, @NonNull LinearLayout courseInfoHideBox,
      @NonNull RecyclerView courseInfoLessonList, @NonNull SwipeRefreshLayout courseInfoRefresh,
      @NonNull LinearLayout courseLikeBox, @NonNull ImageButton courseLikeBtn,
      @NonNull TextView courseLikeText, @NonNull ImageButton courseOfflineClearBtn,
      @NonNull Button courseOfflineDownloadBtn, @NonNull TextView courseQuizBtn,
      @NonNull TextView courseRecommendBtn, @NonNull TextView courseTitleText,
      @NonNull LinearLayout offlineCourseCancelBox, @NonNull LinearLayout onlineCourseStatusBox,
      @NonNull ImageView onlineCourseStatusLine) {
    this.rootView = rootView;
    this.courseCompleteIcon = courseCompleteIcon;
    this.courseCoverBox = courseCoverBox;
    this.courseDateText = courseDateText;
    this.courseDesText = courseDesText;
    this.courseDescriptionCompulsoryIconBox = courseDescriptionCompulsoryIconBox;
    this.courseDescriptionIconBox = courseDescriptionIconBox;
    this.courseDescriptionRecommendIconBox = courseDescriptionRecommendIconBox;
    this.courseEvalBtn = courseEvalBtn;
    this.courseFinishText = courseFinishText;
    this.courseIncompleteIcon = courseIncompleteIcon;
    this.courseInfoBox = courseInfoBox;
    this.courseInfoCoverImg = courseInfoCoverImg;
    this.courseInfoEnrollBtn = courseInfoEnrollBtn;
    this.courseInfoHideBox = courseInfoHideBox;
    this.courseInfoLessonList = courseInfoLessonList;
    this.courseInfoRefresh = courseInfoRefresh;
    this.courseLikeBox = courseLikeBox;
    this.courseLikeBtn = courseLikeBtn;
    this.courseLikeText = courseLikeText;
    this.courseOfflineClearBtn = courseOfflineClearBtn;
    this.courseOfflineDownloadBtn = courseOfflineDownloadBtn;
    this.courseQuizBtn = courseQuizBtn;
    this.courseRecommendBtn = courseRecommendBtn;
    this.courseTitleText = courseTitleText;
    this.offlineCourseCancelBox = offlineCourseCancelBox;
    this.onlineCourseStatusBox = onlineCourseStatusBox;
    this.onlineCourseStatusLine = onlineCourseStatusLine;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from its layout_
   * attributes; a caller that adds the root to a container later has to supply params itself.
   */
  @NonNull
  public static CourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the parent serves only to build LayoutParams for the
    // root from its layout_ attributes; any attachment happens in the next step, and the returned
    // view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.course_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root is added before bind runs, so it is already in the parent when its
    // children are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    // A required child missing from the inflated layout makes bind throw here, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches course_info_layout, not only one inflated by this class,
   * as long as the root is a FrameLayout and every required id is present below it.
   */
  @NonNull
  public static CourseInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves this labeled block with break, which skips the constructor call
    // and falls through to the throw below it, while id still holds the resource id that was being
    // searched.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names the exact view that was
      // missing; the lookups stop at the first miss, so only one missing id is reported even if
      // several are absent.
      id = R.id.courseCompleteIcon;
      ImageView courseCompleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseCompleteIcon == null) {
        break missingId;
      }

      id = R.id.courseCoverBox;
      FrameLayout courseCoverBox = ViewBindings.findChildViewById(rootView, id);
      if (courseCoverBox == null) {
        break missingId;
      }

      id = R.id.courseDateText;
      TextView courseDateText = ViewBindings.findChildViewById(rootView, id);
      // For example, if courseCompleteIcon and courseCoverBox are found and courseDateText is
      // absent, this break fires with id equal to R.id.courseDateText, and none of the later
      // lookups run.
      if (courseDateText == null) {
        break missingId;
      }

      id = R.id.courseDesText;
      TextView courseDesText = ViewBindings.findChildViewById(rootView, id);
      if (courseDesText == null) {
        break missingId;
      }

      id = R.id.courseDescriptionCompulsoryIconBox;
      LinearLayout courseDescriptionCompulsoryIconBox = ViewBindings.findChildViewById(rootView, id);
      if (courseDescriptionCompulsoryIconBox == null) {
        break missingId;
      }

      id = R.id.courseDescriptionIconBox;
      LinearLayout courseDescriptionIconBox = ViewBindings.findChildViewById(rootView, id);
      if (courseDescriptionIconBox == null) {
        break missingId;
      }

      id = R.id.courseDescriptionRecommendIconBox;
      LinearLayout courseDescriptionRecommendIconBox = ViewBindings.findChildViewById(rootView, id);
      if (courseDescriptionRecommendIconBox == null) {
        break missingId;
      }

      id = R.id.courseEvalBtn;
      TextView courseEvalBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseEvalBtn == null) {
        break missingId;
      }

      id = R.id.courseFinishText;
      TextView courseFinishText = ViewBindings.findChildViewById(rootView, id);
      if (courseFinishText == null) {
        break missingId;
      }

      id = R.id.courseIncompleteIcon;
      ImageView courseIncompleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseIncompleteIcon == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast rather than searched for among the children;
      // the cast runs midway through the lookups, so a root of another type fails here with
      // ClassCastException even when a later id is missing.
      FrameLayout courseInfoBox = (FrameLayout) rootView;

      id = R.id.courseInfoCoverImg;
      ImageView courseInfoCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoCoverImg == null) {
        break missingId;
      }

      id = R.id.courseInfoEnrollBtn;
      TextView courseInfoEnrollBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoEnrollBtn == null) {
        break missingId;
      }

      id = R.id.courseInfoHideBox;
      LinearLayout courseInfoHideBox = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoHideBox == null) {
        break missingId;
      }

      id = R.id.courseInfoLessonList;
      RecyclerView courseInfoLessonList = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoLessonList == null) {
        break missingId;
      }

      id = R.id.courseInfoRefresh;
      SwipeRefreshLayout courseInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoRefresh == null) {
        break missingId;
      }

      id = R.id.courseLikeBox;
      LinearLayout courseLikeBox = ViewBindings.findChildViewById(rootView, id);
      if (courseLikeBox == null) {
        break missingId;
      }

      id = R.id.courseLikeBtn;
      ImageButton courseLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseLikeBtn == null) {
        break missingId;
      }

      id = R.id.courseLikeText;
      TextView courseLikeText = ViewBindings.findChildViewById(rootView, id);
      if (courseLikeText == null) {
        break missingId;
      }

      id = R.id.courseOfflineClearBtn;
      ImageButton courseOfflineClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseOfflineClearBtn == null) {
        break missingId;
      }

      id = R.id.courseOfflineDownloadBtn;
      Button courseOfflineDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseOfflineDownloadBtn == null) {
        break missingId;
      }

      id = R.id.courseQuizBtn;
      TextView courseQuizBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseQuizBtn == null) {
        break missingId;
      }

      id = R.id.courseRecommendBtn;
      TextView courseRecommendBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseRecommendBtn == null) {
        break missingId;
      }

      id = R.id.courseTitleText;
      TextView courseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleText == null) {
        break missingId;
      }

      id = R.id.offlineCourseCancelBox;
      LinearLayout offlineCourseCancelBox = ViewBindings.findChildViewById(rootView, id);
      if (offlineCourseCancelBox == null) {
        break missingId;
      }

      id = R.id.onlineCourseStatusBox;
      LinearLayout onlineCourseStatusBox = ViewBindings.findChildViewById(rootView, id);
      if (onlineCourseStatusBox == null) {
        break missingId;
      }

      id = R.id.onlineCourseStatusLine;
      ImageView onlineCourseStatusLine = ViewBindings.findChildViewById(rootView, id);
      if (onlineCourseStatusLine == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the same cast is applied again to give
      // rootView its FrameLayout type.
      return new CourseInfoLayoutBinding((FrameLayout) rootView, courseCompleteIcon,
          courseCoverBox, courseDateText, courseDesText, courseDescriptionCompulsoryIconBox,
          courseDescriptionIconBox, courseDescriptionRecommendIconBox, courseEvalBtn,
          courseFinishText, courseIncompleteIcon, courseInfoBox, courseInfoCoverImg,
          courseInfoEnrollBtn, courseInfoHideBox, courseInfoLessonList, courseInfoRefresh,
          courseLikeBox, courseLikeBtn, courseLikeText, courseOfflineClearBtn,
          courseOfflineDownloadBtn, courseQuizBtn, courseRecommendBtn, courseTitleText,
          offlineCourseCancelBox, onlineCourseStatusBox, onlineCourseStatusLine);
    }
    // The name has the form package:type/entry, for example
    // calvovo.ctf.smartlearning:id/courseTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message ends with the resource name of
    // the first missing view, so callers see one unchecked exception type for any absent required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
