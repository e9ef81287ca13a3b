/*
 * Binds sixteen views of a discussion topic item into TopicViewHolder. These are the topic's own
 * name, title, content, date, like count, like button and reply count, plus an attachment icon,
 * box and the item_/file_ attachment row. unbind sets every one of them back to null and can be
 * called only once. Any id missing from source, or bound to another widget type, makes
 * construction throw.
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

public class TopicViewHolder_ViewBinding implements Unbinder {
  private TopicViewHolder target;

  @UiThread
  public TopicViewHolder_ViewBinding(TopicViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.discuss_topic_name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.discuss_topic_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.discuss_topic_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.discuss_topic_date, "field 'date'", TextView.class);
    // likes and like_btn are separate from item_like_btn and item_like_count below, so the topic
    // and its attachment each get their own like views.
    target.likes = Utils.findRequiredViewAsType(source, R.id.discuss_topic_likes, "field 'likes'", TextView.class);
    target.like_btn = Utils.findRequiredViewAsType(source, R.id.discussion_topic_like_btn, "field 'like_btn'", ImageButton.class);
    target.attach_icon = Utils.findRequiredViewAsType(source, R.id.discuss_topic_attach_icon, "field 'attach_icon'", ImageView.class);
    target.attach_box = Utils.findRequiredViewAsType(source, R.id.topic_attach_box, "field 'attach_box'", FrameLayout.class);
    // These attachment ids match the reply binding's, but the fields here are named item_name and
    // file_image, and the reply binding calls the image field image.
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.dl_btn = Utils.findRequiredViewAsType(source, R.id.item_dl_btn, "field 'dl_btn'", ImageButton.class);
    target.view_btn = Utils.findRequiredViewAsType(source, R.id.item_view_btn, "field 'view_btn'", ImageButton.class);
    target.item_like_btn = Utils.findRequiredViewAsType(source, R.id.item_like_btn, "field 'item_like_btn'", ImageButton.class);
    target.item_like_count = Utils.findRequiredViewAsType(source, R.id.item_like_count, "field 'item_like_count'", TextView.class);
    target.loading_text = Utils.findRequiredViewAsType(source, R.id.file_loading_text, "field 'loading_text'", TextView.class);
    target.file_image = Utils.findRequiredViewAsType(source, R.id.file_image, "field 'file_image'", ImageView.class);
    // Looked up last, so a failure anywhere earlier leaves replyCount unset.
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.discuss_reply_count, "field 'replyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here is what makes a second unbind throw.
    this.target = null;

    target.name = null;
    target.title = null;
    target.content = null;
    target.date = null;
    target.likes = null;
    target.like_btn = null;
    target.attach_icon = null;
    target.attach_box = null;
    target.item_name = null;
    target.dl_btn = null;
    target.view_btn = null;
    target.item_like_btn = null;
    target.item_like_count = null;
    target.loading_text = null;
    target.file_image = null;
    target.replyCount = null;
  }
}
