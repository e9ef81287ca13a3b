/*
 * Binds the hunt_layout tree: a ConstraintLayout root holding the TextViews activateText1And2 and
 * textView40, the SwipeRefreshLayout huntRefresh and the RecyclerView traineesHuntList. inflate
 * creates the tree and passes its root to bind. bind searches for each child by id and throws an
 * exception naming the first one absent. huntMain is not searched for but set to the root, so
 * huntMain and getRoot() return the same ConstraintLayout.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class HuntLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activateText1And2;

  /**
   * This is the same object as rootView and getRoot(), assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout huntMain;

  @NonNull
  public final SwipeRefreshLayout huntRefresh;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final RecyclerView traineesHuntList;

  private HuntLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateText1And2, @NonNull ConstraintLayout huntMain,
      @NonNull SwipeRefreshLayout huntRefresh, @NonNull TextView textView40,
      @NonNull RecyclerView traineesHuntList) {
    this.rootView = rootView;
    this.activateText1And2 = activateText1And2;
    this.huntMain = huntMain;
    this.huntRefresh = huntRefresh;
    this.textView40 = textView40;
    this.traineesHuntList = traineesHuntList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuntLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuntLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that the returned view is the inflated root that bind
    // expects, not parent.
    View root = inflater.inflate(R.layout.hunt_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a true attachToParent leads straight to addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuntLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activateText1And2;
      TextView activateText1And2 = ViewBindings.findChildViewById(rootView, id);
      if (activateText1And2 == null) {
        break missingId;
      }

      // This view is cast from the root rather than looked up, so it cannot be the missing view; a
      // root that is not a ConstraintLayout throws a ClassCastException here, before huntRefresh
      // is checked.
      ConstraintLayout huntMain = (ConstraintLayout) rootView;

      id = R.id.huntRefresh;
      SwipeRefreshLayout huntRefresh = ViewBindings.findChildViewById(rootView, id);
      if (huntRefresh == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.traineesHuntList;
      RecyclerView traineesHuntList = ViewBindings.findChildViewById(rootView, id);
      if (traineesHuntList == null) {
        break missingId;
      }

      return new HuntLayoutBinding((ConstraintLayout) rootView, activateText1And2, huntMain,
          huntRefresh, textView40, traineesHuntList);
    }
    // For example, if activateText1And2 is present but huntRefresh is absent, id still holds the
    // huntRefresh id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
