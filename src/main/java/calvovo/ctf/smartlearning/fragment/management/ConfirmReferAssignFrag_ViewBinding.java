/*
 * Binds ConfirmReferAssignFrag to its layout. An image, a title text, a list and the root view
 * become fragment fields, and two buttons forward their clicks to target.back() and
 * target.confirm(). unbind() nulls the four fields, detaches both listeners and throws if called a
 * second time.
 */
package calvovo.ctf.smartlearning.fragment.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ConfirmReferAssignFrag_ViewBinding implements Unbinder {
  private ConfirmReferAssignFrag target;

  private View view2131296361;

  private View view2131296363;

  @UiThread
  public ConfirmReferAssignFrag_ViewBinding(final ConfirmReferAssignFrag target, View source) {
    this.target = target;

    View view;
    // These lookups cast as well as find, so a layout that changes either widget type fails here
    // with IllegalStateException.
    target.type = Utils.findRequiredViewAsType(source, R.id.exam_info_type, "field 'type'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.exam_info_title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.confirm_list, "field 'list'", RecyclerView.class);
    target.main = Utils.findRequiredView(source, R.id.confirm_refer_main, "field 'main'");
    // The back and confirm buttons have no fragment fields; their only references are
    // view2131296361 and view2131296363, which unbind() uses.
    view = Utils.findRequiredView(source, R.id.confirm_refer_back_btn, "method 'back'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_refer_confirm_btn, "method 'confirm'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReferAssignFrag target = this.target;
    // Copying this.target into a local before nulling it lets the method detect a repeat call and
    // still clear the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.title = null;
    target.list = null;
    target.main = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
