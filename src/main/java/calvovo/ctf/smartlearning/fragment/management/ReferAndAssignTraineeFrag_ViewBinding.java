/*
 * Binds ReferAndAssignTraineeFrag's form. The name and email inputs, a checkbox, the refer button
 * and the root view become fragment fields. The refer button forwards clicks to sendRefer() and an
 * info button forwards clicks to showInfo(). unbind() nulls the five fields, detaches both
 * listeners and refuses a second call.
 */
package calvovo.ctf.smartlearning.fragment.management;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ReferAndAssignTraineeFrag_ViewBinding implements Unbinder {
  private ReferAndAssignTraineeFrag target;

  private View view2131296537;

  private View view2131296655;

  @UiThread
  public ReferAndAssignTraineeFrag_ViewBinding(final ReferAndAssignTraineeFrag target, View source) {
    this.target = target;

    View view;
    // Both inputs are typed as EditText, so a subclass such as TextInputEditText in the layout
    // still passes the cast.
    target.name = Utils.findRequiredViewAsType(source, R.id.refer_name_input, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.refer_email_input, "field 'email'", EditText.class);
    // The refer button is both a field and a click target, so it is found once and then cast to
    // Button; the info button gets no field.
    view = Utils.findRequiredView(source, R.id.refer_btn, "field 'referBtn' and method 'sendRefer'");
    target.referBtn = Utils.castView(view, R.id.refer_btn, "field 'referBtn'", Button.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRefer();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.refer_checkbox_btn, "field 'checkBox'", CheckBox.class);
    target.main = Utils.findRequiredView(source, R.id.refer_main, "field 'main'");
    view = Utils.findRequiredView(source, R.id.refer_info_btn, "method 'showInfo'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferAndAssignTraineeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.referBtn = null;
    target.checkBox = null;
    target.main = null;

    // The listeners still have to be detached after target.referBtn is nulled, because
    // view2131296537 keeps its own reference to the button.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
