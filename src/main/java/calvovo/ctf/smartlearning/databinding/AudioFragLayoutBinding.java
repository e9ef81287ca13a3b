/*
 * Builds and holds the audio screen layout. The layout has two ListViews, several RelativeLayout
 * boxes and headers, question and title text, and a set of ImageButton and LinearLayout controls.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind fetches
 * fourteen children by id, in field order, and calls the private constructor only when all exist.
 * The holder keeps these views in final public fields next to the private FrameLayout root that
 * getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AudioFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton audioBackBtn;

  @NonNull
  public final RelativeLayout audioBox;

  @NonNull
  public final ImageButton audioFileDel;

  @NonNull
  public final ImageButton audioFileSelector;

  @NonNull
  public final RelativeLayout audioHeader;

  @NonNull
  public final ListView audioList;

  @NonNull
  public final TextView audioQuestionContent;

  /**
   * audioRecordBtn, audioRecordPastSubmitBtn and audioSubmitBtn are LinearLayout containers, not
   * Button views. The layout must give these ids LinearLayout views for the casts in bind to hold.
   */
  @NonNull
  public final LinearLayout audioRecordBtn;

  @NonNull
  public final LinearLayout audioRecordPastSubmitBtn;

  @NonNull
  public final LinearLayout audioSubmitBtn;

  @NonNull
  public final TextView audioTitleText;

  @NonNull
  public final RelativeLayout pastAudioBox;

  @NonNull
  public final ListView submittedAudioList;

  @NonNull
  public final ImageButton submittedBackBtn;

  /**
   * Private; bind is the only caller, and it passes only references it has checked against null.
   */
  private AudioFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton audioBackBtn, @NonNull RelativeLayout audioBox,
      @NonNull ImageButton audioFileDel, @NonNull ImageButton audioFileSelector,
      @NonNull RelativeLayout audioHeader, @NonNull ListView audioList,
      @NonNull TextView audioQuestionContent, @NonNull LinearLayout audioRecordBtn,
      @NonNull LinearLayout audioRecordPastSubmitBtn, @NonNull LinearLayout audioSubmitBtn,
      @NonNull TextView audioTitleText, @NonNull RelativeLayout pastAudioBox,
      @NonNull ListView submittedAudioList, @NonNull ImageButton submittedBackBtn) {
    this.rootView = rootView;
    this.audioBackBtn = audioBackBtn;
    this.audioBox = audioBox;
    this.audioFileDel = audioFileDel;
    this.audioFileSelector = audioFileSelector;
    this.audioHeader = audioHeader;
    this.audioList = audioList;
    this.audioQuestionContent = audioQuestionContent;
    this.audioRecordBtn = audioRecordBtn;
    this.audioRecordPastSubmitBtn = audioRecordPastSubmitBtn;
    this.audioSubmitBtn = audioSubmitBtn;
    this.audioTitleText = audioTitleText;
    this.pastAudioBox = pastAudioBox;
    this.submittedAudioList = submittedAudioList;
    this.submittedBackBtn = submittedBackBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens only through addView below. That
    // call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audio_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message.
    int id;
    missingId: {
      // Most fields map snake_case ids to camelCase names, but submittedBackBtn uses a camelCase
      // id. Renaming an id in the layout changes the R.id constant that its lookup line needs.
      id = R.id.audio_back_btn;
      ImageButton audioBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBackBtn == null) {
        break missingId;
      }

      id = R.id.audio_box;
      RelativeLayout audioBox = ViewBindings.findChildViewById(rootView, id);
      if (audioBox == null) {
        break missingId;
      }

      id = R.id.audio_file_del;
      ImageButton audioFileDel = ViewBindings.findChildViewById(rootView, id);
      if (audioFileDel == null) {
        break missingId;
      }

      id = R.id.audio_file_selector;
      ImageButton audioFileSelector = ViewBindings.findChildViewById(rootView, id);
      if (audioFileSelector == null) {
        break missingId;
      }

      id = R.id.audio_header;
      RelativeLayout audioHeader = ViewBindings.findChildViewById(rootView, id);
      if (audioHeader == null) {
        break missingId;
      }

      id = R.id.audio_list;
      // audioList and submittedAudioList are separate ids, and bind requires both to be present
      // before it returns.
      ListView audioList = ViewBindings.findChildViewById(rootView, id);
      if (audioList == null) {
        break missingId;
      }

      id = R.id.audio_question_content;
      TextView audioQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (audioQuestionContent == null) {
        break missingId;
      }

      id = R.id.audio_record_btn;
      LinearLayout audioRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordBtn == null) {
        break missingId;
      }

      id = R.id.audio_record_past_submit_btn;
      LinearLayout audioRecordPastSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordPastSubmitBtn == null) {
        break missingId;
      }

      id = R.id.audio_submit_btn;
      LinearLayout audioSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioSubmitBtn == null) {
        break missingId;
      }

      id = R.id.audio_title_text;
      TextView audioTitleText = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleText == null) {
        break missingId;
      }

      id = R.id.past_audio_box;
      RelativeLayout pastAudioBox = ViewBindings.findChildViewById(rootView, id);
      if (pastAudioBox == null) {
        break missingId;
      }

      id = R.id.submitted_audio_list;
      ListView submittedAudioList = ViewBindings.findChildViewById(rootView, id);
      if (submittedAudioList == null) {
        break missingId;
      }

      // Fourteenth and last lookup; if it is the only missing id, the thirteen before it still run
      // first.
      id = R.id.submittedBackBtn;
      ImageButton submittedBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (submittedBackBtn == null) {
        break missingId;
      }

      // All fourteen lookups passed. The root is cast to FrameLayout only here, so a root of
      // another type fails with a ClassCastException after the lookups.
      return new AudioFragLayoutBinding((FrameLayout) rootView, audioBackBtn, audioBox,
          audioFileDel, audioFileSelector, audioHeader, audioList, audioQuestionContent,
          audioRecordBtn, audioRecordPastSubmitBtn, audioSubmitBtn, audioTitleText, pastAudioBox,
          submittedAudioList, submittedBackBtn);
    }
    // Example: if only past_audio_box is absent, the eleven lookups before it succeed, id is
    // R.id.past_audio_box, and the message ends with id/past_audio_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
