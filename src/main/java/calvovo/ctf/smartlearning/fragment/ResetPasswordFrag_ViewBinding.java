/*
 * Binds the reset password form's three text inputs and loading box to fragment fields, and sends
 * back and confirm clicks to the fragment's close and reset methods. Unbind clears those fields
 * and listeners, and throws if called twice.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ResetPasswordFrag_ViewBinding implements Unbinder {
  private ResetPasswordFrag target;

  private View view7f0a049c;

  private View view7f0a049d;

  @UiThread
  public ResetPasswordFrag_ViewBinding(final ResetPasswordFrag target, View source) {
    this.target = target;

    View view;
    // Old, new and confirmation inputs are separate required fields; a missing id makes the
    // constructor throw.
    target.old_pw = Utils.findRequiredViewAsType(source, R.id.reset_oldpw, "field 'old_pw'", EditText.class);
    target.new_pw = Utils.findRequiredViewAsType(source, R.id.reset_newpw, "field 'new_pw'", EditText.class);
    target.confirm_new_pw = Utils.findRequiredViewAsType(source, R.id.reset_confirm_newpw, "field 'confirm_new_pw'", EditText.class);
    target.loadingbox = Utils.findRequiredViewAsType(source, R.id.reset_loadingbox, "field 'loadingbox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_back_btn, "method 'close'");
    view7f0a049c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Debouncing keeps a fast double tap on confirm from starting two resets.
    view = Utils.findRequiredView(source, R.id.reset_confirm_btn, "method 'resetPassword'");
    view7f0a049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check guards against a second unbind after target was cleared.
    ResetPasswordFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pw = null;
    target.new_pw = null;
    target.confirm_new_pw = null;
    target.loadingbox = null;

    // Removing both listeners drops their captured fragment references.
    view7f0a049c.setOnClickListener(null);
    view7f0a049c = null;
    view7f0a049d.setOnClickListener(null);
    view7f0a049d = null;
  }
}
