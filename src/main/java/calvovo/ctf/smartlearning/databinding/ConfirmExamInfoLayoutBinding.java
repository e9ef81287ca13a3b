/*
 * Gives typed access to the views of the confirm_exam_info_layout resource, so callers do not have
 * to look each one up by id. Callers get an instance from either inflate method, which builds the
 * view tree and passes its root to bind, or by calling bind on a tree that already exists. bind
 * resolves each required child by resource id. It either returns a holder with every field filled
 * or throws with the name of the first id it could not find. All fields are final and are set
 * once, in the private constructor.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ConfirmExamInfoLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot(); bind casts the incoming view to LinearLayout,
   * so a layout whose root is another type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmDateBtn;

  @NonNull
  public final TextView confirmDateBtnText;

  /**
   * This is the same object as rootView, because bind assigns it by casting the root rather than
   * by searching for a child.
   */
  @NonNull
  public final LinearLayout confirmExamInfoChild;

  @NonNull
  public final LinearLayout confirmExamInfoPage;

  @NonNull
  public final TextView confirmExamInfoTitle;

  @NonNull
  public final RecyclerView confirmExamList;

  @NonNull
  public final LinearLayout confirmExamListSpinnerHolder;

  @NonNull
  public final SwipeRefreshLayout confirmInfoRefresh;

  @NonNull
  public final Spinner confirmPaperSpinner;

  private ConfirmExamInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmDateBtn, @NonNull TextView confirmDateBtnText,
      @NonNull LinearLayout confirmExamInfoChild, @NonNull LinearLayout confirmExamInfoPage,
      @NonNull TextView confirmExamInfoTitle, @NonNull RecyclerView confirmExamList,
      @NonNull LinearLayout confirmExamListSpinnerHolder,
      @NonNull SwipeRefreshLayout confirmInfoRefresh, @NonNull Spinner confirmPaperSpinner) {
    this.rootView = rootView;
    this.confirmDateBtn = confirmDateBtn;
    this.confirmDateBtnText = confirmDateBtnText;
    this.confirmExamInfoChild = confirmExamInfoChild;
    this.confirmExamInfoPage = confirmExamInfoPage;
    this.confirmExamInfoTitle = confirmExamInfoTitle;
    this.confirmExamList = confirmExamList;
    this.confirmExamListSpinnerHolder = confirmExamListSpinnerHolder;
    this.confirmInfoRefresh = confirmInfoRefresh;
    this.confirmPaperSpinner = confirmPaperSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ConfirmExamInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmExamInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching is requested. The inflater then returns the
    // layout's own root rather than the parent, while the parent still supplies layout parameters.
    // Attaching is done afterwards, by hand.
    View root = inflater.inflate(R.layout.confirm_exam_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmExamInfoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path,
    // with id still holding the id whose lookup just failed.
    missingId: {
      id = R.id.confirmDateBtn;
      LinearLayout confirmDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDateBtn == null) {
        break missingId;
      }

      id = R.id.confirmDateBtnText;
      TextView confirmDateBtnText = ViewBindings.findChildViewById(rootView, id);
      if (confirmDateBtnText == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the root itself was passed in and is
      // annotated non-null.
      LinearLayout confirmExamInfoChild = (LinearLayout) rootView;

      id = R.id.confirmExamInfoPage;
      LinearLayout confirmExamInfoPage = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamInfoPage == null) {
        break missingId;
      }

      id = R.id.confirmExamInfoTitle;
      TextView confirmExamInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamInfoTitle == null) {
        break missingId;
      }

      id = R.id.confirmExamList;
      RecyclerView confirmExamList = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamList == null) {
        break missingId;
      }

      id = R.id.confirmExamListSpinnerHolder;
      LinearLayout confirmExamListSpinnerHolder = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamListSpinnerHolder == null) {
        break missingId;
      }

      id = R.id.confirmInfoRefresh;
      SwipeRefreshLayout confirmInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (confirmInfoRefresh == null) {
        break missingId;
      }

      id = R.id.confirmPaperSpinner;
      Spinner confirmPaperSpinner = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaperSpinner == null) {
        break missingId;
      }

      return new ConfirmExamInfoLayoutBinding((LinearLayout) rootView, confirmDateBtn,
          confirmDateBtnText, confirmExamInfoChild, confirmExamInfoPage, confirmExamInfoTitle,
          confirmExamList, confirmExamListSpinnerHolder, confirmInfoRefresh, confirmPaperSpinner);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
