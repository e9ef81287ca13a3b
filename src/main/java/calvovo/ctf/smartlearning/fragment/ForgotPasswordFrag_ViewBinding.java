/*
 * Connects a ForgotPasswordFrag to its layout. It stores the email field in the fragment and makes
 * the back and confirm buttons call close and forgotPassword. unbind must run once: it nulls the
 * field, detaches both listeners and then refuses a second call.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ForgotPasswordFrag_ViewBinding implements Unbinder {
  private ForgotPasswordFrag target;

  private View view7f0a0096;

  private View view7f0a0094;

  @UiThread
  public ForgotPasswordFrag_ViewBinding(final ForgotPasswordFrag target, View source) {
    this.target = target;

    View view;
    // Must be an EditText, or the bind throws. The fragment reads the typed address through this
    // field, so it is only valid between construction and unbind.
    target.email = Utils.findRequiredViewAsType(source, R.id.forget_email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_back_btn, "method 'close'");
    view7f0a0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The confirm button is saved in its own field so unbind can later detach the handler that
    // calls forgotPassword.
    view = Utils.findRequiredView(source, R.id.forget_confirm_btn, "method 'forgotPassword'");
    view7f0a0094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFrag target = this.target;
    // Nulling target marks the binding as spent, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    // Removes the listeners that capture the fragment, so the views no longer hold it after
    // teardown.
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a0094.setOnClickListener(null);
    view7f0a0094 = null;
  }
}
