/*
 * Fills the eight view fields of an AttachViewHolder from one item view and clears them again on
 * unbind. Each lookup is by id and by type, so the layout must contain every id with a matching
 * widget or construction throws. unbind may run once; a second call throws IllegalStateException.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class AttachViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private AttachViewHolder target;

  @UiThread
  public AttachViewHolder_ViewBinding(AttachViewHolder target, View source) {
    this.target = target;

    // The ids item_dl_btn, item_like_btn, item_like_count, file_loading_text and file_image are
    // also used by the reply and topic bindings, so renaming one of them affects all three
    // bindings.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.dl_btn = Utils.findRequiredViewAsType(source, R.id.item_dl_btn, "field 'dl_btn'", ImageButton.class);
    target.like_btn = Utils.findRequiredViewAsType(source, R.id.item_like_btn, "field 'like_btn'", ImageButton.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.item_like_count, "field 'like_count'", TextView.class);
    target.loading_text = Utils.findRequiredViewAsType(source, R.id.file_loading_text, "field 'loading_text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.file_image, "field 'image'", ImageView.class);
    target.file_size = Utils.findRequiredViewAsType(source, R.id.file_size_text, "field 'file_size'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.file_checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so the check above catches any
    // later call.
    this.target = null;

    target.name = null;
    target.dl_btn = null;
    target.like_btn = null;
    target.like_count = null;
    target.loading_text = null;
    target.image = null;
    target.file_size = null;
    target.checkBox = null;
  }
}
