/*
 * Binds AssignTraineeFrag to its layout and routes four button clicks to fragment methods. The
 * search-cancel button calls clearSearch(), the new-trainee button calls OpenReferNewTrainee(),
 * and the clear and confirm buttons call clearSelect() and confirmSelect(). Five views become
 * fragment fields, and the cancel button serves as both a field and a click target. unbind()
 * undoes each binding once, nulling the fields and detaching all four listeners.
 */
package calvovo.ctf.smartlearning.fragment.management;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import calvovo.ctf.smartlearning.R;

public class AssignTraineeFrag_ViewBinding implements Unbinder {
  private AssignTraineeFrag target;

  private View view2131296305;

  private View view2131296389;

  private View view2131296391;

  private View view2131296682;

  @UiThread
  public AssignTraineeFrag_ViewBinding(final AssignTraineeFrag target, View source) {
    this.target = target;

    View view;
    target.main = Utils.findRequiredView(source, R.id.assign_main, "field 'main'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.assign_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.assign_list, "field 'list'", RecyclerView.class);
    // searchText is typed as the Material TextInputEditText, so the layout must use that class or
    // a subclass, or the lookup throws.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.assign_search_text, "field 'searchText'", TextInputEditText.class);
    // A view that is both a field and a click target is looked up once, then castView checks its
    // type; a wrong class throws IllegalStateException naming field 'cancel'.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'cancel' and method 'clearSearch'");
    target.cancel = Utils.castView(view, R.id.search_cancel, "field 'cancel'", ImageButton.class);
    // This untyped reference is kept apart from target.cancel because unbind() nulls the
    // fragment's field before it detaches the listeners.
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_new_trainee_btn, "method 'OpenReferNewTrainee'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenReferNewTrainee();
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_trainee_clear_btn, "method 'clearSelect'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_trainee_confirm_btn, "method 'confirmSelect'");
    view2131296391 = view;
    // The debounced listener drops a tap that comes before the previous click's re-enable step has
    // run on the main thread, so a quick double tap on confirm calls confirmSelect() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignTraineeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.refreshLayout = null;
    target.list = null;
    target.searchText = null;
    target.cancel = null;

    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
