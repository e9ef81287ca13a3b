/*
 * Gives typed access to the admin exam-info layout, whose FrameLayout root has a LinearLayout, a
 * RecyclerView and a SwipeRefreshLayout beneath it. The inflate methods create the tree and pass
 * it to bind. bind checks the three descendants in order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AdminAssignExamInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * lookup; its ID can therefore never be the one reported as missing.
   */
  @NonNull
  public final FrameLayout confirmExamInfoChild;

  @NonNull
  public final LinearLayout confirmExamInfoPage;

  @NonNull
  public final RecyclerView confirmExamList;

  @NonNull
  public final SwipeRefreshLayout confirmInfoRefresh;

  private AdminAssignExamInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout confirmExamInfoChild, @NonNull LinearLayout confirmExamInfoPage,
      @NonNull RecyclerView confirmExamList, @NonNull SwipeRefreshLayout confirmInfoRefresh) {
    this.rootView = rootView;
    this.confirmExamInfoChild = confirmExamInfoChild;
    this.confirmExamInfoPage = confirmExamInfoPage;
    this.confirmExamList = confirmExamList;
    this.confirmInfoRefresh = confirmInfoRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminAssignExamInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminAssignExamInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's LayoutParams; attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.admin_assign_exam_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminAssignExamInfoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a single descendant is searched.
      FrameLayout confirmExamInfoChild = (FrameLayout) rootView;

      id = R.id.confirmExamInfoPage;
      LinearLayout confirmExamInfoPage = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamInfoPage == null) {
        break missingId;
      }

      id = R.id.confirmExamList;
      RecyclerView confirmExamList = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamList == null) {
        break missingId;
      }

      id = R.id.confirmInfoRefresh;
      SwipeRefreshLayout confirmInfoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (confirmInfoRefresh == null) {
        break missingId;
      }

      return new AdminAssignExamInfoLayoutBinding((FrameLayout) rootView, confirmExamInfoChild,
          confirmExamInfoPage, confirmExamList, confirmInfoRefresh);
    }
    // id still holds the ID whose lookup returned null; for instance, with the page present but
    // the list absent, the message names confirmExamList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
