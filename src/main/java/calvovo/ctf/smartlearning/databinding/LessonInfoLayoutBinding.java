/*
 * Binds the lesson-info layout's views to typed fields so callers can use them without calling
 * findViewById. Both inflate overloads turn R.layout.lesson_info_layout into a view tree, and bind
 * resolves each required child by id. The result is one object that holds the root FrameLayout
 * plus text views, buttons, lists, a scroll view, a refresh layout and a VideoPlayer. If any
 * required id is absent, bind throws instead of returning a partly filled binding, so each public
 * field holds a non-null view once construction succeeds.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;
import calvovo.ctf.smartlearning.customview.VideoPlayer;

public final class LessonInfoLayoutBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same object here and to lessonMain, so the two
   * always refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView courseTitleText;

  @NonNull
  public final LinearLayout dateBox;

  @NonNull
  public final RecyclerView discussList;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final FrameLayout lessonCoverBox;

  @NonNull
  public final ImageView lessonCoverImage;

  @NonNull
  public final VideoPlayer lessonCoverVideo;

  @NonNull
  public final TextView lessonDateText;

  @NonNull
  public final TextView lessonDesText;

  @NonNull
  public final Button lessonInfoCheckInBtn;

  @NonNull
  public final ImageView lessonInfoFinishIcon;

  @NonNull
  public final TextView lessonInfoFinishText;

  @NonNull
  public final LinearLayout lessonInfoHideBox;

  @NonNull
  public final SwipeRefreshLayout lessonInfoRefresh;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, because the child search
   * skips the root.
   */
  @NonNull
  public final FrameLayout lessonMain;

  @NonNull
  public final ImageButton lessonOfflineClearBtn;

  @NonNull
  public final Button lessonOfflineDlBtn;

  @NonNull
  public final LinearLayout lessonQuizButton;

  @NonNull
  public final ImageView lessonQuizButtonBottomLine;

  @NonNull
  public final LinearLayout lessonReplyBtn;

  @NonNull
  public final LinearLayout lessonScormLaunchBox;

  @NonNull
  public final Button lessonScormLaunchBtn;

  @NonNull
  public final NestedScrollView lessonScroll;

  @NonNull
  public final TextView lessonStartDesText;

  @NonNull
  public final RecyclerView lessonTaskGrid;

  @NonNull
  public final Button lessonTopicShowMoreBtn;

  @NonNull
  public final TextView lessonVenueText;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private LessonInfoLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView courseTitleText,
      @NonNull LinearLayout dateBox, @NonNull RecyclerView discussList, @NonNull TextView itemName,
      @NonNull FrameLayout lessonCoverBox, @NonNull ImageView lessonCoverImage,
      @NonNull VideoPlayer lessonCoverVideo, @NonNull TextView lessonDateText,
      @NonNull TextView lessonDesText, @NonNull Button lessonInfoCheckInBtn,
      @NonNull ImageView lessonInfoFinishIcon, @NonNull TextView lessonInfoFinishText,
      @NonNull LinearLayout lessonInfoHideBox, @NonNull SwipeRefreshLayout lessonInfoRefresh,
      @NonNull FrameLayout lessonMain, @NonNull ImageButton lessonOfflineClearBtn,
      @NonNull Button lessonOfflineDlBtn, @NonNull LinearLayout lessonQuizButton,
      @NonNull ImageView lessonQuizButtonBottomLine, @NonNull LinearLayout lessonReplyBtn,
      @NonNull LinearLayout lessonScormLaunchBox, @NonNull Button lessonScormLaunchBtn,
      @NonNull NestedScrollView lessonScroll, @NonNull TextView lessonStartDesText,
      @NonNull RecyclerView lessonTaskGrid, @NonNull Button lessonTopicShowMoreBtn,
      @NonNull TextView lessonVenueText) {
    this.rootView = rootView;
    this.courseTitleText = courseTitleText;
    this.dateBox = dateBox;
    this.discussList = discussList;
    this.itemName = itemName;
    this.lessonCoverBox = lessonCoverBox;
    this.lessonCoverImage = lessonCoverImage;
    this.lessonCoverVideo = lessonCoverVideo;
    this.lessonDateText = lessonDateText;
    this.lessonDesText = lessonDesText;
    this.lessonInfoCheckInBtn = lessonInfoCheckInBtn;
    this.lessonInfoFinishIcon = lessonInfoFinishIcon;
    this.lessonInfoFinishText = lessonInfoFinishText;
    this.lessonInfoHideBox = lessonInfoHideBox;
    this.lessonInfoRefresh = lessonInfoRefresh;
    this.lessonMain = lessonMain;
    this.lessonOfflineClearBtn = lessonOfflineClearBtn;
    this.lessonOfflineDlBtn = lessonOfflineDlBtn;
    this.lessonQuizButton = lessonQuizButton;
    this.lessonQuizButtonBottomLine = lessonQuizButtonBottomLine;
    this.lessonReplyBtn = lessonReplyBtn;
    this.lessonScormLaunchBox = lessonScormLaunchBox;
    this.lessonScormLaunchBtn = lessonScormLaunchBtn;
    this.lessonScroll = lessonScroll;
    this.lessonStartDesText = lessonStartDesText;
    this.lessonTaskGrid = lessonTaskGrid;
    this.lessonTopicShowMoreBtn = lessonTopicShowMoreBtn;
    this.lessonVenueText = lessonVenueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the XML root are not resolved against any
   * container and the returned root is detached.
   */
  @NonNull
  public static LessonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent to build the
    // root's layout parameters while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.lesson_info_layout, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing-id failure can leave the new root already
    // added to parent.
    return bind(root);
  }

  /**
   * Expects the root of a lesson_info_layout tree; the root must be a FrameLayout or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static LessonInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to search for into id before looking it up, so a break
    // leaves id naming the first view not found. For example, if courseTitleText and dateBox both
    // exist but discussList does not, the block exits with id equal to R.id.discussList, and the
    // remaining lookups are not attempted.
    missingId: {
      id = R.id.courseTitleText;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and the result is cast to the declared type of the variable.
      TextView courseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleText == null) {
        break missingId;
      }

      id = R.id.dateBox;
      LinearLayout dateBox = ViewBindings.findChildViewById(rootView, id);
      if (dateBox == null) {
        break missingId;
      }

      id = R.id.discussList;
      RecyclerView discussList = ViewBindings.findChildViewById(rootView, id);
      if (discussList == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.lessonCoverBox;
      FrameLayout lessonCoverBox = ViewBindings.findChildViewById(rootView, id);
      if (lessonCoverBox == null) {
        break missingId;
      }

      id = R.id.lessonCoverImage;
      ImageView lessonCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (lessonCoverImage == null) {
        break missingId;
      }

      id = R.id.lessonCoverVideo;
      VideoPlayer lessonCoverVideo = ViewBindings.findChildViewById(rootView, id);
      if (lessonCoverVideo == null) {
        break missingId;
      }

      id = R.id.lessonDateText;
      TextView lessonDateText = ViewBindings.findChildViewById(rootView, id);
      if (lessonDateText == null) {
        break missingId;
      }

      id = R.id.lessonDesText;
      TextView lessonDesText = ViewBindings.findChildViewById(rootView, id);
      if (lessonDesText == null) {
        break missingId;
      }

      id = R.id.lessonInfoCheckInBtn;
      Button lessonInfoCheckInBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonInfoCheckInBtn == null) {
        break missingId;
      }

      id = R.id.lessonInfoFinishIcon;
      ImageView lessonInfoFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessonInfoFinishIcon == null) {
        break missingId;
      }

      id = R.id.lessonInfoFinishText;
      TextView lessonInfoFinishText = ViewBindings.findChildViewById(rootView, id);
      if (lessonInfoFinishText == null) {
        break missingId;
      }

      id = R.id.lessonInfoHideBox;
      LinearLayout lessonInfoHideBox = ViewBindings.findChildViewById(rootView, id);
      if (lessonInfoHideBox == null) {
        break missingId;
      }

      id = R.id.lessonInfoRefresh;
      SwipeRefreshLayout lessonInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lessonInfoRefresh == null) {
        break missingId;
      }

      // Done at this point in the order, so a missing id among the earlier lookups is reported
      // before a non-FrameLayout root would fail this cast.
      FrameLayout lessonMain = (FrameLayout) rootView;

      id = R.id.lessonOfflineClearBtn;
      ImageButton lessonOfflineClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonOfflineClearBtn == null) {
        break missingId;
      }

      id = R.id.lessonOfflineDlBtn;
      Button lessonOfflineDlBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonOfflineDlBtn == null) {
        break missingId;
      }

      id = R.id.lessonQuizButton;
      LinearLayout lessonQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (lessonQuizButton == null) {
        break missingId;
      }

      id = R.id.lessonQuizButtonBottomLine;
      ImageView lessonQuizButtonBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (lessonQuizButtonBottomLine == null) {
        break missingId;
      }

      id = R.id.lessonReplyBtn;
      LinearLayout lessonReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonReplyBtn == null) {
        break missingId;
      }

      id = R.id.lessonScormLaunchBox;
      LinearLayout lessonScormLaunchBox = ViewBindings.findChildViewById(rootView, id);
      if (lessonScormLaunchBox == null) {
        break missingId;
      }

      id = R.id.lessonScormLaunchBtn;
      Button lessonScormLaunchBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonScormLaunchBtn == null) {
        break missingId;
      }

      id = R.id.lessonScroll;
      NestedScrollView lessonScroll = ViewBindings.findChildViewById(rootView, id);
      if (lessonScroll == null) {
        break missingId;
      }

      id = R.id.lessonStartDesText;
      TextView lessonStartDesText = ViewBindings.findChildViewById(rootView, id);
      if (lessonStartDesText == null) {
        break missingId;
      }

      id = R.id.lessonTaskGrid;
      RecyclerView lessonTaskGrid = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskGrid == null) {
        break missingId;
      }

      id = R.id.lessonTopicShowMoreBtn;
      Button lessonTopicShowMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonTopicShowMoreBtn == null) {
        break missingId;
      }

      id = R.id.lessonVenueText;
      TextView lessonVenueText = ViewBindings.findChildViewById(rootView, id);
      if (lessonVenueText == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the root is cast again and passed both as
      // rootView and, through lessonMain, as a field.
      return new LessonInfoLayoutBinding((FrameLayout) rootView, courseTitleText, dateBox,
          discussList, itemName, lessonCoverBox, lessonCoverImage, lessonCoverVideo,
          lessonDateText, lessonDesText, lessonInfoCheckInBtn, lessonInfoFinishIcon,
          lessonInfoFinishText, lessonInfoHideBox, lessonInfoRefresh, lessonMain,
          lessonOfflineClearBtn, lessonOfflineDlBtn, lessonQuizButton, lessonQuizButtonBottomLine,
          lessonReplyBtn, lessonScormLaunchBox, lessonScormLaunchBtn, lessonScroll,
          lessonStartDesText, lessonTaskGrid, lessonTopicShowMoreBtn, lessonVenueText);
    }
    // getResourceName turns the failing numeric id into its package:type/entry form, for example a
    // name ending in id/discussList, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
