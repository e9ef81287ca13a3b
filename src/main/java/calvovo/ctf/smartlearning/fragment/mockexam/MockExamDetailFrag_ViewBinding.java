/*
 * Connects a MockExamDetailFrag's layout to the fragment. The constructor fills seven view fields:
 * the refresh layout, the scroll view, three text views, the instruction text and a constraint
 * box. It also wires the cancel and begin buttons to cancel and openQuiz. unbind reverses both
 * steps: it nulls the fields, removes the two listeners and drops the stored button views. Calling
 * unbind a second time throws.
 */
package calvovo.ctf.smartlearning.fragment.mockexam;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class MockExamDetailFrag_ViewBinding implements Unbinder {
  private MockExamDetailFrag target;

  private View cancelBtnView;

  private View beginBtnView;

  @UiThread
  public MockExamDetailFrag_ViewBinding(final MockExamDetailFrag target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.mock_detail_child_box, "field 'refresh'", SwipeRefreshLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.mock_detail_main_box, "field 'main'", ScrollView.class);
    // The id is spelled mcok_detail_title here, and it must match the layout resource exactly as
    // written, or the lookup throws at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.mcok_detail_title, "field 'title'", TextView.class);
    target.pastRecord = Utils.findRequiredViewAsType(source, R.id.past_record_text, "field 'pastRecord'", TextView.class);
    target.averageScore = Utils.findRequiredViewAsType(source, R.id.average_score_text, "field 'averageScore'", TextView.class);
    target.instruction = Utils.findRequiredViewAsType(source, R.id.instruction_text, "field 'instruction'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.mock_detail_box, "field 'box'", ConstraintLayout.class);
    // The cancel and begin buttons have no fields on the fragment. Their views are held in this
    // class only so that unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.mock_cancel_btn, "method 'cancel'");
    cancelBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.mock_begin_btn, "method 'openQuiz'");
    beginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQuiz();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.main = null;
    target.title = null;
    target.pastRecord = null;
    target.averageScore = null;
    target.instruction = null;
    target.box = null;

    // Removing the listeners releases the fragment that the anonymous classes captured in the
    // constructor.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    beginBtnView.setOnClickListener(null);
    beginBtnView = null;
  }
}
