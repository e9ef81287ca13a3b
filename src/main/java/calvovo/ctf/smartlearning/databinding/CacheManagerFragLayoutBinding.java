/*
 * Wraps the cache manager layout under a FrameLayout root: a back button, a clear-all text view
 * and a RecyclerView. inflate turns R.layout.cache_manager_frag_layout into views, bind finds the
 * three children by id, and the private constructor stores them. The holder only keeps references:
 * it sets no listeners, adapter or layout manager. bind fails with NullPointerException on the
 * first of the three ids it cannot find.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class CacheManagerFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton managerBackBtn;

  @NonNull
  public final TextView managerClearAll;

  @NonNull
  public final RecyclerView managerRecyclerView;

  private CacheManagerFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton managerBackBtn, @NonNull TextView managerClearAll,
      @NonNull RecyclerView managerRecyclerView) {
    this.rootView = rootView;
    this.managerBackBtn = managerBackBtn;
    this.managerClearAll = managerClearAll;
    this.managerRecyclerView = managerRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CacheManagerFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CacheManagerFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true it must be non-null,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.cache_manager_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CacheManagerFragLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps out with its id for the error below.
    int id;
    missingId: {
      id = R.id.managerBackBtn;
      // Each lookup searches every descendant of the root, so these views may sit at any depth in
      // the layout.
      ImageButton managerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (managerBackBtn == null) {
        break missingId;
      }

      id = R.id.managerClearAll;
      TextView managerClearAll = ViewBindings.findChildViewById(rootView, id);
      if (managerClearAll == null) {
        break missingId;
      }

      id = R.id.managerRecyclerView;
      // Found like any other view. Nothing here gives the list an adapter or a layout manager.
      RecyclerView managerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (managerRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new CacheManagerFragLayoutBinding((FrameLayout) rootView, managerBackBtn,
          managerClearAll, managerRecyclerView);
    }
    // The id variable is always set before each break, so it names the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
