/*
 * Holds typed references to the views of one exam registration entry whose root is a
 * ConstraintLayout: twenty-one TextViews and four LinearLayout containers. inflate builds the view
 * tree and passes its root to bind, which looks up all twenty-five children by id and stops at the
 * first one that is absent. A binding is only constructed once every lookup has succeeded, so each
 * public field is non-null and callers can use the views without null checks. Unlike the other
 * bindings here, no field refers to the root, so every public view must be a descendant of it.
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

public final class ExamRegItemBinding implements ViewBinding {
  /**
   * The root of the inflated item. It is exposed only through getRoot, which returns it with its
   * ConstraintLayout type, so callers need no cast to reach ConstraintLayout methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelledContent;

  /**
   * This is a LinearLayout container despite its name, so it has no text of its own and cannot be
   * treated as a TextView.
   */
  @NonNull
  public final LinearLayout cancelledTitle;

  @NonNull
  public final TextView examInfoApply;

  @NonNull
  public final TextView examInfoAssignCancelBtn;

  @NonNull
  public final TextView examInfoCancelConfirmBtn;

  @NonNull
  public final TextView examInfoCancelRejectBtn;

  @NonNull
  public final TextView examInfoConfirmBtn;

  @NonNull
  public final TextView examInfoDate;

  @NonNull
  public final TextView examInfoDead;

  @NonNull
  public final TextView examInfoDelBtn;

  @NonNull
  public final TextView examInfoFee;

  @NonNull
  public final TextView examInfoInitiatedBy;

  @NonNull
  public final TextView examInfoMode;

  @NonNull
  public final TextView examInfoName;

  @NonNull
  public final TextView examInfoPaper;

  @NonNull
  public final TextView examInfoRemark;

  /**
   * This is a LinearLayout container, typed separately from the examInfoRemark TextView. Both are
   * resolved independently, so a layout must provide each id.
   */
  @NonNull
  public final LinearLayout examInfoRemarkBox;

  @NonNull
  public final TextView examInfoResult;

  /**
   * This is a LinearLayout container, typed separately from the examInfoResult TextView, and
   * looked up under its own id.
   */
  @NonNull
  public final LinearLayout examInfoResultBox;

  @NonNull
  public final TextView examInfoStatus;

  @NonNull
  public final TextView examInfoTime;

  @NonNull
  public final TextView examInfoVenue;

  /**
   * The field name is the camelCase form of the layout id exam_reg_item_textbox. R.id and any
   * missing-view message use the underscored name.
   */
  @NonNull
  public final LinearLayout examRegItemTextbox;

  @NonNull
  public final TextView textView524;

  @NonNull
  public final TextView textView65;

  /**
   * The constructor is private, so instances come only from bind, which passes each view after it
   * has been found.
   */
  private ExamRegItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelledContent, @NonNull LinearLayout cancelledTitle,
      @NonNull TextView examInfoApply, @NonNull TextView examInfoAssignCancelBtn,
      @NonNull TextView examInfoCancelConfirmBtn, @NonNull TextView examInfoCancelRejectBtn,
      @NonNull TextView examInfoConfirmBtn, @NonNull TextView examInfoDate,
      @NonNull TextView examInfoDead, @NonNull TextView examInfoDelBtn,
      @NonNull TextView examInfoFee, @NonNull TextView examInfoInitiatedBy,
      @NonNull TextView examInfoMode, @NonNull TextView examInfoName,
      @NonNull TextView examInfoPaper, @NonNull TextView examInfoRemark,
      @NonNull LinearLayout examInfoRemarkBox, @NonNull TextView examInfoResult,
      @NonNull LinearLayout examInfoResultBox, @NonNull TextView examInfoStatus,
      @NonNull TextView examInfoTime, @NonNull TextView examInfoVenue,
      @NonNull LinearLayout examRegItemTextbox, @NonNull TextView textView524,
      @NonNull TextView textView65) {
    this.rootView = rootView;
    this.cancelledContent = cancelledContent;
    this.cancelledTitle = cancelledTitle;
    this.examInfoApply = examInfoApply;
    this.examInfoAssignCancelBtn = examInfoAssignCancelBtn;
    this.examInfoCancelConfirmBtn = examInfoCancelConfirmBtn;
    this.examInfoCancelRejectBtn = examInfoCancelRejectBtn;
    this.examInfoConfirmBtn = examInfoConfirmBtn;
    this.examInfoDate = examInfoDate;
    this.examInfoDead = examInfoDead;
    this.examInfoDelBtn = examInfoDelBtn;
    this.examInfoFee = examInfoFee;
    this.examInfoInitiatedBy = examInfoInitiatedBy;
    this.examInfoMode = examInfoMode;
    this.examInfoName = examInfoName;
    this.examInfoPaper = examInfoPaper;
    this.examInfoRemark = examInfoRemark;
    this.examInfoRemarkBox = examInfoRemarkBox;
    this.examInfoResult = examInfoResult;
    this.examInfoResultBox = examInfoResultBox;
    this.examInfoStatus = examInfoStatus;
    this.examInfoTime = examInfoTime;
    this.examInfoVenue = examInfoVenue;
    this.examRegItemTextbox = examRegItemTextbox;
    this.textView524 = textView524;
    this.textView65 = textView65;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamRegItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A parent of null means no layout params come from a container, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamRegItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the returned view is the item root and
    // never the parent. If attachToParent is true, parent must not be null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.exam_reg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamRegItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so on break id holds the missing view's id. The views
    // are checked in the written order, and the first absent one ends the search; later views are
    // not examined.
    missingId: {
      id = R.id.cancelledContent;
      TextView cancelledContent = ViewBindings.findChildViewById(rootView, id);
      if (cancelledContent == null) {
        break missingId;
      }

      id = R.id.cancelledTitle;
      LinearLayout cancelledTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelledTitle == null) {
        break missingId;
      }

      id = R.id.examInfoApply;
      TextView examInfoApply = ViewBindings.findChildViewById(rootView, id);
      if (examInfoApply == null) {
        break missingId;
      }

      id = R.id.examInfoAssignCancelBtn;
      TextView examInfoAssignCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoAssignCancelBtn == null) {
        break missingId;
      }

      id = R.id.examInfoCancelConfirmBtn;
      TextView examInfoCancelConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoCancelConfirmBtn == null) {
        break missingId;
      }

      id = R.id.examInfoCancelRejectBtn;
      TextView examInfoCancelRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoCancelRejectBtn == null) {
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

      id = R.id.examInfoDelBtn;
      TextView examInfoDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoDelBtn == null) {
        break missingId;
      }

      id = R.id.examInfoFee;
      TextView examInfoFee = ViewBindings.findChildViewById(rootView, id);
      if (examInfoFee == null) {
        break missingId;
      }

      id = R.id.examInfoInitiatedBy;
      TextView examInfoInitiatedBy = ViewBindings.findChildViewById(rootView, id);
      if (examInfoInitiatedBy == null) {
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

      id = R.id.examInfoRemark;
      TextView examInfoRemark = ViewBindings.findChildViewById(rootView, id);
      if (examInfoRemark == null) {
        break missingId;
      }

      id = R.id.examInfoRemarkBox;
      LinearLayout examInfoRemarkBox = ViewBindings.findChildViewById(rootView, id);
      if (examInfoRemarkBox == null) {
        break missingId;
      }

      id = R.id.examInfoResult;
      TextView examInfoResult = ViewBindings.findChildViewById(rootView, id);
      if (examInfoResult == null) {
        break missingId;
      }

      id = R.id.examInfoResultBox;
      LinearLayout examInfoResultBox = ViewBindings.findChildViewById(rootView, id);
      if (examInfoResultBox == null) {
        break missingId;
      }

      id = R.id.examInfoStatus;
      TextView examInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (examInfoStatus == null) {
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

      // This lookup uses the underscored resource id, so if it fails the error names
      // exam_reg_item_textbox rather than the field name.
      id = R.id.exam_reg_item_textbox;
      LinearLayout examRegItemTextbox = ViewBindings.findChildViewById(rootView, id);
      if (examRegItemTextbox == null) {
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

      // This is reached only when all twenty-five lookups succeed. The cast runs after them, so a
      // root that is not a ConstraintLayout fails with ClassCastException only when every child
      // was found.
      return new ExamRegItemBinding((ConstraintLayout) rootView, cancelledContent, cancelledTitle,
          examInfoApply, examInfoAssignCancelBtn, examInfoCancelConfirmBtn, examInfoCancelRejectBtn,
          examInfoConfirmBtn, examInfoDate, examInfoDead, examInfoDelBtn, examInfoFee,
          examInfoInitiatedBy, examInfoMode, examInfoName, examInfoPaper, examInfoRemark,
          examInfoRemarkBox, examInfoResult, examInfoResultBox, examInfoStatus, examInfoTime,
          examInfoVenue, examRegItemTextbox, textView524, textView65);
    }
    // id still holds the last id tried, for example examInfoDelBtn, giving a message ending in
    // ":id/examInfoDelBtn". NullPointerException is thrown rather than returning a binding with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
