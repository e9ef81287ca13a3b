/*
 * Binds the confirm-deduct dialog layout: a CardView with four text views, two of which carry
 * cancel and confirm names, plus two LinearLayout containers. inflate builds the tree from
 * R.layout.confirm_deduct_dialog_layout and calls bind. bind finds all six children in a fixed
 * order and throws on the first one missing, naming its id. The resulting fields are final
 * references into that single tree.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

/**
 * Every field is non-null once constructed, because bind refuses to build the binding with any
 * child missing.
 */
public final class ConfirmDeductDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView confirmEnrolment;

  @NonNull
  public final TextView deductCancelBtn;

  @NonNull
  public final TextView deductConfirmBtn;

  @NonNull
  public final TextView deductMoneyText;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout6;

  private ConfirmDeductDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView confirmEnrolment, @NonNull TextView deductCancelBtn,
      @NonNull TextView deductConfirmBtn, @NonNull TextView deductMoneyText,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout6) {
    this.rootView = rootView;
    this.confirmEnrolment = confirmEnrolment;
    this.deductCancelBtn = deductCancelBtn;
    this.deductConfirmBtn = deductConfirmBtn;
    this.deductMoneyText = deductMoneyText;
    this.linearLayout4 = linearLayout4;
    this.linearLayout6 = linearLayout6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDeductDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDeductDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater. Attachment is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_deduct_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDeductDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores the id it is about to search for, so a break leaves the missing view's id
    // for the error message.
    missingId: {
      id = R.id.confirmEnrolment;
      TextView confirmEnrolment = ViewBindings.findChildViewById(rootView, id);
      if (confirmEnrolment == null) {
        break missingId;
      }

      id = R.id.deductCancelBtn;
      TextView deductCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (deductCancelBtn == null) {
        break missingId;
      }

      id = R.id.deductConfirmBtn;
      TextView deductConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (deductConfirmBtn == null) {
        break missingId;
      }

      id = R.id.deductMoneyText;
      TextView deductMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (deductMoneyText == null) {
        break missingId;
      }

      // The two LinearLayouts are required like the text views, so a layout missing either one
      // fails here too.
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ConfirmDeductDialogLayoutBinding((CardView) rootView, confirmEnrolment,
          deductCancelBtn, deductConfirmBtn, deductMoneyText, linearLayout4, linearLayout6);
    }
    // Example: if deductMoneyText is absent, the three earlier lookups pass, id holds
    // R.id.deductMoneyText, and the exception message ends with its id/deductMoneyText name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
