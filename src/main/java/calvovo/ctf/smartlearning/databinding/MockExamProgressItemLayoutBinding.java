/*
 * Holds typed references to the three TextViews of mock_exam_progress_item_layout, a row whose
 * root is a LinearLayout. inflate builds the row, and bind checks that the date, info and title
 * views all exist before constructing the binding. The first absent view ends bind with a
 * NullPointerException that names its resource. Unlike the fragment bindings, no child field
 * refers to the root itself.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class MockExamProgressItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mockExamDate;

  @NonNull
  public final TextView mockExamInfoText;

  @NonNull
  public final TextView mockExamTitle;

  private MockExamProgressItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mockExamDate, @NonNull TextView mockExamInfoText,
      @NonNull TextView mockExamTitle) {
    this.rootView = rootView;
    this.mockExamDate = mockExamDate;
    this.mockExamInfoText = mockExamInfoText;
    this.mockExamTitle = mockExamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; layout attributes on the row root that need a
    // parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the row's own root for bind, since attaching through
    // inflate would return the parent instead. A true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mock_exam_progress_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamProgressItemLayoutBinding bind(@NonNull View rootView) {
    // A missing required view is reported by the id of the first lookup that failed.
    int id;
    missingId: {
      // Lookups run in date, info, title order. If both date and title are missing, the error
      // names only date.
      id = R.id.mockExamDate;
      TextView mockExamDate = ViewBindings.findChildViewById(rootView, id);
      if (mockExamDate == null) {
        break missingId;
      }

      id = R.id.mockExamInfoText;
      TextView mockExamInfoText = ViewBindings.findChildViewById(rootView, id);
      if (mockExamInfoText == null) {
        break missingId;
      }

      id = R.id.mockExamTitle;
      TextView mockExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (mockExamTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, after all lookups succeed. A row with a
      // different root type throws ClassCastException.
      return new MockExamProgressItemLayoutBinding((LinearLayout) rootView, mockExamDate,
          mockExamInfoText, mockExamTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
