/*
 * Holds typed references to the views of the exam registration confirmation layout, whose root is
 * a FrameLayout: a NestedScrollView, three RecyclerViews, two LinearLayout containers and four
 * TextViews. The inflate overloads create the view tree and hand its root to bind. bind resolves
 * each child by id in a fixed order and builds the binding only if all of them exist. The
 * fragChild field is the root itself, taken by a cast rather than a search.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ExamRegisterConfirmFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout confirmView;

  @NonNull
  public final RecyclerView examListRecyclerView;

  @NonNull
  public final RecyclerView failExamListRecyclerView;

  /**
   * This refers to the same object as rootView, because bind casts the root and does not search
   * for it.
   */
  @NonNull
  public final FrameLayout fragChild;

  @NonNull
  public final NestedScrollView fragMain;

  @NonNull
  public final TextView resultConfirmText;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final RecyclerView successExamListRecyclerView;

  @NonNull
  public final TextView totalPriceText;

  private ExamRegisterConfirmFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView backText, @NonNull TextView confirmText, @NonNull LinearLayout confirmView,
      @NonNull RecyclerView examListRecyclerView,
      @NonNull RecyclerView failExamListRecyclerView, @NonNull FrameLayout fragChild,
      @NonNull NestedScrollView fragMain, @NonNull TextView resultConfirmText,
      @NonNull LinearLayout resultView, @NonNull RecyclerView successExamListRecyclerView,
      @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.backText = backText;
    this.confirmText = confirmText;
    this.confirmView = confirmView;
    this.examListRecyclerView = examListRecyclerView;
    this.failExamListRecyclerView = failExamListRecyclerView;
    this.fragChild = fragChild;
    this.fragMain = fragMain;
    this.resultConfirmText = resultConfirmText;
    this.resultView = resultView;
    this.successExamListRecyclerView = successExamListRecyclerView;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamRegisterConfirmFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamRegisterConfirmFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the layout's own root comes back and
    // can be bound. Adding it is done separately, and with attachToParent true a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.exam_register_confirm_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamRegisterConfirmFragLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup so that, after a break, it identifies the first view not
    // found. Later lookups are skipped.
    missingId: {
      id = R.id.backText;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.confirmView;
      LinearLayout confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.examListRecyclerView;
      RecyclerView examListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (examListRecyclerView == null) {
        break missingId;
      }

      id = R.id.failExamListRecyclerView;
      RecyclerView failExamListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (failExamListRecyclerView == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants, so the root itself is obtained by
      // this cast. If the root is not a FrameLayout, ClassCastException is thrown here, after the
      // first five lookups have passed.
      FrameLayout fragChild = (FrameLayout) rootView;

      id = R.id.fragMain;
      NestedScrollView fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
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

      id = R.id.successExamListRecyclerView;
      RecyclerView successExamListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (successExamListRecyclerView == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field. fragChild and rootView end
      // up as the same instance.
      return new ExamRegisterConfirmFragLayoutBinding((FrameLayout) rootView, backText, confirmText,
          confirmView, examListRecyclerView, failExamListRecyclerView, fragChild, fragMain,
          resultConfirmText, resultView, successExamListRecyclerView, totalPriceText);
    }
    // getResourceName turns the failing id into a package:type/name string, for example one ending
    // in ":id/totalPriceText" when the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
