/*
 * Binds the mock exam detail layout, exposing its title, instructions, average score, past-record
 * text, begin control and the containers around them. bind takes the LinearLayout root as
 * mockDetailChildBox and resolves the other nine ids in a fixed order, throwing on the first one
 * missing; both inflate overloads end in that call. The finished object holds only non-null final
 * references.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class MockExamDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averageScoreText;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextView instructionTitleText;

  /**
   * Typed as a TextView even though the layout uses it as a begin control, so callers set click
   * handling on a TextView.
   */
  @NonNull
  public final TextView mockBeginBtn;

  /**
   * Looked up by id inside the tree, unlike mockDetailChildBox, which is the root itself.
   */
  @NonNull
  public final LinearLayout mockDetailBox;

  /**
   * The same object as rootView, assigned from the root in bind without any lookup.
   */
  @NonNull
  public final LinearLayout mockDetailChildBox;

  @NonNull
  public final ScrollView mockDetailMainBox;

  @NonNull
  public final TextView mockDetailTitle;

  @NonNull
  public final SwipeRefreshLayout mockRefresh;

  @NonNull
  public final TextView pastRecordText;

  private MockExamDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averageScoreText, @NonNull TextView instructionText,
      @NonNull TextView instructionTitleText, @NonNull TextView mockBeginBtn,
      @NonNull LinearLayout mockDetailBox, @NonNull LinearLayout mockDetailChildBox,
      @NonNull ScrollView mockDetailMainBox, @NonNull TextView mockDetailTitle,
      @NonNull SwipeRefreshLayout mockRefresh, @NonNull TextView pastRecordText) {
    this.rootView = rootView;
    this.averageScoreText = averageScoreText;
    this.instructionText = instructionText;
    this.instructionTitleText = instructionTitleText;
    this.mockBeginBtn = mockBeginBtn;
    this.mockDetailBox = mockDetailBox;
    this.mockDetailChildBox = mockDetailChildBox;
    this.mockDetailMainBox = mockDetailMainBox;
    this.mockDetailTitle = mockDetailTitle;
    this.mockRefresh = mockRefresh;
    this.pastRecordText = pastRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here; any attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.mock_exam_detail_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search the id is recorded, so after a break it names the first view not found,
    // for example mockDetailMainBox when the five views before it are all present.
    missingId: {
      id = R.id.averageScoreText;
      TextView averageScoreText = ViewBindings.findChildViewById(rootView, id);
      if (averageScoreText == null) {
        break missingId;
      }

      id = R.id.instructionText;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.instructionTitleText;
      TextView instructionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitleText == null) {
        break missingId;
      }

      id = R.id.mockBeginBtn;
      TextView mockBeginBtn = ViewBindings.findChildViewById(rootView, id);
      if (mockBeginBtn == null) {
        break missingId;
      }

      id = R.id.mockDetailBox;
      LinearLayout mockDetailBox = ViewBindings.findChildViewById(rootView, id);
      if (mockDetailBox == null) {
        break missingId;
      }

      // Taking the root directly means this field cannot cause a break, though a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout mockDetailChildBox = (LinearLayout) rootView;

      id = R.id.mockDetailMainBox;
      ScrollView mockDetailMainBox = ViewBindings.findChildViewById(rootView, id);
      if (mockDetailMainBox == null) {
        break missingId;
      }

      id = R.id.mockDetailTitle;
      TextView mockDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (mockDetailTitle == null) {
        break missingId;
      }

      id = R.id.mockRefresh;
      SwipeRefreshLayout mockRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mockRefresh == null) {
        break missingId;
      }

      id = R.id.pastRecordText;
      TextView pastRecordText = ViewBindings.findChildViewById(rootView, id);
      if (pastRecordText == null) {
        break missingId;
      }

      // Only reached when all nine searched views exist, so every field passed in is non-null.
      return new MockExamDetailLayoutBinding((LinearLayout) rootView, averageScoreText,
          instructionText, instructionTitleText, mockBeginBtn, mockDetailBox, mockDetailChildBox,
          mockDetailMainBox, mockDetailTitle, mockRefresh, pastRecordText);
    }
    // getResourceName yields the full resource name of the failing id for the message, and throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
