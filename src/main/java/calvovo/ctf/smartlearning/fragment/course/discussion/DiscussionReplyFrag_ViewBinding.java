/*
 * Connects a reply-editing fragment to its layout. The title and content inputs, the attachment
 * name, the remove button and box, an attach button and a reply heading are stored in its fields.
 * The attach, back and submit buttons are routed to addAttachment, close and submit. Every lookup
 * is required, so a layout lacking any of these ids makes construction throw. unbind clears the
 * fields and detaches the three listeners, and a second call throws.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class DiscussionReplyFrag_ViewBinding implements Unbinder {
  private DiscussionReplyFrag target;

  private View addAttachmentView;

  /**
   * Held only here because the back button has no fragment field; unbind uses it to remove the
   * close listener.
   */
  private View backView;

  private View submitView;

  @UiThread
  public DiscussionReplyFrag_ViewBinding(final DiscussionReplyFrag target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.reply_title_text, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.reply_content_text, "field 'content'", EditText.class);
    target.attachName = Utils.findRequiredViewAsType(source, R.id.reply_attach_name_text, "field 'attachName'", TextView.class);
    // The remove button is bound as a field only; no listener is set on it here, so this binding
    // gives it no click behavior.
    target.remove_attach_btn = Utils.findRequiredViewAsType(source, R.id.reply_attach_remove_btn, "field 'remove_attach_btn'", ImageButton.class);
    target.attachbox = Utils.findRequiredViewAsType(source, R.id.reply_attach_box, "field 'attachbox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_atachment_btn, "field 'attach_btn' and method 'addAttachment'");
    target.attach_btn = Utils.castView(view, R.id.add_atachment_btn, "field 'attach_btn'", ImageButton.class);
    addAttachmentView = view;
    // DebouncingOnClickListener lets only the first of rapid repeated taps through, so a double
    // tap does not run addAttachment or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttachment();
      }
    });
    target.replytitle = Utils.findRequiredViewAsType(source, R.id.discuss_reply_title_text, "field 'replytitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reply_back_btn, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_submit_btn, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionReplyFrag target = this.target;
    // Nulling this.target right after the check makes any second unbind call fail here rather than
    // touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.attachName = null;
    target.remove_attach_btn = null;
    target.attachbox = null;
    target.attach_btn = null;
    target.replytitle = null;

    addAttachmentView.setOnClickListener(null);
    addAttachmentView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
