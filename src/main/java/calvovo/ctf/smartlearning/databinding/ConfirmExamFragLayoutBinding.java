/*
 * Binds the exam-confirmation fragment layout. Its FrameLayout root holds a ConstraintLayout, a
 * SwipeRefreshLayout, a RecyclerView, a material TextInputLayout with its TextInputEditText, and a
 * text view. inflate builds the tree from R.layout.confirm_exam_frag_layout and calls bind. bind
 * takes the root as confirmExamChild, looks up the other six views and throws on the first one
 * missing. getRoot and confirmExamChild return the same FrameLayout.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import calvovo.ctf.smartlearning.R;

public final class ConfirmExamFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout confirmExamChild;

  @NonNull
  public final RecyclerView confirmExamList;

  @NonNull
  public final ConstraintLayout confirmExamMain;

  @NonNull
  public final SwipeRefreshLayout confirmExamRefresh;

  @NonNull
  public final TextInputLayout confirmSearchBox;

  @NonNull
  public final TextInputEditText confirmSearchText;

  @NonNull
  public final TextView textView5;

  private ConfirmExamFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout confirmExamChild, @NonNull RecyclerView confirmExamList,
      @NonNull ConstraintLayout confirmExamMain,
      @NonNull SwipeRefreshLayout confirmExamRefresh, @NonNull TextInputLayout confirmSearchBox,
      @NonNull TextInputEditText confirmSearchText, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.confirmExamChild = confirmExamChild;
    this.confirmExamList = confirmExamList;
    this.confirmExamMain = confirmExamMain;
    this.confirmExamRefresh = confirmExamRefresh;
    this.confirmSearchBox = confirmSearchBox;
    this.confirmSearchText = confirmSearchText;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmExamFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmExamFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout params during inflation. The root is attached below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.confirm_exam_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmExamFragLayoutBinding bind(@NonNull View rootView) {
    // This is set before the labeled block and before id is declared, so it is never checked or
    // reported missing. The cast throws ClassCastException at once if the root is not a
    // FrameLayout.
    FrameLayout confirmExamChild = (FrameLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id first, so a break leaves the id of the first missing view for the
    // message after the block.
    missingId: {
      id = R.id.confirmExamList;
      RecyclerView confirmExamList = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamList == null) {
        break missingId;
      }

      id = R.id.confirmExamMain;
      ConstraintLayout confirmExamMain = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamMain == null) {
        break missingId;
      }

      id = R.id.confirmExamRefresh;
      SwipeRefreshLayout confirmExamRefresh = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamRefresh == null) {
        break missingId;
      }

      // The resource id is written with underscores while the field uses camel case, so a missing
      // box is reported under the name confirm_search_box, not confirmSearchBox.
      id = R.id.confirm_search_box;
      TextInputLayout confirmSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmSearchBox == null) {
        break missingId;
      }

      id = R.id.confirmSearchText;
      // The edit text is looked up on its own id under the root, not taken from the
      // TextInputLayout, and both are required.
      TextInputEditText confirmSearchText = ViewBindings.findChildViewById(rootView, id);
      if (confirmSearchText == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new ConfirmExamFragLayoutBinding((FrameLayout) rootView, confirmExamChild,
          confirmExamList, confirmExamMain, confirmExamRefresh, confirmSearchBox, confirmSearchText,
          textView5);
    }
    // Example: if textView5 is absent, the five earlier lookups pass, id holds R.id.textView5, and
    // the NullPointerException message ends with its id/textView5 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
