/*
 * Binds the layout for one mock-exam attempt row, exposing its date, number, score and pass/fail
 * texts plus two icons. Both inflate overloads finish in bind, which resolves the seven child ids
 * in a fixed order and throws on the first one absent. Callers such as list adapters can inflate a
 * row once and then update its fields directly.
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

public final class MockExamAttemptItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attemptDateText;

  @NonNull
  public final TextView attemptNumText;

  @NonNull
  public final LinearLayout attemptPassFailBox;

  @NonNull
  public final TextView attemptPassFailText;

  @NonNull
  public final TextView attemptScoreText;

  /**
   * correctIcon and incorrectIcon are both required to exist in the layout; bind fails if either
   * one is missing.
   */
  @NonNull
  public final ImageView correctIcon;

  @NonNull
  public final ImageView incorrectIcon;

  private MockExamAttemptItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attemptDateText, @NonNull TextView attemptNumText,
      @NonNull LinearLayout attemptPassFailBox, @NonNull TextView attemptPassFailText,
      @NonNull TextView attemptScoreText, @NonNull ImageView correctIcon,
      @NonNull ImageView incorrectIcon) {
    this.rootView = rootView;
    this.attemptDateText = attemptDateText;
    this.attemptNumText = attemptNumText;
    this.attemptPassFailBox = attemptPassFailBox;
    this.attemptPassFailText = attemptPassFailText;
    this.attemptScoreText = attemptScoreText;
    this.correctIcon = correctIcon;
    this.incorrectIcon = incorrectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamAttemptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, which matters if the row
    // is later added to a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamAttemptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters; attaching is left to the check below so
    // the layout root is what gets bound.
    View root = inflater.inflate(R.layout.mock_exam_attempt_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamAttemptItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that was not
    // found, for example attemptScoreText when the first four views exist and that one does not.
    missingId: {
      id = R.id.attemptDateText;
      TextView attemptDateText = ViewBindings.findChildViewById(rootView, id);
      if (attemptDateText == null) {
        break missingId;
      }

      id = R.id.attemptNumText;
      TextView attemptNumText = ViewBindings.findChildViewById(rootView, id);
      if (attemptNumText == null) {
        break missingId;
      }

      id = R.id.attemptPassFailBox;
      LinearLayout attemptPassFailBox = ViewBindings.findChildViewById(rootView, id);
      if (attemptPassFailBox == null) {
        break missingId;
      }

      id = R.id.attemptPassFailText;
      TextView attemptPassFailText = ViewBindings.findChildViewById(rootView, id);
      if (attemptPassFailText == null) {
        break missingId;
      }

      id = R.id.attemptScoreText;
      TextView attemptScoreText = ViewBindings.findChildViewById(rootView, id);
      if (attemptScoreText == null) {
        break missingId;
      }

      id = R.id.correctIcon;
      ImageView correctIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctIcon == null) {
        break missingId;
      }

      id = R.id.incorrectIcon;
      ImageView incorrectIcon = ViewBindings.findChildViewById(rootView, id);
      if (incorrectIcon == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast of the root throws ClassCastException if it
      // is not a LinearLayout.
      return new MockExamAttemptItemBinding((LinearLayout) rootView, attemptDateText, attemptNumText,
          attemptPassFailBox, attemptPassFailText, attemptScoreText, correctIcon, incorrectIcon);
    }
    // Builds the error message from the resource name of the failing id; an id unknown to these
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
