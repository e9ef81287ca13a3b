/*
 * Binds a RegisteredTraineesFrag's accepted and confirmed lists, its refresh layout, its segmented
 * control and two container boxes to the fragment's fields. unbind clears all of them. No click
 * listeners are attached, so unbinding only nulls fields.
 */
package calvovo.ctf.smartlearning.fragment.management;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import calvovo.ctf.smartlearning.R;

public class RegisteredTraineesFrag_ViewBinding implements Unbinder {
  private RegisteredTraineesFrag target;

  @UiThread
  public RegisteredTraineesFrag_ViewBinding(RegisteredTraineesFrag target, View source) {
    this.target = target;

    target.acceptedList = Utils.findRequiredViewAsType(source, R.id.trainee_accepted_list, "field 'acceptedList'", RecyclerView.class);
    target.confirmedList = Utils.findRequiredViewAsType(source, R.id.trainee_confirmed_list, "field 'confirmedList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.registered_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.reg_segment_box, "field 'segment'", SegmentedGroup.class);
    // reg_boxes holds the accepted box first and the confirmed box second. Both lookups are
    // required, so neither entry can be null and the filtered list always has two views in that
    // order.
    target.reg_boxes = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.reg_accepted_box, "field 'reg_boxes'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.reg_confirmed_box, "field 'reg_boxes'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredTraineesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, so a repeat call fails at the
    // check above instead of touching the fragment again.
    this.target = null;

    target.acceptedList = null;
    target.confirmedList = null;
    target.refresh = null;
    target.segment = null;
    target.reg_boxes = null;
  }
}
