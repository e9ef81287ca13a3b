/*
 * Binds the offline-course registration screen, whose root is a LinearLayout, to typed fields.
 * These cover a swipe-refresh container and scroll view, five numbered paper title and list pairs,
 * select and result sections with two exam lists, and the bottom clear and confirm texts. The
 * inflate variants build the layout and pass its root to bind. bind resolves twenty of the
 * twenty-one fields by id in a fixed order and fills the remaining one, fragChild, by casting the
 * root. The instance is created only when every lookup succeeds; otherwise a NullPointerException
 * names the first id that was not found.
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

public final class TraineeRegisterOfflineCourseFragLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as fragChild, since bind passes the cast root for
   * both.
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
  public final RecyclerView failExamListRecyclerView;

  /**
   * Never searched by id: bind stores the root itself here, so this is the outer LinearLayout, not
   * a nested child.
   */
  @NonNull
  public final LinearLayout fragChild;

  /**
   * Looked up under the root like the other views. It must be declared as a SwipeRefreshLayout in
   * the layout, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout fragMain;

  @NonNull
  public final NestedScrollView fragScrollView;

  /**
   * One of five numbered list and title pairs. bind looks them up alternately, list then title,
   * from 1 to 5, so an absent pair reports its list id first.
   */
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
   * These result fields and selectView are all required. A layout variant that leaves one out
   * fails binding as a whole rather than yielding a null field.
   */
  @NonNull
  public final TextView resultConfirmText;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final LinearLayout selectView;

  @NonNull
  public final RecyclerView successExamListRecyclerView;

  private TraineeRegisterOfflineCourseFragLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView clearText, @NonNull TextView confirmText,
      @NonNull RecyclerView failExamListRecyclerView, @NonNull LinearLayout fragChild,
      @NonNull SwipeRefreshLayout fragMain, @NonNull NestedScrollView fragScrollView,
      @NonNull RecyclerView paper1RecyclerView, @NonNull TextView paper1TitleText,
      @NonNull RecyclerView paper2RecyclerView, @NonNull TextView paper2TitleText,
      @NonNull RecyclerView paper3RecyclerView, @NonNull TextView paper3TitleText,
      @NonNull RecyclerView paper4RecyclerView, @NonNull TextView paper4TitleText,
      @NonNull RecyclerView paper5RecyclerView, @NonNull TextView paper5TitleText,
      @NonNull TextView resultConfirmText, @NonNull LinearLayout resultView,
      @NonNull LinearLayout selectView, @NonNull RecyclerView successExamListRecyclerView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clearText = clearText;
    this.confirmText = confirmText;
    this.failExamListRecyclerView = failExamListRecyclerView;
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
    this.resultConfirmText = resultConfirmText;
    this.resultView = resultView;
    this.selectView = selectView;
    this.successExamListRecyclerView = successExamListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; it delegates to the three-argument inflate.
   */
  @NonNull
  public static TraineeRegisterOfflineCourseFragLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraineeRegisterOfflineCourseFragLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below. Passing
    // attachToParent true with a null parent throws before bind runs.
    View root = inflater.inflate(R.layout.trainee_register_offline_course_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraineeRegisterOfflineCourseFragLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order written. The first null stops binding, so later ids are never
      // checked and only one missing id is reported per failure.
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

      id = R.id.failExamListRecyclerView;
      RecyclerView failExamListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (failExamListRecyclerView == null) {
        break missingId;
      }

      // The cast sits after four lookups. If bottom is absent, for instance, the missing-id error
      // is raised before a wrong root type could raise a ClassCastException. With those four
      // present and a root that is not a LinearLayout, binding fails here instead.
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

      id = R.id.resultConfirmText;
      TextView resultConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (resultConfirmText == null) {
        break missingId;
      }

      id = R.id.resultView;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.selectView;
      LinearLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.successExamListRecyclerView;
      RecyclerView successExamListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (successExamListRecyclerView == null) {
        break missingId;
      }

      // Many parameters share a type (ten TextView or RecyclerView pairs, several LinearLayouts),
      // so arguments placed out of order would still compile but bind the wrong views. This order
      // must match the constructor's.
      return new TraineeRegisterOfflineCourseFragLayoutBinding((LinearLayout) rootView, bottom,
          clearText, confirmText, failExamListRecyclerView, fragChild, fragMain, fragScrollView,
          paper1RecyclerView, paper1TitleText, paper2RecyclerView, paper2TitleText,
          paper3RecyclerView, paper3TitleText, paper4RecyclerView, paper4TitleText,
          paper5RecyclerView, paper5TitleText, resultConfirmText, resultView, selectView,
          successExamListRecyclerView);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
