/*
 * Gives typed access to the views of the exam registration layout, so callers use fields instead
 * of repeated id lookups. Control enters through either inflate method or directly through bind.
 * inflate builds the tree from R.layout.exam_reg_frag_layout, optionally adds it to a parent, then
 * passes the root to bind. bind looks up each required id under the root in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. When every
 * lookup succeeds, bind hands all the views to the private constructor, and the resulting object
 * keeps pointing into that one tree.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import calvovo.ctf.smartlearning.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once in the constructor, so an instance never changes which views it refers to. Binding
 * a different tree, or the same layout inflated again, needs a new call to bind or inflate and
 * yields a new instance.
 */
public final class ExamRegFragLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind casts the view it receives to
   * FrameLayout, so a tree whose top view is another type fails with a ClassCastException before
   * any instance exists. It is the same object as examRegChild.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of the TextInputEditText fields, alongside chineseNameInput, datePickerText,
   * englishFirstNameInput, englishLastNameInput and phoneNumInput. Each is bound by its own id,
   * separately from every TextInputLayout field, so text is read from these fields while hint or
   * error calls go to the layout fields.
   */
  @NonNull
  public final TextInputEditText addressInput;

  /**
   * A container bound as a whole. Setting its visibility affects every view it contains, while the
   * views inside it, if any, are still reached through their own fields.
   */
  @NonNull
  public final LinearLayout cancelledByBox;

  @NonNull
  public final TextView cancelledContent;

  @NonNull
  public final TextView cancelledTitle;

  /**
   * checkBox1 to checkBox3 and confirmCheckBox1 to confirmCheckBox3 are six independent CheckBox
   * fields. The numbering comes only from their ids, and the binding adds no grouping or mutual
   * exclusion, so each one's checked state has to be read on its own.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final LinearLayout checkboxHolder;

  @NonNull
  public final CheckBox chineseCancelBox;

  @NonNull
  public final TextInputEditText chineseNameInput;

  /**
   * A TextInputLayout, unlike chineseNameInput, which is the text field. Material calls such as
   * setError and setHint belong on this wrapper, and reading text belongs on the input.
   */
  @NonNull
  public final TextInputLayout chineseNameInputBox;

  @NonNull
  public final CheckBox confirmCheckBox1;

  @NonNull
  public final CheckBox confirmCheckBox2;

  @NonNull
  public final CheckBox confirmCheckBox3;

  @NonNull
  public final TextInputLayout datePickerBox;

  @NonNull
  public final TextInputEditText datePickerText;

  @NonNull
  public final LinearLayout documentNumCheckDigitBox;

  /**
   * documentNumCheckDigitInput and documentNumInput are plain EditText, not TextInputEditText, and
   * no TextInputLayout field is named for either of them. Their container documentNumCheckDigitBox
   * is a LinearLayout.
   */
  @NonNull
  public final EditText documentNumCheckDigitInput;

  @NonNull
  public final EditText documentNumInput;

  /**
   * Only the widget is stored here. Its entries come either from the layout or from an adapter
   * that code sets later, and the current choice is read through the usual Spinner selection
   * calls.
   */
  @NonNull
  public final Spinner documentTypeList;

  @NonNull
  public final TextInputEditText englishFirstNameInput;

  @NonNull
  public final TextInputEditText englishLastNameInput;

  /**
   * The examConfirm fields and the examUser fields further down each name a separate TextView
   * under its own id. The binding copies no text between them, so any code that fills one set does
   * not fill the other.
   */
  @NonNull
  public final TextView examConfirmAddress;

  @NonNull
  public final TextView examConfirmBD;

  /**
   * Typed as TextView, as are examInfoApplyBtn, examInfoAssignBtn, examRegBackBtn and examRegBtn.
   * By contrast, examInfoCancelBtn, examInfoCancelRejectBtn and examInfoTraineeAcceptBtn are typed
   * Button. Any View accepts a click listener, but casting one of these TextView fields to Button
   * fails at run time unless the view in the tree really is a Button.
   */
  @NonNull
  public final TextView examConfirmBtn;

  @NonNull
  public final TextView examConfirmChineseName;

  @NonNull
  public final TextView examConfirmDate;

  @NonNull
  public final TextView examConfirmEngFirst;

  @NonNull
  public final TextView examConfirmEngLast;

  @NonNull
  public final TextView examConfirmGender;

  @NonNull
  public final TextView examConfirmID;

  @NonNull
  public final TextView examConfirmIdTitle;

  @NonNull
  public final TextView examConfirmIdType;

  @NonNull
  public final TextView examConfirmIdTypeTitle;

  @NonNull
  public final TextView examConfirmLocation;

  @NonNull
  public final TextView examConfirmMode;

  @NonNull
  public final TextView examConfirmNum;

  /**
   * One of three ScrollView fields, with examRegPage and examScrollView. A ScrollView holds only
   * one direct child, so content changes go into that child rather than into the page itself.
   */
  @NonNull
  public final ScrollView examConfirmPage;

  @NonNull
  public final TextView examConfirmTime;

  @NonNull
  public final TextView examConfirmTitle;

  @NonNull
  public final TextView examInfoApplyBtn;

  @NonNull
  public final TextView examInfoAssignBtn;

  @NonNull
  public final Button examInfoCancelBtn;

  @NonNull
  public final Button examInfoCancelRejectBtn;

  @NonNull
  public final LinearLayout examInfoCandidateInfoBox;

  @NonNull
  public final TextView examInfoDate;

  @NonNull
  public final TextView examInfoDead;

  @NonNull
  public final TextView examInfoFee;

  @NonNull
  public final TextView examInfoInitiator;

  @NonNull
  public final LinearLayout examInfoInitiatorBox;

  @NonNull
  public final TextView examInfoLocation;

  @NonNull
  public final TextView examInfoMode;

  @NonNull
  public final TextView examInfoNotice;

  /**
   * The only SwipeRefreshLayout field, and the binding sets no refresh listener on it. Once it is
   * refreshing, its indicator stays shown until setRefreshing(false) is called on it.
   */
  @NonNull
  public final SwipeRefreshLayout examInfoPage;

  @NonNull
  public final TextView examInfoPaper;

  @NonNull
  public final TextView examInfoQuota;

  @NonNull
  public final TextView examInfoRemark;

  @NonNull
  public final LinearLayout examInfoRemarkBox;

  @NonNull
  public final TextView examInfoResult;

  @NonNull
  public final LinearLayout examInfoResultBox;

  @NonNull
  public final TextView examInfoStatus;

  @NonNull
  public final LinearLayout examInfoStatusBox;

  @NonNull
  public final TextView examInfoTime;

  @NonNull
  public final TextView examInfoTitle;

  @NonNull
  public final LinearLayout examInfoTitleBox;

  @NonNull
  public final Button examInfoTraineeAcceptBtn;

  /**
   * The only ImageView field. Its image is whatever the layout gives it until code sets another
   * one.
   */
  @NonNull
  public final ImageView examInfoType;

  @NonNull
  public final LinearLayout examRecordBox;

  @NonNull
  public final LinearLayout examRecordUserInfoBox;

  @NonNull
  public final TextView examRegBackBtn;

  @NonNull
  public final TextView examRegBtn;

  /**
   * Not found by id in bind: it is the root view itself, cast to FrameLayout. It is therefore the
   * same object as rootView and getRoot, and changing its visibility or children changes the whole
   * bound tree.
   */
  @NonNull
  public final FrameLayout examRegChild;

  /**
   * A SegmentedGroup from the imported segmented-control library. maleBtn and femaleBtn are bound
   * as separate RadioButton fields, so their checked state can be read directly with isChecked.
   */
  @NonNull
  public final SegmentedGroup examRegGenderGroup;

  @NonNull
  public final LinearLayout examRegInfoTextBox;

  /**
   * Unlike examRegChild, this is found by id below the root rather than taken from it, so it names
   * a nested FrameLayout and not the root.
   */
  @NonNull
  public final FrameLayout examRegMain;

  @NonNull
  public final ScrollView examRegPage;

  @NonNull
  public final ScrollView examScrollView;

  @NonNull
  public final TextView examUserAddress;

  @NonNull
  public final TextView examUserBD;

  @NonNull
  public final TextView examUserChineseName;

  @NonNull
  public final TextView examUserEngFirst;

  @NonNull
  public final TextView examUserEngLast;

  @NonNull
  public final TextView examUserGender;

  @NonNull
  public final TextView examUserID;

  @NonNull
  public final TextView examUserIdTitle;

  @NonNull
  public final TextView examUserIdType;

  @NonNull
  public final TextView examUserIdTypeTitle;

  @NonNull
  public final TextView examUserNum;

  @NonNull
  public final RadioButton femaleBtn;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final RadioButton maleBtn;

  @NonNull
  public final TextInputEditText phoneNumInput;

  @NonNull
  public final LinearLayout recordBtnBox;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  /**
   * Typed as LinearLayout, while textInputLayout, textInputLayout2, textInputLayout6 and
   * textInputLayout8 are TextInputLayout. Because TextInputLayout extends LinearLayout, code that
   * handles all five alike can use LinearLayout as their common type.
   */
  @NonNull
  public final LinearLayout textInputLayout4;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextInputLayout textInputLayout8;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView70;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here
   * even though nothing is checked. Arguments match by position. Many neighbouring parameters
   * share a type, so a swapped pair would still compile. Adding or removing a view therefore means
   * changing the parameter list, these assignments and the call in bind in the same order.
   */
  private ExamRegFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText addressInput, @NonNull LinearLayout cancelledByBox,
      @NonNull TextView cancelledContent, @NonNull TextView cancelledTitle,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull LinearLayout checkboxHolder, @NonNull CheckBox chineseCancelBox,
      @NonNull TextInputEditText chineseNameInput, @NonNull TextInputLayout chineseNameInputBox,
      @NonNull CheckBox confirmCheckBox1, @NonNull CheckBox confirmCheckBox2,
      @NonNull CheckBox confirmCheckBox3, @NonNull TextInputLayout datePickerBox,
      @NonNull TextInputEditText datePickerText, @NonNull LinearLayout documentNumCheckDigitBox,
      @NonNull EditText documentNumCheckDigitInput, @NonNull EditText documentNumInput,
      @NonNull Spinner documentTypeList, @NonNull TextInputEditText englishFirstNameInput,
      @NonNull TextInputEditText englishLastNameInput, @NonNull TextView examConfirmAddress,
      @NonNull TextView examConfirmBD, @NonNull TextView examConfirmBtn,
      @NonNull TextView examConfirmChineseName, @NonNull TextView examConfirmDate,
      @NonNull TextView examConfirmEngFirst, @NonNull TextView examConfirmEngLast,
      @NonNull TextView examConfirmGender, @NonNull TextView examConfirmID,
      @NonNull TextView examConfirmIdTitle, @NonNull TextView examConfirmIdType,
      @NonNull TextView examConfirmIdTypeTitle, @NonNull TextView examConfirmLocation,
      @NonNull TextView examConfirmMode, @NonNull TextView examConfirmNum,
      @NonNull ScrollView examConfirmPage, @NonNull TextView examConfirmTime,
      @NonNull TextView examConfirmTitle, @NonNull TextView examInfoApplyBtn,
      @NonNull TextView examInfoAssignBtn, @NonNull Button examInfoCancelBtn,
      @NonNull Button examInfoCancelRejectBtn, @NonNull LinearLayout examInfoCandidateInfoBox,
      @NonNull TextView examInfoDate, @NonNull TextView examInfoDead, @NonNull TextView examInfoFee,
      @NonNull TextView examInfoInitiator, @NonNull LinearLayout examInfoInitiatorBox,
      @NonNull TextView examInfoLocation, @NonNull TextView examInfoMode,
      @NonNull TextView examInfoNotice, @NonNull SwipeRefreshLayout examInfoPage,
      @NonNull TextView examInfoPaper, @NonNull TextView examInfoQuota,
      @NonNull TextView examInfoRemark, @NonNull LinearLayout examInfoRemarkBox,
      @NonNull TextView examInfoResult, @NonNull LinearLayout examInfoResultBox,
      @NonNull TextView examInfoStatus, @NonNull LinearLayout examInfoStatusBox,
      @NonNull TextView examInfoTime, @NonNull TextView examInfoTitle,
      @NonNull LinearLayout examInfoTitleBox, @NonNull Button examInfoTraineeAcceptBtn,
      @NonNull ImageView examInfoType, @NonNull LinearLayout examRecordBox,
      @NonNull LinearLayout examRecordUserInfoBox, @NonNull TextView examRegBackBtn,
      @NonNull TextView examRegBtn, @NonNull FrameLayout examRegChild,
      @NonNull SegmentedGroup examRegGenderGroup, @NonNull LinearLayout examRegInfoTextBox,
      @NonNull FrameLayout examRegMain, @NonNull ScrollView examRegPage,
      @NonNull ScrollView examScrollView, @NonNull TextView examUserAddress,
      @NonNull TextView examUserBD, @NonNull TextView examUserChineseName,
      @NonNull TextView examUserEngFirst, @NonNull TextView examUserEngLast,
      @NonNull TextView examUserGender, @NonNull TextView examUserID,
      @NonNull TextView examUserIdTitle, @NonNull TextView examUserIdType,
      @NonNull TextView examUserIdTypeTitle, @NonNull TextView examUserNum,
      @NonNull RadioButton femaleBtn, @NonNull TextView genderText,
      @NonNull LinearLayout linearLayout5, @NonNull RadioButton maleBtn,
      @NonNull TextInputEditText phoneNumInput, @NonNull LinearLayout recordBtnBox,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2,
      @NonNull LinearLayout textInputLayout4, @NonNull TextInputLayout textInputLayout6,
      @NonNull TextInputLayout textInputLayout8, @NonNull TextView textView46,
      @NonNull TextView textView48, @NonNull TextView textView55, @NonNull TextView textView70) {
    // bind passes the cast root both here and as examRegChild, so those two fields refer to the
    // same view.
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.cancelledByBox = cancelledByBox;
    this.cancelledContent = cancelledContent;
    this.cancelledTitle = cancelledTitle;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkboxHolder = checkboxHolder;
    this.chineseCancelBox = chineseCancelBox;
    this.chineseNameInput = chineseNameInput;
    this.chineseNameInputBox = chineseNameInputBox;
    this.confirmCheckBox1 = confirmCheckBox1;
    this.confirmCheckBox2 = confirmCheckBox2;
    this.confirmCheckBox3 = confirmCheckBox3;
    this.datePickerBox = datePickerBox;
    this.datePickerText = datePickerText;
    this.documentNumCheckDigitBox = documentNumCheckDigitBox;
    this.documentNumCheckDigitInput = documentNumCheckDigitInput;
    this.documentNumInput = documentNumInput;
    this.documentTypeList = documentTypeList;
    this.englishFirstNameInput = englishFirstNameInput;
    this.englishLastNameInput = englishLastNameInput;
    this.examConfirmAddress = examConfirmAddress;
    this.examConfirmBD = examConfirmBD;
    this.examConfirmBtn = examConfirmBtn;
    this.examConfirmChineseName = examConfirmChineseName;
    this.examConfirmDate = examConfirmDate;
    this.examConfirmEngFirst = examConfirmEngFirst;
    this.examConfirmEngLast = examConfirmEngLast;
    this.examConfirmGender = examConfirmGender;
    this.examConfirmID = examConfirmID;
    this.examConfirmIdTitle = examConfirmIdTitle;
    this.examConfirmIdType = examConfirmIdType;
    this.examConfirmIdTypeTitle = examConfirmIdTypeTitle;
    this.examConfirmLocation = examConfirmLocation;
    this.examConfirmMode = examConfirmMode;
    this.examConfirmNum = examConfirmNum;
    this.examConfirmPage = examConfirmPage;
    this.examConfirmTime = examConfirmTime;
    this.examConfirmTitle = examConfirmTitle;
    this.examInfoApplyBtn = examInfoApplyBtn;
    this.examInfoAssignBtn = examInfoAssignBtn;
    this.examInfoCancelBtn = examInfoCancelBtn;
    this.examInfoCancelRejectBtn = examInfoCancelRejectBtn;
    this.examInfoCandidateInfoBox = examInfoCandidateInfoBox;
    this.examInfoDate = examInfoDate;
    this.examInfoDead = examInfoDead;
    this.examInfoFee = examInfoFee;
    this.examInfoInitiator = examInfoInitiator;
    this.examInfoInitiatorBox = examInfoInitiatorBox;
    this.examInfoLocation = examInfoLocation;
    this.examInfoMode = examInfoMode;
    this.examInfoNotice = examInfoNotice;
    this.examInfoPage = examInfoPage;
    this.examInfoPaper = examInfoPaper;
    this.examInfoQuota = examInfoQuota;
    this.examInfoRemark = examInfoRemark;
    this.examInfoRemarkBox = examInfoRemarkBox;
    this.examInfoResult = examInfoResult;
    this.examInfoResultBox = examInfoResultBox;
    this.examInfoStatus = examInfoStatus;
    this.examInfoStatusBox = examInfoStatusBox;
    this.examInfoTime = examInfoTime;
    this.examInfoTitle = examInfoTitle;
    this.examInfoTitleBox = examInfoTitleBox;
    this.examInfoTraineeAcceptBtn = examInfoTraineeAcceptBtn;
    this.examInfoType = examInfoType;
    this.examRecordBox = examRecordBox;
    this.examRecordUserInfoBox = examRecordUserInfoBox;
    this.examRegBackBtn = examRegBackBtn;
    this.examRegBtn = examRegBtn;
    this.examRegChild = examRegChild;
    this.examRegGenderGroup = examRegGenderGroup;
    this.examRegInfoTextBox = examRegInfoTextBox;
    this.examRegMain = examRegMain;
    this.examRegPage = examRegPage;
    this.examScrollView = examScrollView;
    this.examUserAddress = examUserAddress;
    this.examUserBD = examUserBD;
    this.examUserChineseName = examUserChineseName;
    this.examUserEngFirst = examUserEngFirst;
    this.examUserEngLast = examUserEngLast;
    this.examUserGender = examUserGender;
    this.examUserID = examUserID;
    this.examUserIdTitle = examUserIdTitle;
    this.examUserIdType = examUserIdType;
    this.examUserIdTypeTitle = examUserIdTypeTitle;
    this.examUserNum = examUserNum;
    this.femaleBtn = femaleBtn;
    this.genderText = genderText;
    this.linearLayout5 = linearLayout5;
    this.maleBtn = maleBtn;
    this.phoneNumInput = phoneNumInput;
    this.recordBtnBox = recordBtnBox;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout6 = textInputLayout6;
    this.textInputLayout8 = textInputLayout8;
    this.textView46 = textView46;
    this.textView48 = textView48;
    this.textView55 = textView55;
    this.textView70 = textView70;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root without a cast.
   * The root is the view given to bind, whether it came from inflate or from the caller.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. The root's layout_ attributes are then dropped
   * rather than turned into layout parameters, and the caller has to add the returned root to a
   * container before it can show.
   */
  @NonNull
  public static ExamRegFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself when asked. LayoutInflater
   * returns the parent, not the inflated view, when it attaches, so this way the root is always
   * what reaches bind. Passing the parent still lets the inflater build layout parameters suited
   * to that parent.
   */
  @NonNull
  public static ExamRegFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, the root's layout_ attributes become parameters for that parent
    // type. When parent is null, they are ignored.
    View root = inflater.inflate(R.layout.exam_reg_frag_layout, parent, false);
    // With attachToParent true and a null parent, the next line calls addView on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      // addView with a single argument keeps the layout parameters set during inflation and puts
      // the root after any children the parent already has.
      parent.addView(root);
    }
    // Binding runs after attaching. If a lookup fails, the exception leaves the root already added
    // to the parent with no binding returned.
    return bind(root);
  }

  /**
   * Accepts any tree meant for this layout, not only one from inflate. It makes one
   * findChildViewById call per id, in the same order as the fields, and stops at the first null,
   * so when several views are absent only the first in that order is reported. A view found under
   * the right id but with the wrong type fails at its assignment with a ClassCastException instead
   * of the message at the end.
   */
  @NonNull
  public static ExamRegFragLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The label names a plain block, not a loop. A label and the String named missingId further
    // down live in separate Java namespaces, so they do not clash.
    missingId: {
      // id is set before each lookup rather than after, so whenever the block is left early it
      // holds exactly the id whose lookup just failed.
      id = R.id.addressInput;
      // findChildViewById looks only among the root's children and their descendants and returns
      // null when none carries the id. For example, passing a lone TextView as rootView makes this
      // first lookup return null, so bind reports addressInput as missing.
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      // A null stops the binding because every field is required and non-null. A layout that omits
      // this view cannot be bound at all, even if the calling code never uses the field.
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.cancelledByBox;
      LinearLayout cancelledByBox = ViewBindings.findChildViewById(rootView, id);
      if (cancelledByBox == null) {
        break missingId;
      }

      id = R.id.cancelledContent;
      TextView cancelledContent = ViewBindings.findChildViewById(rootView, id);
      if (cancelledContent == null) {
        break missingId;
      }

      id = R.id.cancelledTitle;
      TextView cancelledTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelledTitle == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkboxHolder;
      LinearLayout checkboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHolder == null) {
        break missingId;
      }

      id = R.id.chineseCancelBox;
      CheckBox chineseCancelBox = ViewBindings.findChildViewById(rootView, id);
      if (chineseCancelBox == null) {
        break missingId;
      }

      id = R.id.chineseNameInput;
      // The text field and its TextInputLayout box at the next lookup are separate ids. Each is
      // required, so removing only the box from the layout fails at that lookup even when the
      // input is still there.
      TextInputEditText chineseNameInput = ViewBindings.findChildViewById(rootView, id);
      if (chineseNameInput == null) {
        break missingId;
      }

      id = R.id.chineseNameInputBox;
      TextInputLayout chineseNameInputBox = ViewBindings.findChildViewById(rootView, id);
      if (chineseNameInputBox == null) {
        break missingId;
      }

      id = R.id.confirmCheckBox1;
      CheckBox confirmCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox1 == null) {
        break missingId;
      }

      id = R.id.confirmCheckBox2;
      CheckBox confirmCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox2 == null) {
        break missingId;
      }

      id = R.id.confirmCheckBox3;
      CheckBox confirmCheckBox3 = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox3 == null) {
        break missingId;
      }

      id = R.id.datePickerBox;
      TextInputLayout datePickerBox = ViewBindings.findChildViewById(rootView, id);
      if (datePickerBox == null) {
        break missingId;
      }

      id = R.id.datePickerText;
      TextInputEditText datePickerText = ViewBindings.findChildViewById(rootView, id);
      if (datePickerText == null) {
        break missingId;
      }

      id = R.id.documentNumCheckDigitBox;
      LinearLayout documentNumCheckDigitBox = ViewBindings.findChildViewById(rootView, id);
      if (documentNumCheckDigitBox == null) {
        break missingId;
      }

      id = R.id.documentNumCheckDigitInput;
      // The expected type is EditText, so a TextInputEditText under this id also passes, since it
      // extends EditText.
      EditText documentNumCheckDigitInput = ViewBindings.findChildViewById(rootView, id);
      if (documentNumCheckDigitInput == null) {
        break missingId;
      }

      id = R.id.documentNumInput;
      EditText documentNumInput = ViewBindings.findChildViewById(rootView, id);
      if (documentNumInput == null) {
        break missingId;
      }

      id = R.id.documentTypeList;
      // A Spinner or any subclass of it passes here. Any other kind of view under this id ends in
      // a ClassCastException.
      Spinner documentTypeList = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeList == null) {
        break missingId;
      }

      id = R.id.englishFirstNameInput;
      TextInputEditText englishFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (englishFirstNameInput == null) {
        break missingId;
      }

      id = R.id.englishLastNameInput;
      TextInputEditText englishLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (englishLastNameInput == null) {
        break missingId;
      }

      id = R.id.examConfirmAddress;
      TextView examConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmAddress == null) {
        break missingId;
      }

      id = R.id.examConfirmBD;
      TextView examConfirmBD = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmBD == null) {
        break missingId;
      }

      id = R.id.examConfirmBtn;
      // Typed as TextView, so a Button or any other TextView subclass under this id passes the
      // lookup.
      TextView examConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmBtn == null) {
        break missingId;
      }

      id = R.id.examConfirmChineseName;
      TextView examConfirmChineseName = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmChineseName == null) {
        break missingId;
      }

      id = R.id.examConfirmDate;
      TextView examConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmDate == null) {
        break missingId;
      }

      id = R.id.examConfirmEngFirst;
      TextView examConfirmEngFirst = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmEngFirst == null) {
        break missingId;
      }

      id = R.id.examConfirmEngLast;
      TextView examConfirmEngLast = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmEngLast == null) {
        break missingId;
      }

      id = R.id.examConfirmGender;
      TextView examConfirmGender = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmGender == null) {
        break missingId;
      }

      id = R.id.examConfirmID;
      TextView examConfirmID = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmID == null) {
        break missingId;
      }

      id = R.id.examConfirmIdTitle;
      TextView examConfirmIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmIdTitle == null) {
        break missingId;
      }

      id = R.id.examConfirmIdType;
      TextView examConfirmIdType = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmIdType == null) {
        break missingId;
      }

      id = R.id.examConfirmIdTypeTitle;
      TextView examConfirmIdTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmIdTypeTitle == null) {
        break missingId;
      }

      id = R.id.examConfirmLocation;
      TextView examConfirmLocation = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmLocation == null) {
        break missingId;
      }

      id = R.id.examConfirmMode;
      TextView examConfirmMode = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmMode == null) {
        break missingId;
      }

      id = R.id.examConfirmNum;
      TextView examConfirmNum = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmNum == null) {
        break missingId;
      }

      id = R.id.examConfirmPage;
      ScrollView examConfirmPage = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmPage == null) {
        break missingId;
      }

      id = R.id.examConfirmTime;
      TextView examConfirmTime = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmTime == null) {
        break missingId;
      }

      id = R.id.examConfirmTitle;
      TextView examConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (examConfirmTitle == null) {
        break missingId;
      }

      id = R.id.examInfoApplyBtn;
      TextView examInfoApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoApplyBtn == null) {
        break missingId;
      }

      id = R.id.examInfoAssignBtn;
      TextView examInfoAssignBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoAssignBtn == null) {
        break missingId;
      }

      id = R.id.examInfoCancelBtn;
      // Typed as Button, stricter than the TextView used for examInfoApplyBtn above. A plain
      // TextView under this id fails with a ClassCastException.
      Button examInfoCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoCancelBtn == null) {
        break missingId;
      }

      id = R.id.examInfoCancelRejectBtn;
      Button examInfoCancelRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoCancelRejectBtn == null) {
        break missingId;
      }

      id = R.id.examInfoCandidateInfoBox;
      LinearLayout examInfoCandidateInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (examInfoCandidateInfoBox == null) {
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

      id = R.id.examInfoFee;
      TextView examInfoFee = ViewBindings.findChildViewById(rootView, id);
      if (examInfoFee == null) {
        break missingId;
      }

      id = R.id.examInfoInitiator;
      TextView examInfoInitiator = ViewBindings.findChildViewById(rootView, id);
      if (examInfoInitiator == null) {
        break missingId;
      }

      id = R.id.examInfoInitiatorBox;
      LinearLayout examInfoInitiatorBox = ViewBindings.findChildViewById(rootView, id);
      if (examInfoInitiatorBox == null) {
        break missingId;
      }

      id = R.id.examInfoLocation;
      TextView examInfoLocation = ViewBindings.findChildViewById(rootView, id);
      if (examInfoLocation == null) {
        break missingId;
      }

      id = R.id.examInfoMode;
      TextView examInfoMode = ViewBindings.findChildViewById(rootView, id);
      if (examInfoMode == null) {
        break missingId;
      }

      id = R.id.examInfoNotice;
      TextView examInfoNotice = ViewBindings.findChildViewById(rootView, id);
      if (examInfoNotice == null) {
        break missingId;
      }

      id = R.id.examInfoPage;
      // Requires the androidx SwipeRefreshLayout class or a subclass of it. A view of another type
      // under this id fails the assignment.
      SwipeRefreshLayout examInfoPage = ViewBindings.findChildViewById(rootView, id);
      if (examInfoPage == null) {
        break missingId;
      }

      id = R.id.examInfoPaper;
      TextView examInfoPaper = ViewBindings.findChildViewById(rootView, id);
      if (examInfoPaper == null) {
        break missingId;
      }

      id = R.id.examInfoQuota;
      TextView examInfoQuota = ViewBindings.findChildViewById(rootView, id);
      if (examInfoQuota == null) {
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

      id = R.id.examInfoStatusBox;
      LinearLayout examInfoStatusBox = ViewBindings.findChildViewById(rootView, id);
      if (examInfoStatusBox == null) {
        break missingId;
      }

      id = R.id.examInfoTime;
      TextView examInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (examInfoTime == null) {
        break missingId;
      }

      id = R.id.examInfoTitle;
      TextView examInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (examInfoTitle == null) {
        break missingId;
      }

      id = R.id.examInfoTitleBox;
      LinearLayout examInfoTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (examInfoTitleBox == null) {
        break missingId;
      }

      id = R.id.examInfoTraineeAcceptBtn;
      Button examInfoTraineeAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (examInfoTraineeAcceptBtn == null) {
        break missingId;
      }

      id = R.id.examInfoType;
      // Any ImageView subclass, such as ImageButton, also satisfies this lookup.
      ImageView examInfoType = ViewBindings.findChildViewById(rootView, id);
      if (examInfoType == null) {
        break missingId;
      }

      id = R.id.examRecordBox;
      LinearLayout examRecordBox = ViewBindings.findChildViewById(rootView, id);
      if (examRecordBox == null) {
        break missingId;
      }

      id = R.id.examRecordUserInfoBox;
      LinearLayout examRecordUserInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (examRecordUserInfoBox == null) {
        break missingId;
      }

      id = R.id.examRegBackBtn;
      TextView examRegBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (examRegBackBtn == null) {
        break missingId;
      }

      id = R.id.examRegBtn;
      TextView examRegBtn = ViewBindings.findChildViewById(rootView, id);
      if (examRegBtn == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the lookups above never match the root itself.
      // The cast sits in field order, so it runs only after the lookups before it have passed, and
      // it throws a ClassCastException if the top view is not a FrameLayout.
      FrameLayout examRegChild = (FrameLayout) rootView;

      id = R.id.examRegGenderGroup;
      // Its cast is to the imported SegmentedGroup class. A plain RadioGroup under this id would
      // fail here.
      SegmentedGroup examRegGenderGroup = ViewBindings.findChildViewById(rootView, id);
      if (examRegGenderGroup == null) {
        break missingId;
      }

      id = R.id.examRegInfoTextBox;
      LinearLayout examRegInfoTextBox = ViewBindings.findChildViewById(rootView, id);
      if (examRegInfoTextBox == null) {
        break missingId;
      }

      id = R.id.examRegMain;
      // Found by id below the root, unlike examRegChild just above, so this must be a FrameLayout
      // nested inside the tree.
      FrameLayout examRegMain = ViewBindings.findChildViewById(rootView, id);
      if (examRegMain == null) {
        break missingId;
      }

      id = R.id.examRegPage;
      ScrollView examRegPage = ViewBindings.findChildViewById(rootView, id);
      if (examRegPage == null) {
        break missingId;
      }

      id = R.id.examScrollView;
      ScrollView examScrollView = ViewBindings.findChildViewById(rootView, id);
      if (examScrollView == null) {
        break missingId;
      }

      id = R.id.examUserAddress;
      TextView examUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (examUserAddress == null) {
        break missingId;
      }

      id = R.id.examUserBD;
      TextView examUserBD = ViewBindings.findChildViewById(rootView, id);
      if (examUserBD == null) {
        break missingId;
      }

      id = R.id.examUserChineseName;
      TextView examUserChineseName = ViewBindings.findChildViewById(rootView, id);
      if (examUserChineseName == null) {
        break missingId;
      }

      id = R.id.examUserEngFirst;
      TextView examUserEngFirst = ViewBindings.findChildViewById(rootView, id);
      if (examUserEngFirst == null) {
        break missingId;
      }

      id = R.id.examUserEngLast;
      TextView examUserEngLast = ViewBindings.findChildViewById(rootView, id);
      if (examUserEngLast == null) {
        break missingId;
      }

      id = R.id.examUserGender;
      TextView examUserGender = ViewBindings.findChildViewById(rootView, id);
      if (examUserGender == null) {
        break missingId;
      }

      id = R.id.examUserID;
      TextView examUserID = ViewBindings.findChildViewById(rootView, id);
      if (examUserID == null) {
        break missingId;
      }

      id = R.id.examUserIdTitle;
      TextView examUserIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (examUserIdTitle == null) {
        break missingId;
      }

      id = R.id.examUserIdType;
      TextView examUserIdType = ViewBindings.findChildViewById(rootView, id);
      if (examUserIdType == null) {
        break missingId;
      }

      id = R.id.examUserIdTypeTitle;
      TextView examUserIdTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (examUserIdTypeTitle == null) {
        break missingId;
      }

      id = R.id.examUserNum;
      TextView examUserNum = ViewBindings.findChildViewById(rootView, id);
      if (examUserNum == null) {
        break missingId;
      }

      id = R.id.femaleBtn;
      // femaleBtn and maleBtn are found independently of examRegGenderGroup. The binding does not
      // check that they sit inside that group.
      RadioButton femaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (femaleBtn == null) {
        break missingId;
      }

      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.maleBtn;
      RadioButton maleBtn = ViewBindings.findChildViewById(rootView, id);
      if (maleBtn == null) {
        break missingId;
      }

      id = R.id.phoneNumInput;
      TextInputEditText phoneNumInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumInput == null) {
        break missingId;
      }

      id = R.id.recordBtnBox;
      LinearLayout recordBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnBox == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      // Here a LinearLayout is expected, and since TextInputLayout extends LinearLayout, a
      // TextInputLayout under this id passes as well.
      LinearLayout textInputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = R.id.textInputLayout6;
      TextInputLayout textInputLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout6 == null) {
        break missingId;
      }

      id = R.id.textInputLayout8;
      TextInputLayout textInputLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout8 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView70;
      // The last required id. Getting past this check means every lookup above returned a view of
      // an acceptable type.
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      // Views go to the constructor by position in field order. The first argument is the root
      // cast again, and examRegChild later in the list is that same object.
      return new ExamRegFragLayoutBinding((FrameLayout) rootView, addressInput, cancelledByBox,
          cancelledContent, cancelledTitle, checkBox1, checkBox2, checkBox3, checkboxHolder,
          chineseCancelBox, chineseNameInput, chineseNameInputBox, confirmCheckBox1,
          confirmCheckBox2, confirmCheckBox3, datePickerBox, datePickerText,
          documentNumCheckDigitBox, documentNumCheckDigitInput, documentNumInput, documentTypeList,
          englishFirstNameInput, englishLastNameInput, examConfirmAddress, examConfirmBD,
          examConfirmBtn, examConfirmChineseName, examConfirmDate, examConfirmEngFirst,
          examConfirmEngLast, examConfirmGender, examConfirmID, examConfirmIdTitle,
          examConfirmIdType, examConfirmIdTypeTitle, examConfirmLocation, examConfirmMode,
          examConfirmNum, examConfirmPage, examConfirmTime, examConfirmTitle, examInfoApplyBtn,
          examInfoAssignBtn, examInfoCancelBtn, examInfoCancelRejectBtn, examInfoCandidateInfoBox,
          examInfoDate, examInfoDead, examInfoFee, examInfoInitiator, examInfoInitiatorBox,
          examInfoLocation, examInfoMode, examInfoNotice, examInfoPage, examInfoPaper,
          examInfoQuota, examInfoRemark, examInfoRemarkBox, examInfoResult, examInfoResultBox,
          examInfoStatus, examInfoStatusBox, examInfoTime, examInfoTitle, examInfoTitleBox,
          examInfoTraineeAcceptBtn, examInfoType, examRecordBox, examRecordUserInfoBox,
          examRegBackBtn, examRegBtn, examRegChild, examRegGenderGroup, examRegInfoTextBox,
          examRegMain, examRegPage, examScrollView, examUserAddress, examUserBD,
          examUserChineseName, examUserEngFirst, examUserEngLast, examUserGender, examUserID,
          examUserIdTitle, examUserIdType, examUserIdTypeTitle, examUserNum, femaleBtn, genderText,
          linearLayout5, maleBtn, phoneNumInput, recordBtnBox, textInputLayout, textInputLayout2,
          textInputLayout4, textInputLayout6, textInputLayout8, textView46, textView48, textView55,
          textView70);
    }
    // This is reached only through break missingId, because the labelled block ends in a return.
    // getResourceName gives the full name in the form package:id/entry. For example, a failure on
    // the first lookup reports "calvovo.ctf.smartlearning:id/addressInput".
    String missingId = rootView.getResources().getResourceName(id);
    // No instance exists after this throw. A caller that catches it still holds the tree it passed
    // in, unchanged by bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
