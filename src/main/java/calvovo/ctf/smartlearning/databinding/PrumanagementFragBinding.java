/*
 * Binds the views of the prumanagement_frag layout resource to typed final fields. inflate
 * inflates the layout without attaching, adds the root to the parent only when asked, and hands
 * the root to bind. bind looks up each required child ID in a fixed order and throws, naming the
 * first ID it cannot find. The root must be a FrameLayout, and it serves both as the private root
 * returned by getRoot and as the public managementMainFrag field.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

/**
 * The constructor is private, so instances exist only after bind has found every required view.
 */
public final class PrumanagementFragBinding implements ViewBinding {
  /**
   * The inflated root, and the same object as managementMainFrag.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView adminAssignBtn;

  @NonNull
  public final CardView examCalendarBtn;

  @NonNull
  public final CardView examConfirmBtn;

  @NonNull
  public final CardView examRecordBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout managementMain;

  /**
   * Assigned from the root itself rather than found by lookup, because the lookup helper never
   * matches the root.
   */
  @NonNull
  public final FrameLayout managementMainFrag;

  @NonNull
  public final SwipeRefreshLayout managementRefresh;

  @NonNull
  public final CardView myExamCalendarBtn;

  @NonNull
  public final TextView pendingAssignCountText;

  @NonNull
  public final TextView pendingCancelCountText;

  @NonNull
  public final TextView pendingCountText;

  @NonNull
  public final CardView referBtn;

  @NonNull
  public final CardView regProfileBtn;

  /**
   * Only bind calls this, and only once every lookup is non-null. It stores references and
   * performs no checks.
   */
  private PrumanagementFragBinding(@NonNull FrameLayout rootView, @NonNull CardView adminAssignBtn,
      @NonNull CardView examCalendarBtn, @NonNull CardView examConfirmBtn,
      @NonNull CardView examRecordBtn, @NonNull ImageView imageView,
      @NonNull ImageView imageView11, @NonNull ConstraintLayout managementMain,
      @NonNull FrameLayout managementMainFrag, @NonNull SwipeRefreshLayout managementRefresh,
      @NonNull CardView myExamCalendarBtn, @NonNull TextView pendingAssignCountText,
      @NonNull TextView pendingCancelCountText, @NonNull TextView pendingCountText,
      @NonNull CardView referBtn, @NonNull CardView regProfileBtn) {
    this.rootView = rootView;
    this.adminAssignBtn = adminAssignBtn;
    this.examCalendarBtn = examCalendarBtn;
    this.examConfirmBtn = examConfirmBtn;
    this.examRecordBtn = examRecordBtn;
    this.imageView = imageView;
    this.imageView11 = imageView11;
    this.managementMain = managementMain;
    this.managementMainFrag = managementMainFrag;
    this.managementRefresh = managementRefresh;
    this.myExamCalendarBtn = myExamCalendarBtn;
    this.pendingAssignCountText = pendingAssignCountText;
    this.pendingCancelCountText = pendingCancelCountText;
    this.pendingCountText = pendingCountText;
    this.referBtn = referBtn;
    this.regProfileBtn = regProfileBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrumanagementFragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrumanagementFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. parent is used only to build matching LayoutParams.
    View root = inflater.inflate(R.layout.prumanagement_frag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated, provided its root is a FrameLayout and every
   * required ID is found among its descendants.
   */
  @NonNull
  public static PrumanagementFragBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its ID for the error message.
    int id;
    // Breaking out of this labeled block skips the return, so the code after it runs only when a
    // lookup came back null.
    missingId: {
      id = R.id.adminAssignBtn;
      // findChildViewById searches rootView's descendants only and returns null for an ID that
      // none of them carries.
      CardView adminAssignBtn = ViewBindings.findChildViewById(rootView, id);
      if (adminAssignBtn == null) {
        break missingId;
      }

      id = R.id.examCalendarBtn;
      CardView examCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (examCalendarBtn == null) {
        break missingId;
      }

      id = R.id.examConfirmBtn;
      CardView examConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmBtn == null) {
        break missingId;
      }

      id = R.id.examRecordBtn;
      CardView examRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (examRecordBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.managementMain;
      // A ConstraintLayout inside the root. Its typed assignment fails with ClassCastException if
      // the layout uses another class under this ID.
      ConstraintLayout managementMain = ViewBindings.findChildViewById(rootView, id);
      if (managementMain == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type is detected only after the
      // seven lookups above succeed. An earlier missing ID produces the missing-view message
      // instead.
      FrameLayout managementMainFrag = (FrameLayout) rootView;

      id = R.id.managementRefresh;
      SwipeRefreshLayout managementRefresh = ViewBindings.findChildViewById(rootView, id);
      if (managementRefresh == null) {
        break missingId;
      }

      id = R.id.myExamCalendarBtn;
      CardView myExamCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (myExamCalendarBtn == null) {
        break missingId;
      }

      id = R.id.pendingAssignCountText;
      TextView pendingAssignCountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingAssignCountText == null) {
        break missingId;
      }

      id = R.id.pendingCancelCountText;
      TextView pendingCancelCountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingCancelCountText == null) {
        break missingId;
      }

      id = R.id.pendingCountText;
      TextView pendingCountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingCountText == null) {
        break missingId;
      }

      id = R.id.referBtn;
      CardView referBtn = ViewBindings.findChildViewById(rootView, id);
      if (referBtn == null) {
        break missingId;
      }

      id = R.id.regProfileBtn;
      CardView regProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (regProfileBtn == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and managementMainFrag refer to one
      // object.
      return new PrumanagementFragBinding((FrameLayout) rootView, adminAssignBtn, examCalendarBtn,
          examConfirmBtn, examRecordBtn, imageView, imageView11, managementMain, managementMainFrag,
          managementRefresh, myExamCalendarBtn, pendingAssignCountText, pendingCancelCountText,
          pendingCountText, referBtn, regProfileBtn);
    }
    // id holds the ID that failed, e.g. "calvovo.ctf.smartlearning:id/referBtn" in the message when
    // referBtn is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failure is named. If adminAssignBtn and regProfileBtn are both absent, the
    // message names adminAssignBtn, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
