/*
 * Binds nine views of ExamRecordFrag, including a SegmentedGroup and three RadioButtons, with no
 * listeners attached. The ids confirm_exam_main and confirm_exam_list are also used by other exam
 * fragments' bindings, so this layout must define them too. unbind nulls all nine fields and can
 * succeed only once.
 */
package calvovo.ctf.smartlearning.fragment.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import calvovo.ctf.smartlearning.R;

public class ExamRecordFrag_ViewBinding implements Unbinder {
  private ExamRecordFrag target;

  @UiThread
  public ExamRecordFrag_ViewBinding(ExamRecordFrag target, View source) {
    this.target = target;

    target.main = Utils.findRequiredViewAsType(source, R.id.confirm_exam_main, "field 'main'", ConstraintLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.confirm_exam_list, "field 'list'", RecyclerView.class);
    // SegmentedGroup comes from the info.hoang8f segmented control library; the layout must use
    // that class for the cast to succeed.
    target.segment = Utils.findRequiredViewAsType(source, R.id.record_group, "field 'segment'", SegmentedGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // searchText is a plain EditText here, so any EditText subclass in the layout passes the cast.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text_box, "field 'searchText'", EditText.class);
    // Each radio button gets its own field so the fragment can address it directly, apart from the
    // segment group that holds the set.
    target.pending = Utils.findRequiredViewAsType(source, R.id.record_pending_btn, "field 'pending'", RadioButton.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.record_accept_btn, "field 'accept'", RadioButton.class);
    target.cancelled = Utils.findRequiredViewAsType(source, R.id.record_confirm_btn, "field 'cancelled'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRecordFrag target = this.target;
    // Nulling target before the fields means a repeated call fails here before any field is
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.list = null;
    target.segment = null;
    target.title = null;
    target.refresh = null;
    target.searchText = null;
    target.pending = null;
    target.accept = null;
    target.cancelled = null;
  }
}
