/*
 * Connects a VocabListFrag to its inflated layout. The constructor stores three required views in
 * the fragment's fields and attaches click handlers to three other views, which call
 * filterBookmark, dismiss and refresh. Those clickable views are also kept in private fields so
 * that unbind can remove their listeners before dropping the references. Construction and unbind
 * both belong on the UI thread, and unbind works only once.
 */
package calvovo.ctf.smartlearning.fragment.vocab;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import calvovo.ctf.smartlearning.R;

public class VocabListFrag_ViewBinding implements Unbinder {
  /**
   * Set only until the first unbind; null after that marks the binding as used up.
   */
  private VocabListFrag target;

  /**
   * Kept only so unbind can remove the bookmark button's listener.
   */
  private View view7f0a061b;

  private View view7f0a061a;

  private View view7f0a0620;

  @UiThread
  public VocabListFrag_ViewBinding(final VocabListFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws right away if source lacks the id or the view has another type, so a
    // layout mismatch fails here rather than as a later null.
    target.searchField = Utils.findRequiredViewAsType(source, R.id.vocab_search_text, "field 'searchField'", TextInputEditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.vocab_list, "field 'list'", RecyclerView.class);
    target.bookmarkToggle = Utils.findRequiredViewAsType(source, R.id.bookmark_toggle_icon, "field 'bookmarkToggle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vocab_bookmark_btn, "method 'filterBookmark'");
    view7f0a061b = view;
    // The debouncing listener lets one tap through and drops taps that arrive before it re-enables
    // itself, so a fast double tap does not run filterBookmark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.vocab_back_btn, "method 'dismiss'");
    view7f0a061a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.vocab_refresh_btn, "method 'refresh'");
    view7f0a0620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VocabListFrag target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchField = null;
    target.list = null;
    target.bookmarkToggle = null;

    // The anonymous listeners capture target, so they are detached here to keep the views from
    // holding on to the fragment.
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
    view7f0a061a.setOnClickListener(null);
    view7f0a061a = null;
    view7f0a0620.setOnClickListener(null);
    view7f0a0620 = null;
  }
}
