/*
 * Assigns ManagerItemHolder's expand indicator, remove button, name and size views from one row
 * view and clears them on unbind. ManagerItemHolder.createNodeView reaches this binding through
 * ButterKnife.bind for every row it inflates. A missing or mistyped view throws, and so does a
 * second unbind.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ManagerItemHolder_ViewBinding implements Unbinder {
  private ManagerItemHolder target;

  @UiThread
  public ManagerItemHolder_ViewBinding(ManagerItemHolder target, View source) {
    this.target = target;

    target.expand_indi = Utils.findRequiredViewAsType(source, R.id.manager_item_expand_indi, "field 'expand_indi'", ImageView.class);
    target.remove_btn = Utils.findRequiredViewAsType(source, R.id.manager_item_remove_btn, "field 'remove_btn'", ImageButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.manager_item_name, "field 'name'", TextView.class);
    // size receives the text produced by getFolderSize.
    target.size = Utils.findRequiredViewAsType(source, R.id.manager_itme_size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first turns the check above into a once-only guard.
    this.target = null;

    target.expand_indi = null;
    target.remove_btn = null;
    target.name = null;
    target.size = null;
  }
}
