/*
 * Wires an exam registration fragment to its layout. The constructor looks up each widget under a
 * source view, stores it in the fragment's fields, and attaches debounced click listeners that
 * forward taps to eight fragment methods. The eight views that carry listeners are also kept here
 * so unbind can detach them later. The constructor must run on the UI thread before the fragment
 * touches any bound field. Unbind undoes everything once: it nulls the fragment's fields, clears
 * the listeners, and drops its own reference so a second call fails fast.
 */
package calvovo.ctf.smartlearning.fragment.exam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import calvovo.ctf.smartlearning.R;

public class ExamRegFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is non-null from construction until unbind, which sets it
   * to null and uses that null to mark the bindings as already cleared.
   */
  private ExamRegFrag target;

  /**
   * Views that got a click listener, kept so unbind can remove each listener. The confirm and back
   * buttons have no matching fragment field, so boundConfirmBtn and boundBackBtn are the only
   * references to them held in this class.
   */
  private View boundRegBtn;
  private View boundDatePicker;
  private View boundManagerAccept;
  private View boundCancelBtn;
  private View boundApplyBtn;
  private View boundAssignBtn;
  private View boundConfirmBtn;
  private View boundBackBtn;

  /**
   * Runs on the UI thread because it reads and changes views. A missing id or a widget of the
   * wrong class stops construction with an exception that quotes the field or method description,
   * so the layout must contain every id listed here.
   */
  @UiThread
  public ExamRegFrag_ViewBinding(final ExamRegFrag target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a listener;
    // every such block reads it right after its own lookup.
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so the castView
    // and setOnClickListener calls that follow never see a null view.
    view = Utils.findRequiredView(source, R.id.exam_reg_btn, "field 'regBtn' and method 'regExam'");
    // castView checks the class before assigning. A non-Button under this id throws here with the
    // field description instead of failing later inside the fragment.
    target.regBtn = Utils.castView(view, R.id.exam_reg_btn, "field 'regBtn'", Button.class);
    boundRegBtn = view;
    // The debouncing listener drops a second tap that arrives before the UI loop re-enables
    // clicks, so a quick double tap calls regExam once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regExam();
      }
    });
    // Lookups with no listener: the view is found, checked against the given class and written
    // straight to the field. Nothing is kept here for them, because unbind only has to null the
    // field.
    target.type = Utils.findRequiredViewAsType(source, R.id.exam_info_type, "field 'type'", ImageView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.exam_reg_main, "field 'main'", FrameLayout.class);
    target.docTypeSpinner = Utils.findRequiredViewAsType(source, R.id.document_type_list, "field 'docTypeSpinner'", Spinner.class);
    // The date field is an editable text input, but its click runs selectDate, so the fragment's
    // handler supplies the value instead of the keyboard.
    view = Utils.findRequiredView(source, R.id.date_picker_text, "field 'datePicker' and method 'selectDate'");
    target.datePicker = Utils.castView(view, R.id.date_picker_text, "field 'datePicker'", TextInputEditText.class);
    boundDatePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    target.pickerBox = Utils.findRequiredViewAsType(source, R.id.date_picker_box, "field 'pickerBox'", TextInputLayout.class);
    target.englishSurename = Utils.findRequiredViewAsType(source, R.id.english_surename_input, "field 'englishSurename'", TextInputEditText.class);
    target.englishFirstname = Utils.findRequiredViewAsType(source, R.id.english_listname_input, "field 'englishFirstname'", TextInputEditText.class);
    target.chineseName = Utils.findRequiredViewAsType(source, R.id.chinese_name_input, "field 'chineseName'", TextInputEditText.class);
    target.chineseNameBox = Utils.findRequiredViewAsType(source, R.id.chinese_name_input_box, "field 'chineseNameBox'", TextInputLayout.class);
    target.docNum = Utils.findRequiredViewAsType(source, R.id.document_num_input, "field 'docNum'", EditText.class);
    target.checkDigiBox = Utils.findRequiredViewAsType(source, R.id.document_num_check_digi_box, "field 'checkDigiBox'", ViewGroup.class);
    target.checkDigi = Utils.findRequiredViewAsType(source, R.id.document_num_check_digi_input, "field 'checkDigi'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num_input, "field 'phoneNum'", TextInputEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'address'", TextInputEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.exam_info_title, "field 'title'", TextView.class);
    // The view under the trainee accept id is stored as managerIntAcceptBtn, and its taps call
    // managerAssignBtn. Renaming either member in the fragment requires the same change here.
    view = Utils.findRequiredView(source, R.id.exam_info_trainee_accept_btn, "field 'managerIntAcceptBtn' and method 'managerAssignBtn'");
    target.managerIntAcceptBtn = Utils.castView(view, R.id.exam_info_trainee_accept_btn, "field 'managerIntAcceptBtn'", Button.class);
    boundManagerAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.managerAssignBtn();
      }
    });
    target.examDate = Utils.findRequiredViewAsType(source, R.id.exam_info_date, "field 'examDate'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.exam_info_time, "field 'examTime'", TextView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.exam_info_dead, "field 'deadline'", TextView.class);
    target.paper = Utils.findRequiredViewAsType(source, R.id.exam_info_paper, "field 'paper'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.exam_info_location, "field 'location'", TextView.class);
    target.modeText = Utils.findRequiredViewAsType(source, R.id.exam_info_mode, "field 'modeText'", TextView.class);
    target.confirmDocType = Utils.findRequiredViewAsType(source, R.id.exam_confirm_id_type, "field 'confirmDocType'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.exam_info_fee, "field 'fee'", TextView.class);
    target.quota = Utils.findRequiredViewAsType(source, R.id.exam_info_quota, "field 'quota'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.exam_info_status, "field 'status'", TextView.class);
    target.initiatorBox = Utils.findRequiredViewAsType(source, R.id.exam_info_initiator_box, "field 'initiatorBox'", ViewGroup.class);
    target.initiator = Utils.findRequiredViewAsType(source, R.id.exam_info_initiator, "field 'initiator'", TextView.class);
    target.regPage = Utils.findRequiredViewAsType(source, R.id.exam_reg_page, "field 'regPage'", ScrollView.class);
    target.cancelledbyBox = Utils.findRequiredViewAsType(source, R.id.cancelled_by_box, "field 'cancelledbyBox'", ViewGroup.class);
    target.cancelledbyContent = Utils.findRequiredViewAsType(source, R.id.cancelled_content, "field 'cancelledbyContent'", TextView.class);
    target.infoPage = Utils.findRequiredViewAsType(source, R.id.exam_info_page, "field 'infoPage'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.exam_info_cancel_btn, "field 'cancelBtn' and method 'cancelExam'");
    target.cancelBtn = Utils.castView(view, R.id.exam_info_cancel_btn, "field 'cancelBtn'", Button.class);
    boundCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelExam();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_info_apply_btn, "field 'applyBtn' and method 'onPressEnroll'");
    target.applyBtn = Utils.castView(view, R.id.exam_info_apply_btn, "field 'applyBtn'", Button.class);
    boundApplyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPressEnroll();
      }
    });
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.exam_reg_gender_group, "field 'genderGroup'", SegmentedGroup.class);
    // recordBox, recordBtnBox, resultBox and remarkBox are looked up without a type check, so any
    // View satisfies them and only the id has to exist.
    target.recordBox = Utils.findRequiredView(source, R.id.exam_record_box, "field 'recordBox'");
    target.recordBtnBox = Utils.findRequiredView(source, R.id.record_btn_box, "field 'recordBtnBox'");
    target.notice = Utils.findRequiredViewAsType(source, R.id.exam_info_notice, "field 'notice'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.exam_scroll_view, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.exam_info_assign_btn, "field 'assignBtn' and method 'assignTrainee'");
    target.assignBtn = Utils.castView(view, R.id.exam_info_assign_btn, "field 'assignBtn'", Button.class);
    boundAssignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.assignTrainee();
      }
    });
    // The three agreement boxes and their confirm counterparts are bound by fixed ids. Of the
    // confirm boxes, only 1 and 3 also get a separate text view bound below.
    target.box1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'box1'", CheckBox.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'box2'", CheckBox.class);
    target.box3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'box3'", CheckBox.class);
    target.confirmBox1 = Utils.findRequiredViewAsType(source, R.id.confirm_checkBox1, "field 'confirmBox1'", CheckBox.class);
    target.confirmBox2 = Utils.findRequiredViewAsType(source, R.id.confirm_checkBox2, "field 'confirmBox2'", CheckBox.class);
    target.confirmBox3 = Utils.findRequiredViewAsType(source, R.id.confirm_checkBox3, "field 'confirmBox3'", CheckBox.class);
    target.confirmBox3Text = Utils.findRequiredViewAsType(source, R.id.confirm_checkBox3_text, "field 'confirmBox3Text'", TextView.class);
    target.confirmBox1Text = Utils.findRequiredViewAsType(source, R.id.confirm_checkBox1_text, "field 'confirmBox1Text'", TextView.class);
    target.confirmPage = Utils.findRequiredViewAsType(source, R.id.exam_confirm_page, "field 'confirmPage'", ScrollView.class);
    target.confirmTitle = Utils.findRequiredViewAsType(source, R.id.exam_confirm_title, "field 'confirmTitle'", TextView.class);
    target.confirmDate = Utils.findRequiredViewAsType(source, R.id.exam_confirm_date, "field 'confirmDate'", TextView.class);
    target.confirmTime = Utils.findRequiredViewAsType(source, R.id.exam_confirm_time, "field 'confirmTime'", TextView.class);
    target.confirmLocation = Utils.findRequiredViewAsType(source, R.id.exam_confirm_location, "field 'confirmLocation'", TextView.class);
    target.confirmEngLast = Utils.findRequiredViewAsType(source, R.id.exam_confirm_eng_last, "field 'confirmEngLast'", TextView.class);
    target.confirmEngFirst = Utils.findRequiredViewAsType(source, R.id.exam_confirm_eng_first, "field 'confirmEngFirst'", TextView.class);
    target.confirmChin = Utils.findRequiredViewAsType(source, R.id.exam_confirm_chiname, "field 'confirmChin'", TextView.class);
    target.confirmID = Utils.findRequiredViewAsType(source, R.id.exam_confirm_id, "field 'confirmID'", TextView.class);
    target.confirmMode = Utils.findRequiredViewAsType(source, R.id.exam_confirm_mode, "field 'confirmMode'", TextView.class);
    target.confirmAddress = Utils.findRequiredViewAsType(source, R.id.exam_confirm_address, "field 'confirmAddress'", TextView.class);
    target.confirmGender = Utils.findRequiredViewAsType(source, R.id.exam_confirm_gender, "field 'confirmGender'", TextView.class);
    target.confirmBirthday = Utils.findRequiredViewAsType(source, R.id.exam_confirm_bd, "field 'confirmBirthday'", TextView.class);
    target.confirmNum = Utils.findRequiredViewAsType(source, R.id.exam_confirm_num, "field 'confirmNum'", TextView.class);
    target.chineseCancel = Utils.findRequiredViewAsType(source, R.id.chinese_cancelbox, "field 'chineseCancel'", CheckBox.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.exam_info_result, "field 'result'", TextView.class);
    target.resultBox = Utils.findRequiredView(source, R.id.exam_info_result_box, "field 'resultBox'");
    target.remarkBox = Utils.findRequiredView(source, R.id.exam_info_remark_box, "field 'remarkBox'");
    target.remark = Utils.findRequiredViewAsType(source, R.id.exam_info_remark, "field 'remark'", TextView.class);
    // The confirm button is bound only for its clicks. No fragment field receives it, so the
    // description names just the method, and the view is held only in boundConfirmBtn.
    view = Utils.findRequiredView(source, R.id.exam_confirm_btn, "method 'switchToConfirm'");
    boundConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToConfirm();
      }
    });
    // Back taps go to goBack. Like the confirm button, this view is held only in boundBackBtn and
    // has no fragment field.
    view = Utils.findRequiredView(source, R.id.exam_reg_back_btn, "method 'goBack'");
    boundBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version; otherwise the
   * fragment fields and listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the statements below can
    // still reach the fragment after this.target becomes null.
    ExamRegFrag target = this.target;
    // A second call finds null here and throws IllegalStateException instead of nulling fields on
    // a fragment that may already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the work below marks the binding as spent, so the guard above
    // trips on any later call even if a later statement throws.
    this.target = null;

    // Nulling every fragment field lets the old views be garbage collected once the view hierarchy
    // is torn down. Any later access from the fragment then fails with a NullPointerException
    // rather than acting on a detached view.
    target.regBtn = null;
    target.type = null;
    target.main = null;
    target.docTypeSpinner = null;
    target.datePicker = null;
    target.pickerBox = null;
    target.englishSurename = null;
    target.englishFirstname = null;
    target.chineseName = null;
    target.chineseNameBox = null;
    target.docNum = null;
    target.checkDigiBox = null;
    target.checkDigi = null;
    target.phoneNum = null;
    target.address = null;
    target.title = null;
    target.managerIntAcceptBtn = null;
    target.examDate = null;
    target.examTime = null;
    target.deadline = null;
    target.paper = null;
    target.location = null;
    target.modeText = null;
    target.confirmDocType = null;
    target.fee = null;
    target.quota = null;
    target.status = null;
    target.initiatorBox = null;
    target.initiator = null;
    target.regPage = null;
    target.cancelledbyBox = null;
    target.cancelledbyContent = null;
    target.infoPage = null;
    target.cancelBtn = null;
    target.applyBtn = null;
    target.genderGroup = null;
    target.recordBox = null;
    target.recordBtnBox = null;
    target.notice = null;
    target.scroll = null;
    target.assignBtn = null;
    target.box1 = null;
    target.box2 = null;
    target.box3 = null;
    target.confirmBox1 = null;
    target.confirmBox2 = null;
    target.confirmBox3 = null;
    target.confirmBox3Text = null;
    target.confirmBox1Text = null;
    target.confirmPage = null;
    target.confirmTitle = null;
    target.confirmDate = null;
    target.confirmTime = null;
    target.confirmLocation = null;
    target.confirmEngLast = null;
    target.confirmEngFirst = null;
    target.confirmChin = null;
    target.confirmID = null;
    target.confirmMode = null;
    target.confirmAddress = null;
    target.confirmGender = null;
    target.confirmBirthday = null;
    target.confirmNum = null;
    target.chineseCancel = null;
    target.result = null;
    target.resultBox = null;
    target.remarkBox = null;
    target.remark = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the fragment through the captured final target. The view field is then nulled so this
    // object no longer holds the view either; every one of the eight views is handled the same
    // way.
    boundRegBtn.setOnClickListener(null);
    boundRegBtn = null;
    boundDatePicker.setOnClickListener(null);
    boundDatePicker = null;
    boundManagerAccept.setOnClickListener(null);
    boundManagerAccept = null;
    boundCancelBtn.setOnClickListener(null);
    boundCancelBtn = null;
    boundApplyBtn.setOnClickListener(null);
    boundApplyBtn = null;
    boundAssignBtn.setOnClickListener(null);
    boundAssignBtn = null;
    boundConfirmBtn.setOnClickListener(null);
    boundConfirmBtn = null;
    boundBackBtn.setOnClickListener(null);
    boundBackBtn = null;
  }
}
