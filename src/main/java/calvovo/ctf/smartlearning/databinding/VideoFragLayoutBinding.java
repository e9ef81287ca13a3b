/*
 * Binds the video screen layout, rooted at a FrameLayout, to sixteen typed fields. These are three
 * RelativeLayout containers, four image buttons, three LinearLayouts used as buttons, two
 * ListViews, two RecyclerViews and two texts. inflate builds the view and hands its root to bind.
 * bind looks up all sixteen children by id in declaration order and creates the instance only when
 * each is found. The first id not found is turned into its resource name and thrown in a
 * NullPointerException. The root is not looked up by id; it is kept privately and returned by
 * getRoot.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class VideoFragLayoutBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot. It is not among the sixteen children searched by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout pastVideoBox;

  @NonNull
  public final RecyclerView submissionRecyclerView;

  @NonNull
  public final ImageButton submittedBackBtn;

  /**
   * Declared as a ListView while the submission and video lists below use RecyclerView. Code
   * filling these must use a ListAdapter here and a RecyclerView.Adapter there.
   */
  @NonNull
  public final ListView submittedVideoList;

  @NonNull
  public final ImageButton videoBackBtn;

  @NonNull
  public final RelativeLayout videoBox;

  @NonNull
  public final ImageButton videoFileDel;

  @NonNull
  public final ImageButton videoFileSelector;

  @NonNull
  public final RelativeLayout videoHeader;

  @NonNull
  public final ListView videoList;

  @NonNull
  public final TextView videoQuestionContent;

  /**
   * Typed as a LinearLayout, not a Button. This and the other two button layouts take click
   * listeners like any View, but expose no Button API.
   */
  @NonNull
  public final LinearLayout videoRecordBtn;

  @NonNull
  public final LinearLayout videoRecordPastSubmitBtn;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final LinearLayout videoSubmitBtn;

  @NonNull
  public final TextView videoTitleText;

  private VideoFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout pastVideoBox, @NonNull RecyclerView submissionRecyclerView,
      @NonNull ImageButton submittedBackBtn, @NonNull ListView submittedVideoList,
      @NonNull ImageButton videoBackBtn, @NonNull RelativeLayout videoBox,
      @NonNull ImageButton videoFileDel, @NonNull ImageButton videoFileSelector,
      @NonNull RelativeLayout videoHeader, @NonNull ListView videoList,
      @NonNull TextView videoQuestionContent, @NonNull LinearLayout videoRecordBtn,
      @NonNull LinearLayout videoRecordPastSubmitBtn, @NonNull RecyclerView videoRecyclerView,
      @NonNull LinearLayout videoSubmitBtn, @NonNull TextView videoTitleText) {
    this.rootView = rootView;
    this.pastVideoBox = pastVideoBox;
    this.submissionRecyclerView = submissionRecyclerView;
    this.submittedBackBtn = submittedBackBtn;
    this.submittedVideoList = submittedVideoList;
    this.videoBackBtn = videoBackBtn;
    this.videoBox = videoBox;
    this.videoFileDel = videoFileDel;
    this.videoFileSelector = videoFileSelector;
    this.videoHeader = videoHeader;
    this.videoList = videoList;
    this.videoQuestionContent = videoQuestionContent;
    this.videoRecordBtn = videoRecordBtn;
    this.videoRecordPastSubmitBtn = videoRecordPastSubmitBtn;
    this.videoRecyclerView = videoRecyclerView;
    this.videoSubmitBtn = videoSubmitBtn;
    this.videoTitleText = videoTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout params are not resolved
   * against a parent.
   */
  @NonNull
  public static VideoFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the explicit addView below does the attaching. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.video_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so when a search returns null, id already names
      // the view that failed. For example, if only videoHeader is absent, the first eight lookups
      // pass and the ninth breaks out with that id.
      id = R.id.pastVideoBox;
      RelativeLayout pastVideoBox = ViewBindings.findChildViewById(rootView, id);
      if (pastVideoBox == null) {
        break missingId;
      }

      id = R.id.submissionRecyclerView;
      RecyclerView submissionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (submissionRecyclerView == null) {
        break missingId;
      }

      id = R.id.submittedBackBtn;
      ImageButton submittedBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (submittedBackBtn == null) {
        break missingId;
      }

      id = R.id.submittedVideoList;
      // The typed assignment casts the result. A view with this id that is not a ListView throws a
      // ClassCastException here instead of reaching the missing-id error.
      ListView submittedVideoList = ViewBindings.findChildViewById(rootView, id);
      if (submittedVideoList == null) {
        break missingId;
      }

      id = R.id.videoBackBtn;
      ImageButton videoBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBackBtn == null) {
        break missingId;
      }

      id = R.id.videoBox;
      RelativeLayout videoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoBox == null) {
        break missingId;
      }

      id = R.id.videoFileDel;
      ImageButton videoFileDel = ViewBindings.findChildViewById(rootView, id);
      if (videoFileDel == null) {
        break missingId;
      }

      id = R.id.videoFileSelector;
      ImageButton videoFileSelector = ViewBindings.findChildViewById(rootView, id);
      if (videoFileSelector == null) {
        break missingId;
      }

      id = R.id.videoHeader;
      RelativeLayout videoHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }

      id = R.id.videoList;
      ListView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.videoQuestionContent;
      TextView videoQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (videoQuestionContent == null) {
        break missingId;
      }

      id = R.id.videoRecordBtn;
      LinearLayout videoRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordBtn == null) {
        break missingId;
      }

      id = R.id.videoRecordPastSubmitBtn;
      LinearLayout videoRecordPastSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordPastSubmitBtn == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoSubmitBtn;
      LinearLayout videoSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoSubmitBtn == null) {
        break missingId;
      }

      id = R.id.videoTitleText;
      TextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. Arguments follow the
      // constructor's order; same-typed neighbours such as the two ListViews would compile if
      // swapped, but would bind the wrong views.
      return new VideoFragLayoutBinding((FrameLayout) rootView, pastVideoBox, submissionRecyclerView,
          submittedBackBtn, submittedVideoList, videoBackBtn, videoBox, videoFileDel,
          videoFileSelector, videoHeader, videoList, videoQuestionContent, videoRecordBtn,
          videoRecordPastSubmitBtn, videoRecyclerView, videoSubmitBtn, videoTitleText);
    }
    // Runs only when a lookup broke out of the block, since a full match returns above. The
    // message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
