/*
 * Binds the exam record screen from exam_record_frag_layout into a holder with typed final fields.
 * bind casts the FrameLayout root for confirmExamChild, then resolves eleven children by id in a
 * fixed order: the list and its container, three radio buttons and their SegmentedGroup, the
 * refresh wrapper, the title, the search row with its EditText, and one more text view. Any
 * missing id ends binding with an exception that names it, so a holder is returned only when every
 * view is present. inflate builds the tree and passes its root to bind.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import calvovo.ctf.smartlearning.R;

public final class ExamRecordFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as the private root returned by getRoot.
   */
  @NonNull
  public final FrameLayout confirmExamChild;

  @NonNull
  public final RecyclerView confirmExamList;

  @NonNull
  public final ConstraintLayout confirmExamMain;

  @NonNull
  public final RadioButton recordAcceptBtn;

  @NonNull
  public final RadioButton recordConfirmBtn;

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library and is resolved by id like the
   * platform widgets. The view with this id must be a SegmentedGroup, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SegmentedGroup recordGroup;

  @NonNull
  public final RadioButton recordPendingBtn;

  @NonNull
  public final SwipeRefreshLayout recordRefresh;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final EditText searchTextBox;

  @NonNull
  public final TextView textView47;

  private ExamRecordFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout confirmExamChild, @NonNull RecyclerView confirmExamList,
      @NonNull ConstraintLayout confirmExamMain, @NonNull RadioButton recordAcceptBtn,
      @NonNull RadioButton recordConfirmBtn, @NonNull SegmentedGroup recordGroup,
      @NonNull RadioButton recordPendingBtn, @NonNull SwipeRefreshLayout recordRefresh,
      @NonNull TextView recordTitle, @NonNull LinearLayout searchBox,
      @NonNull EditText searchTextBox, @NonNull TextView textView47) {
    this.rootView = rootView;
    this.confirmExamChild = confirmExamChild;
    this.confirmExamList = confirmExamList;
    this.confirmExamMain = confirmExamMain;
    this.recordAcceptBtn = recordAcceptBtn;
    this.recordConfirmBtn = recordConfirmBtn;
    this.recordGroup = recordGroup;
    this.recordPendingBtn = recordPendingBtn;
    this.recordRefresh = recordRefresh;
    this.recordTitle = recordTitle;
    this.searchBox = searchBox;
    this.searchTextBox = searchTextBox;
    this.textView47 = textView47;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamRecordFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamRecordFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root, not the parent, which bind requires. The
    // parent only lends layout parameters and, when attachToParent is true, must be non-null for
    // the following addView.
    View root = inflater.inflate(R.layout.exam_record_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamRecordFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast, not searched, since findChildViewById only inspects the root's
      // descendants; a root that is not a FrameLayout throws ClassCastException before any lookup.
      FrameLayout confirmExamChild = (FrameLayout) rootView;

      id = R.id.confirmExamList;
      RecyclerView confirmExamList = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamList == null) {
        break missingId;
      }

      id = R.id.confirmExamMain;
      ConstraintLayout confirmExamMain = ViewBindings.findChildViewById(rootView, id);
      if (confirmExamMain == null) {
        break missingId;
      }

      // The three radio buttons are looked up one by one, before and after their group, so each
      // must carry its own id in the layout.
      id = R.id.recordAcceptBtn;
      RadioButton recordAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordAcceptBtn == null) {
        break missingId;
      }

      id = R.id.recordConfirmBtn;
      RadioButton recordConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordConfirmBtn == null) {
        break missingId;
      }

      // Looked up before recordPendingBtn, so a layout missing both reports recordGroup's id.
      id = R.id.recordGroup;
      SegmentedGroup recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.recordPendingBtn;
      RadioButton recordPendingBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordPendingBtn == null) {
        break missingId;
      }

      id = R.id.recordRefresh;
      SwipeRefreshLayout recordRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recordRefresh == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchTextBox;
      EditText searchTextBox = ViewBindings.findChildViewById(rootView, id);
      if (searchTextBox == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      // Both rootView and confirmExamChild receive the same cast root.
      return new ExamRecordFragLayoutBinding((FrameLayout) rootView, confirmExamChild,
          confirmExamList, confirmExamMain, recordAcceptBtn, recordConfirmBtn, recordGroup,
          recordPendingBtn, recordRefresh, recordTitle, searchBox, searchTextBox, textView47);
    }
    // Example: if only textView47 is absent, the ten earlier lookups succeed, id stays
    // R.id.textView47, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
