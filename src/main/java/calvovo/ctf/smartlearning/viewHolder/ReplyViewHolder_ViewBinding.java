/*
 * Connects a ReplyViewHolder to a reply item view. It binds the name, title, content and date
 * texts, an attachment icon and FrameLayout box, and the attachment row's download, view and like
 * buttons, like count, loading text and image. The attachment row ids start with item_ or file_
 * and are the same ids the attach and topic bindings use, so changing one of them affects all
 * three. Lookups throw on a missing or mistyped view, and unbind works once.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class ReplyViewHolder_ViewBinding implements Unbinder {
  private ReplyViewHolder target;

  @UiThread
  public ReplyViewHolder_ViewBinding(ReplyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.reply_name_text, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.reply_content_text, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.reply_title_text, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.reply_date_text, "field 'date'", TextView.class);
    // Both attachment views are kept as plain references; no listeners are attached here.
    target.attach = Utils.findRequiredViewAsType(source, R.id.reply_attach_icon, "field 'attach'", ImageView.class);
    target.attach_box = Utils.findRequiredViewAsType(source, R.id.reply_attach_box, "field 'attach_box'", FrameLayout.class);
    // view_btn is bound here and in the topic binding but not in the attach binding.
    target.dl_btn = Utils.findRequiredViewAsType(source, R.id.item_dl_btn, "field 'dl_btn'", ImageButton.class);
    target.view_btn = Utils.findRequiredViewAsType(source, R.id.item_view_btn, "field 'view_btn'", ImageButton.class);
    target.like_btn = Utils.findRequiredViewAsType(source, R.id.item_like_btn, "field 'like_btn'", ImageButton.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.item_like_count, "field 'like_count'", TextView.class);
    target.loading_text = Utils.findRequiredViewAsType(source, R.id.file_loading_text, "field 'loading_text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.file_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the guard.
    this.target = null;

    target.name = null;
    target.content = null;
    target.title = null;
    target.date = null;
    target.attach = null;
    target.attach_box = null;
    target.dl_btn = null;
    target.view_btn = null;
    target.like_btn = null;
    target.like_count = null;
    target.loading_text = null;
    target.image = null;
  }
}
