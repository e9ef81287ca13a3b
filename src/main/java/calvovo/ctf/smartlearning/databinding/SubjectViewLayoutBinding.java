/*
 * Binds subject_view_layout, a LinearLayout root with a RecyclerView for the theme grid and a
 * title TextView. inflate builds the tree and delegates to bind. bind looks up both children in
 * order and constructs the binding only when both are found; otherwise it throws
 * NullPointerException naming the missing id.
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

public final class SubjectViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subjectThemeGrid;

  @NonNull
  public final TextView subjectTitleText;

  private SubjectViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subjectThemeGrid, @NonNull TextView subjectTitleText) {
    this.rootView = rootView;
    this.subjectThemeGrid = subjectThemeGrid;
    this.subjectTitleText = subjectTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent supplying layout params.
   */
  @NonNull
  public static SubjectViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens by hand below, and it requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.subject_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The grid is checked before the title, so when both are absent the error names
    // subjectThemeGrid.
    missingId: {
      id = R.id.subjectThemeGrid;
      RecyclerView subjectThemeGrid = ViewBindings.findChildViewById(rootView, id);
      if (subjectThemeGrid == null) {
        break missingId;
      }

      id = R.id.subjectTitleText;
      TextView subjectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new SubjectViewLayoutBinding((LinearLayout) rootView, subjectThemeGrid,
          subjectTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
