/*
 * Binds the highlight_section_layout tree: a LinearLayout root with the RecyclerView
 * courseSectionGrid and two TextViews, courseSectionMore and courseSectionTitleText. Callers get
 * an instance either from inflate, which creates the tree and passes its root to bind, or from
 * bind on an existing root. bind succeeds only when all three children are found; otherwise it
 * throws an exception naming the first one missing.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class HighlightSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView courseSectionGrid;

  @NonNull
  public final TextView courseSectionMore;

  @NonNull
  public final TextView courseSectionTitleText;

  private HighlightSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView courseSectionGrid, @NonNull TextView courseSectionMore,
      @NonNull TextView courseSectionTitleText) {
    this.rootView = rootView;
    this.courseSectionGrid = courseSectionGrid;
    this.courseSectionMore = courseSectionMore;
    this.courseSectionTitleText = courseSectionTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is inflated unattached so that bind receives it rather than parent; attaching,
    // if asked for, follows.
    View root = inflater.inflate(R.layout.highlight_section_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightSectionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order grid, more, title; if courseSectionMore is missing, the title is
    // never searched for and the error names courseSectionMore.
    missingId: {
      id = R.id.courseSectionGrid;
      RecyclerView courseSectionGrid = ViewBindings.findChildViewById(rootView, id);
      if (courseSectionGrid == null) {
        break missingId;
      }

      id = R.id.courseSectionMore;
      TextView courseSectionMore = ViewBindings.findChildViewById(rootView, id);
      if (courseSectionMore == null) {
        break missingId;
      }

      id = R.id.courseSectionTitleText;
      TextView courseSectionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (courseSectionTitleText == null) {
        break missingId;
      }

      // The LinearLayout cast on the root throws a ClassCastException for any other root type.
      return new HighlightSectionLayoutBinding((LinearLayout) rootView, courseSectionGrid,
          courseSectionMore, courseSectionTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
