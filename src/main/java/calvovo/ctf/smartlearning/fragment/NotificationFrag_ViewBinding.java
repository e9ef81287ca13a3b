/*
 * Gives a NotificationFrag its list, the "no" text view and the refresh wrapper. unbind nulls all
 * three once and throws on a repeat call.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class NotificationFrag_ViewBinding implements Unbinder {
  private NotificationFrag target;

  @UiThread
  public NotificationFrag_ViewBinding(NotificationFrag target, View source) {
    this.target = target;

    // Each of the three lookups throws if its id is missing or has the wrong widget class, so the
    // fragment gets all three views or none.
    target.list = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'list'", ListView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.notification_no, "field 'no'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.noti_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes this binding single-use, and later calls end at the throw above.
    this.target = null;

    target.list = null;
    target.no = null;
    target.refresh = null;
  }
}
