/*
 * Assigns the dialog's videoList field the ListView found in its layout, and nulls it on unbind.
 */
package calvovo.ctf.smartlearning.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class SubmittedVideoDialog_ViewBinding implements Unbinder {
  private SubmittedVideoDialog target;

  @UiThread
  public SubmittedVideoDialog_ViewBinding(SubmittedVideoDialog target, View source) {
    this.target = target;

    target.videoList = Utils.findRequiredViewAsType(source, R.id.submitted_video_list, "field 'videoList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local holds the dialog while the binding's reference is cleared. A repeated unbind
    // throws instead of silently doing nothing.
    SubmittedVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
  }
}
