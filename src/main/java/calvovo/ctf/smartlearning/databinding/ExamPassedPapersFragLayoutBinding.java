/*
 * Binds the passed-papers screen from exam_passed_papers_frag_layout. bind casts the FrameLayout
 * root for fragChild, then looks up the refresh wrapper, the no-result text and the two
 * RecyclerViews in that order and stores them in final fields. The first absent id ends binding
 * with an exception naming it, so no partial holder is returned. inflate shares this path by
 * passing its freshly built root to bind.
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

public final class ExamPassedPapersFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as the private root, because bind assigns both from the one view.
   */
  @NonNull
  public final FrameLayout fragChild;

  @NonNull
  public final SwipeRefreshLayout fragRefresh;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final RecyclerView passExamRecyclerView;

  @NonNull
  public final RecyclerView passedPaperRecyclerView;

  private ExamPassedPapersFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragChild, @NonNull SwipeRefreshLayout fragRefresh,
      @NonNull TextView noResultText, @NonNull RecyclerView passExamRecyclerView,
      @NonNull RecyclerView passedPaperRecyclerView) {
    this.rootView = rootView;
    this.fragChild = fragChild;
    this.fragRefresh = fragRefresh;
    this.noResultText = noResultText;
    this.passExamRecyclerView = passExamRecyclerView;
    this.passedPaperRecyclerView = passedPaperRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamPassedPapersFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamPassedPapersFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, and
    // the parent only lends layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exam_passed_papers_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamPassedPapersFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast rather than looked up because the root is not among the views findChildViewById
      // searches. It runs first, so a root of the wrong class throws ClassCastException before any
      // id check.
      FrameLayout fragChild = (FrameLayout) rootView;

      id = R.id.fragRefresh;
      SwipeRefreshLayout fragRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragRefresh == null) {
        break missingId;
      }

      id = R.id.noResultText;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.passExamRecyclerView;
      RecyclerView passExamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passExamRecyclerView == null) {
        break missingId;
      }

      id = R.id.passedPaperRecyclerView;
      RecyclerView passedPaperRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passedPaperRecyclerView == null) {
        break missingId;
      }

      return new ExamPassedPapersFragLayoutBinding((FrameLayout) rootView, fragChild, fragRefresh,
          noResultText, passExamRecyclerView, passedPaperRecyclerView);
    }
    // Example: with passExamRecyclerView absent, fragRefresh and noResultText resolve, id holds
    // R.id.passExamRecyclerView, and the message ends with its full resource name;
    // passedPaperRecyclerView is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
