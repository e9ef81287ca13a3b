/*
 * Binds the mock_exam_progress_frag_layout resource, a FrameLayout root holding a list and a
 * swipe-refresh container, to typed fields. Either inflate overload inflates the layout and passes
 * the root to bind. bind resolves the two required children in order and throws a
 * NullPointerException naming the first one that is absent. The root also serves as
 * mockExamProgressChildBox, so that field and getRoot() return the same view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class MockExamProgressFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mockExamProgressChildBox;

  @NonNull
  public final RecyclerView mockProgress;

  @NonNull
  public final SwipeRefreshLayout mockProgressRefresh;

  private MockExamProgressFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mockExamProgressChildBox, @NonNull RecyclerView mockProgress,
      @NonNull SwipeRefreshLayout mockProgressRefresh) {
    this.rootView = rootView;
    this.mockExamProgressChildBox = mockExamProgressChildBox;
    this.mockProgress = mockProgress;
    this.mockProgressRefresh = mockProgressRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamProgressFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamProgressFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own root rather than the parent. Params are
    // still generated for the parent's type.
    View root = inflater.inflate(R.layout.mock_exam_progress_frag_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamProgressFragLayoutBinding bind(@NonNull View rootView) {
    // A missing required view is reported by the id of the first lookup that failed.
    int id;
    missingId: {
      // No lookup is needed because the root itself has this id. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout mockExamProgressChildBox = (FrameLayout) rootView;

      id = R.id.mockProgress;
      RecyclerView mockProgress = ViewBindings.findChildViewById(rootView, id);
      if (mockProgress == null) {
        break missingId;
      }

      // This lookup runs only after mockProgress was found. A null here leaves id at
      // R.id.mockProgressRefresh, so the message names the refresh container.
      id = R.id.mockProgressRefresh;
      SwipeRefreshLayout mockProgressRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mockProgressRefresh == null) {
        break missingId;
      }

      return new MockExamProgressFragLayoutBinding((FrameLayout) rootView,
          mockExamProgressChildBox, mockProgress, mockProgressRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
