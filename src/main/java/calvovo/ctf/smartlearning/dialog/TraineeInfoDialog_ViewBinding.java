/*
 * Binds the trainee details dialog. It fills seven TextViews for the trainee's data and a disable
 * label, and binds four CardView buttons that also get click listeners. The confirm, extend,
 * cancel and disable buttons call acceptTrainee, extendTrainee, dismiss and disableTrainee, and a
 * back view also calls dismiss. Five views are kept in fields so that unbind can detach their
 * listeners after nulling the dialog's twelve view fields.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class TraineeInfoDialog_ViewBinding implements Unbinder {
  private TraineeInfoDialog target;

  /**
   * The five stored views are the five clickable ones, each paired with one listener set in the
   * constructor.
   */
  private View view7f0a05d5;

  private View view7f0a05da;

  private View view7f0a05d4;

  private View view7f0a05d6;

  private View view7f0a05d2;

  @UiThread
  public TraineeInfoDialog_ViewBinding(final TraineeInfoDialog target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.trainee_info_name, "field 'name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.trainee_info_gender, "field 'gender'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.trainee_info_age, "field 'age'", TextView.class);
    target.edu = Utils.findRequiredViewAsType(source, R.id.trainee_info_edu, "field 'edu'", TextView.class);
    target.occ = Utils.findRequiredViewAsType(source, R.id.trainee_info_occ, "field 'occ'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.trainee_info_email, "field 'email'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.trainee_info_phone, "field 'phone'", TextView.class);
    // One lookup serves both purposes: the view is cast to CardView for the field, and the same
    // view object then gets the listener.
    view = Utils.findRequiredView(source, R.id.trainee_info_confirm, "field 'confirmBtn' and method 'acceptTrainee'");
    // castView throws if the found view is not a CardView, so the confirm card must keep that type
    // in the layout.
    target.confirmBtn = Utils.castView(view, R.id.trainee_info_confirm, "field 'confirmBtn'", CardView.class);
    view7f0a05d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptTrainee();
      }
    });
    view = Utils.findRequiredView(source, R.id.trainee_info_extend, "field 'extendBtn' and method 'extendTrainee'");
    target.extendBtn = Utils.castView(view, R.id.trainee_info_extend, "field 'extendBtn'", CardView.class);
    view7f0a05da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendTrainee();
      }
    });
    // Cancel and back both call dismiss, so either one closes the dialog in the same way.
    view = Utils.findRequiredView(source, R.id.trainee_info_cancel, "field 'cancelBtn' and method 'dismiss'");
    target.cancelBtn = Utils.castView(view, R.id.trainee_info_cancel, "field 'cancelBtn'", CardView.class);
    view7f0a05d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.trainee_info_disable, "field 'disableBtn' and method 'disableTrainee'");
    target.disableBtn = Utils.castView(view, R.id.trainee_info_disable, "field 'disableBtn'", CardView.class);
    view7f0a05d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableTrainee();
      }
    });
    // The disable label is bound as a plain field with no listener, separate from the disable
    // card.
    target.disableText = Utils.findRequiredViewAsType(source, R.id.trainee_info_disable_text, "field 'disableText'", TextView.class);
    // The back view is not stored on the dialog; only this binding holds it, for unbind.
    view = Utils.findRequiredView(source, R.id.trainee_info_back, "method 'dismiss'");
    view7f0a05d2 = view;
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
    // The copy to a local lets the twelve fields below be reset after this.target is nulled.
    TraineeInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.gender = null;
    target.age = null;
    target.edu = null;
    target.occ = null;
    target.email = null;
    target.phone = null;
    // The four card fields are nulled, but the cards keep their listeners until the lines below
    // clear them.
    target.confirmBtn = null;
    target.extendBtn = null;
    target.cancelBtn = null;
    target.disableBtn = null;
    target.disableText = null;

    // Listener removal follows the constructor's order. Every view must have been bound, or these
    // calls would hit a null field.
    view7f0a05d5.setOnClickListener(null);
    view7f0a05d5 = null;
    view7f0a05da.setOnClickListener(null);
    view7f0a05da = null;
    view7f0a05d4.setOnClickListener(null);
    view7f0a05d4 = null;
    view7f0a05d6.setOnClickListener(null);
    view7f0a05d6 = null;
    view7f0a05d2.setOnClickListener(null);
    view7f0a05d2 = null;
  }
}
