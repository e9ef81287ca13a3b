/*
 * Wraps an inflated trainee_register_exam_frag_layout tree whose LinearLayout root is also exposed
 * as fragChild. Both inflate overloads end in bind, which resolves sixteen child ids in a fixed
 * order and passes them to the private constructor. Ten of those ids form five numbered pairs,
 * each a RecyclerView with a title TextView, bound from paper1 to paper5. A missing id stops bind
 * at that lookup and raises a NullPointerException naming it, so no partly filled binding is ever
 * returned.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TraineeRegisterExamFragLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same LinearLayout again as fragChild.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView dateBtnText;

  /**
   * Assigned from the cast root view in bind, not looked up by id, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout fragChild;

  @NonNull
  public final SwipeRefreshLayout fragMain;

  @NonNull
  public final NestedScrollView fragScrollView;

  @NonNull
  public final RecyclerView paper1RecyclerView;

  @NonNull
  public final TextView paper1TitleText;

  @NonNull
  public final RecyclerView paper2RecyclerView;

  @NonNull
  public final TextView paper2TitleText;

  @NonNull
  public final RecyclerView paper3RecyclerView;

  @NonNull
  public final TextView paper3TitleText;

  @NonNull
  public final RecyclerView paper4RecyclerView;

  @NonNull
  public final TextView paper4TitleText;

  @NonNull
  public final RecyclerView paper5RecyclerView;

  @NonNull
  public final TextView paper5TitleText;

  /**
   * Private and called only from bind once every lookup has produced a view; stores the references
   * as given without further checks.
   */
  private TraineeRegisterExamFragLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView clearText, @NonNull TextView confirmText,
      @NonNull TextView dateBtnText, @NonNull LinearLayout fragChild,
      @NonNull SwipeRefreshLayout fragMain, @NonNull NestedScrollView fragScrollView,
      @NonNull RecyclerView paper1RecyclerView, @NonNull TextView paper1TitleText,
      @NonNull RecyclerView paper2RecyclerView, @NonNull TextView paper2TitleText,
      @NonNull RecyclerView paper3RecyclerView, @NonNull TextView paper3TitleText,
      @NonNull RecyclerView paper4RecyclerView, @NonNull TextView paper4TitleText,
      @NonNull RecyclerView paper5RecyclerView, @NonNull TextView paper5TitleText) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clearText = clearText;
    this.confirmText = confirmText;
    this.dateBtnText = dateBtnText;
    this.fragChild = fragChild;
    this.fragMain = fragMain;
    this.fragScrollView = fragScrollView;
    this.paper1RecyclerView = paper1RecyclerView;
    this.paper1TitleText = paper1TitleText;
    this.paper2RecyclerView = paper2RecyclerView;
    this.paper2TitleText = paper2TitleText;
    this.paper3RecyclerView = paper3RecyclerView;
    this.paper3TitleText = paper3TitleText;
    this.paper4RecyclerView = paper4RecyclerView;
    this.paper4TitleText = paper4TitleText;
    this.paper5RecyclerView = paper5RecyclerView;
    this.paper5TitleText = paper5TitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so nothing is attached and the root's layout
   * attributes are not resolved against a container.
   */
  @NonNull
  public static TraineeRegisterExamFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraineeRegisterExamFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent,
    // which is the view bind needs; the optional parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.trainee_register_exam_frag_layout, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all sixteen ids. For instance, if dateBtnText is
   * missing, the search stops there, fragMain and every later id are never looked up, and the
   * error names dateBtnText.
   */
  @NonNull
  public static TraineeRegisterExamFragLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each break missingId leaves the block with id set to the lookup that returned
    // null, skipping the return.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.clearText;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.dateBtnText;
      TextView dateBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dateBtnText == null) {
        break missingId;
      }

      // The cast comes after the first four lookups, so a root that is not a LinearLayout fails
      // with ClassCastException here only if bottom, clearText, confirmText and dateBtnText were
      // all found.
      LinearLayout fragChild = (LinearLayout) rootView;

      id = R.id.fragMain;
      SwipeRefreshLayout fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
        break missingId;
      }

      id = R.id.fragScrollView;
      NestedScrollView fragScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragScrollView == null) {
        break missingId;
      }

      // The numbered pairs are checked recycler first and title second, from 1 to 5; whichever of
      // these ten is absent first decides the error message.
      id = R.id.paper1RecyclerView;
      RecyclerView paper1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paper1RecyclerView == null) {
        break missingId;
      }

      id = R.id.paper1TitleText;
      TextView paper1TitleText = ViewBindings.findChildViewById(rootView, id);
      if (paper1TitleText == null) {
        break missingId;
      }

      id = R.id.paper2RecyclerView;
      RecyclerView paper2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paper2RecyclerView == null) {
        break missingId;
      }

      id = R.id.paper2TitleText;
      TextView paper2TitleText = ViewBindings.findChildViewById(rootView, id);
      if (paper2TitleText == null) {
        break missingId;
      }

      id = R.id.paper3RecyclerView;
      RecyclerView paper3RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paper3RecyclerView == null) {
        break missingId;
      }

      id = R.id.paper3TitleText;
      TextView paper3TitleText = ViewBindings.findChildViewById(rootView, id);
      if (paper3TitleText == null) {
        break missingId;
      }

      id = R.id.paper4RecyclerView;
      RecyclerView paper4RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paper4RecyclerView == null) {
        break missingId;
      }

      id = R.id.paper4TitleText;
      TextView paper4TitleText = ViewBindings.findChildViewById(rootView, id);
      if (paper4TitleText == null) {
        break missingId;
      }

      id = R.id.paper5RecyclerView;
      RecyclerView paper5RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paper5RecyclerView == null) {
        break missingId;
      }

      id = R.id.paper5TitleText;
      TextView paper5TitleText = ViewBindings.findChildViewById(rootView, id);
      if (paper5TitleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups are non-null; the root appears twice in the argument
      // list, as rootView and as fragChild.
      return new TraineeRegisterExamFragLayoutBinding((LinearLayout) rootView, bottom, clearText,
          confirmText, dateBtnText, fragChild, fragMain, fragScrollView, paper1RecyclerView,
          paper1TitleText, paper2RecyclerView, paper2TitleText, paper3RecyclerView, paper3TitleText,
          paper4RecyclerView, paper4TitleText, paper5RecyclerView, paper5TitleText);
    }
    // For example, "calvovo.ctf.smartlearning:id/paper3TitleText" when that title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view through a NullPointerException whose message is the fixed prefix
    // followed by the resource name built on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
