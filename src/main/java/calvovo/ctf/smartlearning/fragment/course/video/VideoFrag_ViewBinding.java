/*
 * Connects a VideoFrag instance to the views of its inflated layout. The constructor looks up each
 * required view by id and stores six of them in the fragment's fields. It also attaches debounced
 * click listeners to eight views, each forwarding to one fragment method. Views that carry a
 * listener are also kept in this object's own fields so unbind can detach them later. The
 * constructor runs on the UI thread once the layout exists, and unbind can succeed at most once.
 */
package calvovo.ctf.smartlearning.fragment.course.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class VideoFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private VideoFrag target;

  /**
   * Views holding click listeners are kept here only so unbind can remove the listeners; of these,
   * only backBtn and past also appear as fields on the fragment.
   */
  private View backBtnView;

  private View pastBoxView;

  private View submittedBackBtnView;

  private View recordPastSubmitBtnView;

  private View videoFileSelectorView;

  private View videoFileDelView;

  private View videoRecordBtnView;

  private View videoSubmitBtnView;

  @UiThread
  public VideoFrag_ViewBinding(final VideoFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent from source, so a layout without this button fails here instead of later with a
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.video_back_btn, "field 'backBtn' and method 'close'");
    // castView turns a failed cast into IllegalStateException; this same view serves both as a
    // field and as a click target.
    target.backBtn = Utils.castView(view, R.id.video_back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread handler runs again, so
    // a fast double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // These four are plain field lookups with no listener, so unbind only has to null them.
    target.title = Utils.findRequiredViewAsType(source, R.id.video_title_text, "field 'title'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.video_question_content, "field 'question'", TextView.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", ListView.class);
    target.pastVideoList = Utils.findRequiredViewAsType(source, R.id.submitted_video_list, "field 'pastVideoList'", ListView.class);
    // The past-video box is both stored and clickable; tapping it calls hidePast2, while the
    // submitted back button below calls hidePast.
    view = Utils.findRequiredView(source, R.id.past_video_box, "field 'past' and method 'hidePast2'");
    target.past = Utils.castView(view, R.id.past_video_box, "field 'past'", RelativeLayout.class);
    pastBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hidePast2();
      }
    });
    // Method-only bindings keep the view solely in this object; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.submitted_back_btn, "method 'hidePast'");
    submittedBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hidePast();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_record_past_submit_btn, "method 'pastSubmission'");
    recordPastSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pastSubmission();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_file_selector, "method 'videoFileSelect'");
    videoFileSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoFileSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_file_del, "method 'delVideo'");
    videoFileDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_record_btn, "method 'startVideoCam'");
    videoRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVideoCam();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_submit_btn, "method 'submitVideoBtn'");
    videoSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitVideoBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFrag target = this.target;
    // Checking and nulling target first makes a second unbind fail fast instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its old views be collected after the view hierarchy is
    // torn down.
    target.backBtn = null;
    target.title = null;
    target.question = null;
    target.videoList = null;
    target.pastVideoList = null;
    target.past = null;

    // Removing each listener drops the anonymous class's reference to target, so a view that
    // outlives this binding can no longer call into the fragment.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    pastBoxView.setOnClickListener(null);
    pastBoxView = null;
    submittedBackBtnView.setOnClickListener(null);
    submittedBackBtnView = null;
    recordPastSubmitBtnView.setOnClickListener(null);
    recordPastSubmitBtnView = null;
    videoFileSelectorView.setOnClickListener(null);
    videoFileSelectorView = null;
    videoFileDelView.setOnClickListener(null);
    videoFileDelView = null;
    videoRecordBtnView.setOnClickListener(null);
    videoRecordBtnView = null;
    videoSubmitBtnView.setOnClickListener(null);
    videoSubmitBtnView = null;
  }
}
