/*
 * Looks up the highlight section's root frame, grid RecyclerView and inner box frame in source and
 * assigns them to a HighLightSectionFrag, checking each type. No click handlers are bound, so
 * unbind only nulls the three fields, throwing IllegalStateException if the target was already
 * cleared.
 */
package calvovo.ctf.smartlearning.fragment.course;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class HighLightSectionFrag_ViewBinding implements Unbinder {
  private HighLightSectionFrag target;

  /**
   * If any of the three ids is missing from source, or belongs to a view of another class, this
   * throws with the field name in the message.
   */
  @UiThread
  public HighLightSectionFrag_ViewBinding(HighLightSectionFrag target, View source) {
    this.target = target;

    target.main = Utils.findRequiredViewAsType(source, R.id.highlight_section_main, "field 'main'", FrameLayout.class);
    target.highlightGrid = Utils.findRequiredViewAsType(source, R.id.highlight_section_grid, "field 'highlightGrid'", RecyclerView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.highlight_main_box, "field 'box'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighLightSectionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.highlightGrid = null;
    target.box = null;
  }
}
