/*
 * Binds the deduction confirmation dialog. It assigns the money TextView to a field and routes the
 * confirm and cancel buttons to confirm and dismiss. unbind clears the field, then detaches both
 * listeners.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ConfirmDeductDialog_ViewBinding implements Unbinder {
  private ConfirmDeductDialog target;

  private View view7f0a0184;

  private View view7f0a0183;

  @UiThread
  public ConfirmDeductDialog_ViewBinding(final ConfirmDeductDialog target, View source) {
    this.target = target;

    View view;
    // The money text is bound before the listeners are set, so it is already assigned by the time
    // either button can call confirm.
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.deduct_money_text, "field 'moneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deduct_confirm_btn, "method 'confirm'");
    view7f0a0184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // Cancel goes straight to the dialog's dismiss method, with no separate cancel handler.
    view = Utils.findRequiredView(source, R.id.deduct_cancel_btn, "method 'dismiss'");
    view7f0a0183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDeductDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled first, then listeners are removed. If a click handler touched
    // moneyText after unbind, it would see null.
    target.moneyText = null;

    view7f0a0184.setOnClickListener(null);
    view7f0a0184 = null;
    view7f0a0183.setOnClickListener(null);
    view7f0a0183 = null;
  }
}
