/*
 * Binds a generic confirmation dialog. It fills the title and content TextViews and sends the
 * cancel and confirm buttons to cancelBtn and confirmBtn. Both button views are kept in fields
 * only so that unbind can remove their listeners. unbind nulls the two text fields and then clears
 * both listeners.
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

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View view7f0a0109;

  private View view7f0a010a;

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Both text fields are set before any listener exists, so the handlers can rely on them while
    // bound.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_title_text, "field 'title_text'", TextView.class);
    target.content_text = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_content_text, "field 'content_text'", TextView.class);
    // The cancel button is only wired to a method and not stored on the dialog, so the dialog
    // cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.confirm_dialog_cancel_btn, "method 'cancelBtn'");
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtn();
      }
    });
    // Repeated taps within the debounce window call confirmBtn only once.
    view = Utils.findRequiredView(source, R.id.confirm_dialog_confirm_btn, "method 'confirmBtn'");
    view7f0a010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException, because the first call leaves this.target null.
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.content_text = null;

    // Removing the listeners releases the dialog, which the anonymous classes captured.
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
    view7f0a010a.setOnClickListener(null);
    view7f0a010a = null;
  }
}
