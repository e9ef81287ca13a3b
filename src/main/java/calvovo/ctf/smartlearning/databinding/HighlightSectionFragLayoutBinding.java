/*
 * Binds the highlight_section_frag_layout tree, whose FrameLayout root contains the FrameLayout
 * highlightMainBox and the RecyclerView highlightSectionGrid. inflate produces the root and passes
 * it to bind. bind checks both children and then reuses the root as highlightSectionMain, so that
 * field and getRoot() return the same view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class HighlightSectionFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout highlightMainBox;

  @NonNull
  public final RecyclerView highlightSectionGrid;

  @NonNull
  public final FrameLayout highlightSectionMain;

  private HighlightSectionFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout highlightMainBox, @NonNull RecyclerView highlightSectionGrid,
      @NonNull FrameLayout highlightSectionMain) {
    this.rootView = rootView;
    this.highlightMainBox = highlightMainBox;
    this.highlightSectionGrid = highlightSectionGrid;
    this.highlightSectionMain = highlightSectionMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightSectionFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightSectionFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent, while parent,
    // when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.highlight_section_frag_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightSectionFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only two lookups can fail here: highlightMainBox first, then highlightSectionGrid.
    missingId: {
      id = R.id.highlightMainBox;
      FrameLayout highlightMainBox = ViewBindings.findChildViewById(rootView, id);
      if (highlightMainBox == null) {
        break missingId;
      }

      id = R.id.highlightSectionGrid;
      RecyclerView highlightSectionGrid = ViewBindings.findChildViewById(rootView, id);
      if (highlightSectionGrid == null) {
        break missingId;
      }

      // The root doubles as highlightSectionMain without any lookup, and the cast throws a
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout highlightSectionMain = (FrameLayout) rootView;

      return new HighlightSectionFragLayoutBinding((FrameLayout) rootView, highlightMainBox,
          highlightSectionGrid, highlightSectionMain);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
