/*
 * Gives typed access to the views of the confirm_refer_assign_frag_layout resource, whose root is
 * a FrameLayout. Both inflate methods build the tree and pass its root to bind. bind walks the
 * required ids in a fixed order. The first id with no matching view stops the walk and is reported
 * by name in a NullPointerException. Otherwise every reference is handed to the private
 * constructor, and the resulting holder never changes.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ConfirmReferAssignFragLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the view given to bind must be a FrameLayout, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout confirmButtonBox;

  @NonNull
  public final RecyclerView confirmList;

  @NonNull
  public final TextView confirmReferBackBtn;

  /**
   * Shares its object with rootView, because bind fills it by casting the root instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout confirmReferChild;

  @NonNull
  public final TextView confirmReferConfirmBtn;

  @NonNull
  public final LinearLayout confirmReferMain;

  @NonNull
  public final TextView courseInfoTitle;

  @NonNull
  public final TextView examInfoTitle;

  @NonNull
  public final ImageView examInfoType;

  private ConfirmReferAssignFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout confirmButtonBox, @NonNull RecyclerView confirmList,
      @NonNull TextView confirmReferBackBtn, @NonNull FrameLayout confirmReferChild,
      @NonNull TextView confirmReferConfirmBtn, @NonNull LinearLayout confirmReferMain,
      @NonNull TextView courseInfoTitle, @NonNull TextView examInfoTitle,
      @NonNull ImageView examInfoType) {
    this.rootView = rootView;
    this.confirmButtonBox = confirmButtonBox;
    this.confirmList = confirmList;
    this.confirmReferBackBtn = confirmReferBackBtn;
    this.confirmReferChild = confirmReferChild;
    this.confirmReferConfirmBtn = confirmReferConfirmBtn;
    this.confirmReferMain = confirmReferMain;
    this.courseInfoTitle = courseInfoTitle;
    this.examInfoTitle = examInfoTitle;
    this.examInfoType = examInfoType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment, which leaves the root without
   * container layout parameters.
   */
  @NonNull
  public static ConfirmReferAssignFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmReferAssignFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root and not the parent;
    // the parent only provides layout parameters here.
    View root = inflater.inflate(R.layout.confirm_refer_assign_frag_layout, parent, false);
    // Attaching by hand requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmReferAssignFragLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break from this block carries the current value of id to the error path below, so the id
    // assignment before each lookup must stay in step with that lookup.
    missingId: {
      id = R.id.confirmButtonBox;
      LinearLayout confirmButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonBox == null) {
        break missingId;
      }

      id = R.id.confirmList;
      RecyclerView confirmList = ViewBindings.findChildViewById(rootView, id);
      if (confirmList == null) {
        break missingId;
      }

      id = R.id.confirmReferBackBtn;
      TextView confirmReferBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmReferBackBtn == null) {
        break missingId;
      }

      // Taken from the root by casting, so no missing-view check is needed for this field.
      FrameLayout confirmReferChild = (FrameLayout) rootView;

      id = R.id.confirmReferConfirmBtn;
      TextView confirmReferConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmReferConfirmBtn == null) {
        break missingId;
      }

      id = R.id.confirmReferMain;
      LinearLayout confirmReferMain = ViewBindings.findChildViewById(rootView, id);
      if (confirmReferMain == null) {
        break missingId;
      }

      id = R.id.courseInfoTitle;
      TextView courseInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoTitle == null) {
        break missingId;
      }

      id = R.id.examInfoTitle;
      TextView examInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (examInfoTitle == null) {
        break missingId;
      }

      id = R.id.examInfoType;
      ImageView examInfoType = ViewBindings.findChildViewById(rootView, id);
      if (examInfoType == null) {
        break missingId;
      }

      return new ConfirmReferAssignFragLayoutBinding((FrameLayout) rootView, confirmButtonBox,
          confirmList, confirmReferBackBtn, confirmReferChild, confirmReferConfirmBtn,
          confirmReferMain, courseInfoTitle, examInfoTitle, examInfoType);
    }
    // The resource name, such as package:id/entry, is placed in the exception message so the
    // failure names the view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
