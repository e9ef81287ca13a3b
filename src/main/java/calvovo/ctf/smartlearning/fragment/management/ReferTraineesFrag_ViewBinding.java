/*
 * Connects a ReferTraineesFrag's layout to its fields and click handlers, then undoes that
 * connection. The constructor finds the name, email and phone inputs, the refer button and the
 * checkbox by id, and stores them on the fragment. It also attaches listeners that call sendRefer
 * and showInfo on the fragment. unbind nulls those fields and detaches both listeners, and it can
 * succeed only once per binding.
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

public class ReferTraineesFrag_ViewBinding implements Unbinder {
  private ReferTraineesFrag target;

  private View referBtnView;

  private View infoBtnView;

  @UiThread
  public ReferTraineesFrag_ViewBinding(final ReferTraineesFrag target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.refer_name_input, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.refer_email_input, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.refer_phone_input, "field 'phone'", EditText.class);
    // The refer button is both a field and a click target, so it is found once as a plain View and
    // then cast for the field. A missing id or a wrong class throws an error that names the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.refer_btn, "field 'referBtn' and method 'sendRefer'");
    target.referBtn = Utils.castView(view, R.id.refer_btn, "field 'referBtn'", Button.class);
    referBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRefer();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.refer_checkbox_btn, "field 'checkBox'", CheckBox.class);
    // The info button has no field on the fragment, so infoBtnView is the only handle unbind has
    // on it.
    view = Utils.findRequiredView(source, R.id.refer_info_btn, "method 'showInfo'");
    infoBtnView = view;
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
    ReferTraineesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.phone = null;
    target.referBtn = null;
    target.checkBox = null;

    // Each listener captures the fragment, so detaching them stops the views from keeping the
    // fragment reachable after unbind.
    referBtnView.setOnClickListener(null);
    referBtnView = null;
    infoBtnView.setOnClickListener(null);
    infoBtnView = null;
  }
}
