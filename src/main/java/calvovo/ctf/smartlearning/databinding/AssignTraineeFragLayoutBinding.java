/*
 * Builds and holds the views of the assign-trainee screen layout. The inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind looks up each required child by
 * id and, only when every one is found, calls the private constructor. So any instance the class
 * returns has already passed the same checks. Fields are final and set once, so screen code reads
 * views straight from them instead of searching the tree, and a layout that lacks a required id
 * fails at bind time.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import calvovo.ctf.smartlearning.R;

public final class AssignTraineeFragLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies the same view object for assignChild, so both refer to one
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout assignChild;

  @NonNull
  public final RecyclerView assignList;

  @NonNull
  public final LinearLayout assignMain;

  @NonNull
  public final TextView assignNewTraineeBtn;

  @NonNull
  public final SwipeRefreshLayout assignRefresh;

  @NonNull
  public final TextInputEditText assignSearchText;

  @NonNull
  public final TextView assignTraineeClearBtn;

  @NonNull
  public final TextView assignTraineeConfirmBtn;

  @NonNull
  public final LinearLayout confirmButtonBox;

  @NonNull
  public final ImageButton searchCancel;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every reference has been checked against
   * null.
   */
  private AssignTraineeFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout assignChild, @NonNull RecyclerView assignList,
      @NonNull LinearLayout assignMain, @NonNull TextView assignNewTraineeBtn,
      @NonNull SwipeRefreshLayout assignRefresh, @NonNull TextInputEditText assignSearchText,
      @NonNull TextView assignTraineeClearBtn, @NonNull TextView assignTraineeConfirmBtn,
      @NonNull LinearLayout confirmButtonBox, @NonNull ImageButton searchCancel,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.assignChild = assignChild;
    this.assignList = assignList;
    this.assignMain = assignMain;
    this.assignNewTraineeBtn = assignNewTraineeBtn;
    this.assignRefresh = assignRefresh;
    this.assignSearchText = assignSearchText;
    this.assignTraineeClearBtn = assignTraineeClearBtn;
    this.assignTraineeConfirmBtn = assignTraineeConfirmBtn;
    this.confirmButtonBox = confirmButtonBox;
    this.searchCancel = searchCancel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignTraineeFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignTraineeFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. A given
    // parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.assign_trainee_frag_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignTraineeFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message.
    int id;
    missingId: {
      // The root itself, not a looked-up child. The cast runs before any lookup, so a root of
      // another type ends in a ClassCastException rather than the missing-view error.
      FrameLayout assignChild = (FrameLayout) rootView;

      // Lookups run in field order, so when several ids are absent only the first is named. For
      // example, with assignList and assignMain both gone, assignList is reported.
      id = R.id.assignList;
      RecyclerView assignList = ViewBindings.findChildViewById(rootView, id);
      if (assignList == null) {
        break missingId;
      }

      id = R.id.assignMain;
      LinearLayout assignMain = ViewBindings.findChildViewById(rootView, id);
      if (assignMain == null) {
        break missingId;
      }

      id = R.id.assignNewTraineeBtn;
      TextView assignNewTraineeBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignNewTraineeBtn == null) {
        break missingId;
      }

      id = R.id.assignRefresh;
      SwipeRefreshLayout assignRefresh = ViewBindings.findChildViewById(rootView, id);
      if (assignRefresh == null) {
        break missingId;
      }

      id = R.id.assignSearchText;
      TextInputEditText assignSearchText = ViewBindings.findChildViewById(rootView, id);
      if (assignSearchText == null) {
        break missingId;
      }

      id = R.id.assignTraineeClearBtn;
      TextView assignTraineeClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignTraineeClearBtn == null) {
        break missingId;
      }

      id = R.id.assignTraineeConfirmBtn;
      TextView assignTraineeConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignTraineeConfirmBtn == null) {
        break missingId;
      }

      id = R.id.confirmButtonBox;
      LinearLayout confirmButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonBox == null) {
        break missingId;
      }

      id = R.id.searchCancel;
      ImageButton searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root is passed twice, as rootView
      // and as assignChild.
      return new AssignTraineeFragLayoutBinding((FrameLayout) rootView, assignChild, assignList,
          assignMain, assignNewTraineeBtn, assignRefresh, assignSearchText,
          assignTraineeClearBtn, assignTraineeConfirmBtn, confirmButtonBox, searchCancel,
          titleText);
    }
    // Reached only through a break. It turns the numeric id of the failed lookup into its resource
    // name, so a missing titleText gives a message ending in id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
