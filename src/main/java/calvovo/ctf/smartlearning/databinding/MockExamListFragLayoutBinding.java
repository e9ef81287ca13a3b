/*
 * Gives typed access to the views of the mock_exam_list_frag_layout resource, whose root is a
 * FrameLayout that also serves as the child box. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up the four required children by id and builds the binding
 * only when every one is found. Otherwise it throws a NullPointerException naming the absent view,
 * so a caller never holds a binding with a null field.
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

import calvovo.ctf.smartlearning.R;

public final class MockExamListFragLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same instance in mockExamListChildBox, so the two fields
   * are one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mockExamListChildBox;

  @NonNull
  public final ConstraintLayout mockExamListMainBox;

  @NonNull
  public final RecyclerView mockList;

  @NonNull
  public final SwipeRefreshLayout mockListRefresh;

  @NonNull
  public final TextView mockProgressBtn;

  private MockExamListFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mockExamListChildBox, @NonNull ConstraintLayout mockExamListMainBox,
      @NonNull RecyclerView mockList, @NonNull SwipeRefreshLayout mockListRefresh,
      @NonNull TextView mockProgressBtn) {
    this.rootView = rootView;
    this.mockExamListChildBox = mockExamListChildBox;
    this.mockExamListMainBox = mockExamListMainBox;
    this.mockList = mockList;
    this.mockListRefresh = mockListRefresh;
    this.mockProgressBtn = mockProgressBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamListFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamListFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching, so root is always the layout's own root view. Attaching happens only on
    // request, and a true flag with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.mock_exam_list_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamListFragLayoutBinding bind(@NonNull View rootView) {
    // A missing required view is reported by the id of the first lookup that failed.
    int id;
    missingId: {
      // The layout's root carries this id itself, so it is taken by a cast rather than a lookup. A
      // root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout mockExamListChildBox = (FrameLayout) rootView;

      id = R.id.mockExamListMainBox;
      ConstraintLayout mockExamListMainBox = ViewBindings.findChildViewById(rootView, id);
      if (mockExamListMainBox == null) {
        break missingId;
      }

      // If mockExamListMainBox was found but mockList is absent, id still holds R.id.mockList at
      // the break. The error then names mockList, and the mockListRefresh and mockProgressBtn
      // lookups are never made.
      id = R.id.mockList;
      RecyclerView mockList = ViewBindings.findChildViewById(rootView, id);
      if (mockList == null) {
        break missingId;
      }

      id = R.id.mockListRefresh;
      SwipeRefreshLayout mockListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mockListRefresh == null) {
        break missingId;
      }

      id = R.id.mockProgressBtn;
      TextView mockProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (mockProgressBtn == null) {
        break missingId;
      }

      return new MockExamListFragLayoutBinding((FrameLayout) rootView, mockExamListChildBox,
          mockExamListMainBox, mockList, mockListRefresh, mockProgressBtn);
    }
    // getResourceName gives the package:type/name form, so the message reads "Missing required
    // view with ID: <package>:id/mockList" for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
