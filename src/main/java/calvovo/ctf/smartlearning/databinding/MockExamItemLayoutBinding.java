/*
 * Binds one mock exam list item, exposing its title, date and finish texts, a LinearLayout
 * container and two icons. Both inflate overloads end in bind, which resolves the six child ids in
 * a fixed order and throws NullPointerException naming the first one absent. A caller such as a
 * list adapter can inflate an item once and then update it through these fields.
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

public final class MockExamItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView correctIcon;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final ImageView incorrectIcon;

  @NonNull
  public final TextView mockExamDate;

  /**
   * A child LinearLayout found by id in the item, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout mockExamRedoIde;

  @NonNull
  public final TextView mockExamTitle;

  private MockExamItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView correctIcon, @NonNull TextView finishText,
      @NonNull ImageView incorrectIcon, @NonNull TextView mockExamDate,
      @NonNull LinearLayout mockExamRedoIde, @NonNull TextView mockExamTitle) {
    this.rootView = rootView;
    this.correctIcon = correctIcon;
    this.finishText = finishText;
    this.incorrectIcon = incorrectIcon;
    this.mockExamDate = mockExamDate;
    this.mockExamRedoIde = mockExamRedoIde;
    this.mockExamTitle = mockExamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater: the parent only provides layout parameters, and
    // addView below attaches when requested so that bind still receives the item root.
    View root = inflater.inflate(R.layout.mock_exam_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order and id is set before each one, so if both finishText and
    // mockExamDate are missing, only finishText is reported.
    missingId: {
      id = R.id.correctIcon;
      ImageView correctIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctIcon == null) {
        break missingId;
      }

      id = R.id.finishText;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.incorrectIcon;
      ImageView incorrectIcon = ViewBindings.findChildViewById(rootView, id);
      if (incorrectIcon == null) {
        break missingId;
      }

      id = R.id.mockExamDate;
      TextView mockExamDate = ViewBindings.findChildViewById(rootView, id);
      if (mockExamDate == null) {
        break missingId;
      }

      id = R.id.mockExamRedoIde;
      LinearLayout mockExamRedoIde = ViewBindings.findChildViewById(rootView, id);
      if (mockExamRedoIde == null) {
        break missingId;
      }

      id = R.id.mockExamTitle;
      TextView mockExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (mockExamTitle == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; the root is cast to LinearLayout, which throws
      // ClassCastException for any other view type.
      return new MockExamItemLayoutBinding((LinearLayout) rootView, correctIcon, finishText,
          incorrectIcon, mockExamDate, mockExamRedoIde, mockExamTitle);
    }
    // Turns the failing numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
