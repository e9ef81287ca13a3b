/*
 * Gives typed access to the refer-trainees fragment layout: a FrameLayout root with three
 * LinearLayouts, a ConstraintLayout, three EditTexts, a CheckBox, an ImageButton and a TextView
 * beneath it. The inflate methods create the tree and hand it to bind. bind checks ten descendants
 * in order and then builds the instance, taking referChild from the root itself rather than
 * searching for it. No listeners or text are set here, so any behaviour belongs to the code that
 * holds the binding.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AssignAndReferTraineesFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final TextView referBtn;

  @NonNull
  public final CheckBox referCheckboxBtn;

  /**
   * Same object as rootView; bind assigns it by casting the root, so it is never looked up and
   * never reported missing.
   */
  @NonNull
  public final FrameLayout referChild;

  @NonNull
  public final EditText referEmailInput;

  @NonNull
  public final ImageButton referInfoBtn;

  @NonNull
  public final ConstraintLayout referMain;

  @NonNull
  public final EditText referNameInput;

  @NonNull
  public final EditText referPhoneInput;

  /**
   * Argument order must match the call at the end of bind, where referChild sits between the
   * checkbox and the email input. Several parameters share a type, so a swapped pair would still
   * compile.
   */
  private AssignAndReferTraineesFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout l1, @NonNull LinearLayout l2, @NonNull LinearLayout l3,
      @NonNull TextView referBtn, @NonNull CheckBox referCheckboxBtn,
      @NonNull FrameLayout referChild, @NonNull EditText referEmailInput,
      @NonNull ImageButton referInfoBtn, @NonNull ConstraintLayout referMain,
      @NonNull EditText referNameInput, @NonNull EditText referPhoneInput) {
    this.rootView = rootView;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.referBtn = referBtn;
    this.referCheckboxBtn = referCheckboxBtn;
    this.referChild = referChild;
    this.referEmailInput = referEmailInput;
    this.referInfoBtn = referInfoBtn;
    this.referMain = referMain;
    this.referNameInput = referNameInput;
    this.referPhoneInput = referPhoneInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignAndReferTraineesFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignAndReferTraineesFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView so both inflate paths share one bind call; a null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.assign_and_refer_trainees_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignAndReferTraineesFragLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.referBtn;
      TextView referBtn = ViewBindings.findChildViewById(rootView, id);
      if (referBtn == null) {
        break missingId;
      }

      id = R.id.referCheckboxBtn;
      // A view with this ID that is not a CheckBox throws ClassCastException on assignment instead
      // of being reported missing.
      CheckBox referCheckboxBtn = ViewBindings.findChildViewById(rootView, id);
      if (referCheckboxBtn == null) {
        break missingId;
      }

      // The cast sits between lookups, so what fails depends on order. If referBtn is missing, the
      // result is a NullPointerException naming referBtn. If the first five views exist and the
      // root is not a FrameLayout, ClassCastException is thrown here before the email input is
      // checked.
      FrameLayout referChild = (FrameLayout) rootView;

      id = R.id.referEmailInput;
      EditText referEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (referEmailInput == null) {
        break missingId;
      }

      id = R.id.referInfoBtn;
      ImageButton referInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (referInfoBtn == null) {
        break missingId;
      }

      id = R.id.referMain;
      ConstraintLayout referMain = ViewBindings.findChildViewById(rootView, id);
      if (referMain == null) {
        break missingId;
      }

      id = R.id.referNameInput;
      EditText referNameInput = ViewBindings.findChildViewById(rootView, id);
      if (referNameInput == null) {
        break missingId;
      }

      id = R.id.referPhoneInput;
      EditText referPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (referPhoneInput == null) {
        break missingId;
      }

      return new AssignAndReferTraineesFragLayoutBinding((FrameLayout) rootView, l1, l2, l3,
          referBtn, referCheckboxBtn, referChild, referEmailInput, referInfoBtn, referMain,
          referNameInput, referPhoneInput);
    }
    // id is the last ID tried, so it names the first descendant that was absent, for example
    // referMain when everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
