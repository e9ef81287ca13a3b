/*
 * Gives typed access to one item of the admin exam-assignment layout: a ConstraintLayout root over
 * a LinearLayout and fourteen TextViews. inflate builds the tree, optionally attaches it, and
 * passes it to bind. bind looks up all fifteen descendants in a fixed order and constructs the
 * instance only if every one is found, so any instance has all fields non-null. The same bind can
 * wrap a tree inflated elsewhere, provided it carries these IDs.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AdminAssignExamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adminAssignExamTextbox;

  @NonNull
  public final TextView assignQuotaText;

  @NonNull
  public final TextView assignTotalQuotaText;

  /**
   * Typed as TextView, so the layout may supply any TextView subclass under this ID; this binding
   * installs no listeners, so click handling belongs to the code holding it.
   */
  @NonNull
  public final TextView examInfoApplyBtn;

  @NonNull
  public final TextView examInfoConfirmBtn;

  @NonNull
  public final TextView examInfoDate;

  @NonNull
  public final TextView examInfoDead;

  @NonNull
  public final TextView examInfoFee;

  @NonNull
  public final TextView examInfoMode;

  @NonNull
  public final TextView examInfoName;

  @NonNull
  public final TextView examInfoPaper;

  @NonNull
  public final TextView examInfoTime;

  @NonNull
  public final TextView examInfoVenue;

  @NonNull
  public final TextView textView524;

  @NonNull
  public final TextView textView65;

  /**
   * Only stores references; every argument has already been checked for null by bind, which is the
   * sole caller.
   */
  private AdminAssignExamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adminAssignExamTextbox, @NonNull TextView assignQuotaText,
      @NonNull TextView assignTotalQuotaText, @NonNull TextView examInfoApplyBtn,
      @NonNull TextView examInfoConfirmBtn, @NonNull TextView examInfoDate,
      @NonNull TextView examInfoDead, @NonNull TextView examInfoFee, @NonNull TextView examInfoMode,
      @NonNull TextView examInfoName, @NonNull TextView examInfoPaper,
      @NonNull TextView examInfoTime, @NonNull TextView examInfoVenue,
      @NonNull TextView textView524, @NonNull TextView textView65) {
    this.rootView = rootView;
    this.adminAssignExamTextbox = adminAssignExamTextbox;
    this.assignQuotaText = assignQuotaText;
    this.assignTotalQuotaText = assignTotalQuotaText;
    this.examInfoApplyBtn = examInfoApplyBtn;
    this.examInfoConfirmBtn = examInfoConfirmBtn;
    this.examInfoDate = examInfoDate;
    this.examInfoDead = examInfoDead;
    this.examInfoFee = examInfoFee;
    this.examInfoMode = examInfoMode;
    this.examInfoName = examInfoName;
    this.examInfoPaper = examInfoPaper;
    this.examInfoTime = examInfoTime;
    this.examInfoVenue = examInfoVenue;
    this.textView524 = textView524;
    this.textView65 = textView65;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminAssignExamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived LayoutParams
    // from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminAssignExamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation so both paths end in the same bind call; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.admin_assign_exam_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminAssignExamItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The layout ID uses underscores while the field is camel case; the lookup must keep the
      // layout's spelling, or it returns null and bind fails on this first check.
      id = R.id.admin_assign_exam_textbox;
      LinearLayout adminAssignExamTextbox = ViewBindings.findChildViewById(rootView, id);
      if (adminAssignExamTextbox == null) {
        break missingId;
      }

      id = R.id.assignQuotaText;
      // Each result is cast to its declared type on assignment, so a view with the expected ID but
      // an unrelated class throws ClassCastException rather than being reported missing.
      TextView assignQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (assignQuotaText == null) {
        break missingId;
      }

      id = R.id.assignTotalQuotaText;
      TextView assignTotalQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (assignTotalQuotaText == null) {
        break missingId;
      }

      id = R.id.examInfoApplyBtn;
      TextView examInfoApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoApplyBtn == null) {
        break missingId;
      }

      id = R.id.examInfoConfirmBtn;
      TextView examInfoConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoConfirmBtn == null) {
        break missingId;
      }

      id = R.id.examInfoDate;
      TextView examInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (examInfoDate == null) {
        break missingId;
      }

      id = R.id.examInfoDead;
      TextView examInfoDead = ViewBindings.findChildViewById(rootView, id);
      if (examInfoDead == null) {
        break missingId;
      }

      // Checks run in declaration order, which fixes what is reported when several views are
      // absent: if both examInfoFee and textView65 are missing, the message names examInfoFee,
      // because the method stops at the first null.
      id = R.id.examInfoFee;
      TextView examInfoFee = ViewBindings.findChildViewById(rootView, id);
      if (examInfoFee == null) {
        break missingId;
      }

      id = R.id.examInfoMode;
      TextView examInfoMode = ViewBindings.findChildViewById(rootView, id);
      if (examInfoMode == null) {
        break missingId;
      }

      id = R.id.examInfoName;
      TextView examInfoName = ViewBindings.findChildViewById(rootView, id);
      if (examInfoName == null) {
        break missingId;
      }

      id = R.id.examInfoPaper;
      TextView examInfoPaper = ViewBindings.findChildViewById(rootView, id);
      if (examInfoPaper == null) {
        break missingId;
      }

      id = R.id.examInfoTime;
      TextView examInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (examInfoTime == null) {
        break missingId;
      }

      id = R.id.examInfoVenue;
      TextView examInfoVenue = ViewBindings.findChildViewById(rootView, id);
      if (examInfoVenue == null) {
        break missingId;
      }

      id = R.id.textView524;
      TextView textView524 = ViewBindings.findChildViewById(rootView, id);
      if (textView524 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new AdminAssignExamItemBinding((ConstraintLayout) rootView, adminAssignExamTextbox,
          assignQuotaText, assignTotalQuotaText, examInfoApplyBtn, examInfoConfirmBtn,
          examInfoDate, examInfoDead, examInfoFee, examInfoMode, examInfoName, examInfoPaper,
          examInfoTime, examInfoVenue, textView524, textView65);
    }
    // getResourceName turns the saved id into the package:type/entry form, which in the case above
    // ends in id/examInfoFee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
