/*
 * Binds the attempts list screen: a FrameLayout root holding a RecyclerView, a SwipeRefreshLayout
 * and an empty-state text. inflate always routes through bind, which takes the root as
 * attemptsChildBox and then looks up the three remaining ids in order, failing on the first
 * missing one.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class MockExamAttemptsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind uses the root itself for this field.
   */
  @NonNull
  public final FrameLayout attemptsChildBox;

  @NonNull
  public final RecyclerView attemptsMainList;

  @NonNull
  public final SwipeRefreshLayout attemptsRefresh;

  @NonNull
  public final TextView noAttemptTxt;

  private MockExamAttemptsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attemptsChildBox, @NonNull RecyclerView attemptsMainList,
      @NonNull SwipeRefreshLayout attemptsRefresh, @NonNull TextView noAttemptTxt) {
    this.rootView = rootView;
    this.attemptsChildBox = attemptsChildBox;
    this.attemptsMainList = attemptsMainList;
    this.attemptsRefresh = attemptsRefresh;
    this.noAttemptTxt = noAttemptTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockExamAttemptsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockExamAttemptsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mock_exam_attempts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockExamAttemptsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is made for this field, so it can never be the reported missing id, but the cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout attemptsChildBox = (FrameLayout) rootView;

      // The search order fixes which id is reported: if attemptsMainList and attemptsRefresh are
      // both absent, only attemptsMainList is named.
      id = R.id.attemptsMainList;
      RecyclerView attemptsMainList = ViewBindings.findChildViewById(rootView, id);
      if (attemptsMainList == null) {
        break missingId;
      }

      id = R.id.attemptsRefresh;
      SwipeRefreshLayout attemptsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (attemptsRefresh == null) {
        break missingId;
      }

      id = R.id.noAttemptTxt;
      TextView noAttemptTxt = ViewBindings.findChildViewById(rootView, id);
      if (noAttemptTxt == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is cast a second time for the
      // rootView field.
      return new MockExamAttemptsLayoutBinding((FrameLayout) rootView, attemptsChildBox,
          attemptsMainList, attemptsRefresh, noAttemptTxt);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
