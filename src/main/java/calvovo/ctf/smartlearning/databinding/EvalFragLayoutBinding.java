/*
 * Binds the eval_frag_layout resource into typed references. bind looks up three required children
 * in order: the back button, the recycler and the submit button. It uses the root LinearLayout
 * itself as evalBox, so evalBox and getRoot return the same object. The first missing child stops
 * the lookups and is reported through a NullPointerException.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class EvalFragLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton evalBackBtn;

  /**
   * Set from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout evalBox;

  @NonNull
  public final RecyclerView evalRecycler;

  @NonNull
  public final ImageButton evalSubmitBtn;

  private EvalFragLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton evalBackBtn,
      @NonNull LinearLayout evalBox, @NonNull RecyclerView evalRecycler,
      @NonNull ImageButton evalSubmitBtn) {
    this.rootView = rootView;
    this.evalBackBtn = evalBackBtn;
    this.evalBox = evalBox;
    this.evalRecycler = evalRecycler;
    this.evalSubmitBtn = evalSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvalFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvalFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which bind
    // then casts.
    View root = inflater.inflate(R.layout.eval_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvalFragLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evalBackBtn;
      ImageButton evalBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (evalBackBtn == null) {
        break missingId;
      }

      // No lookup: the root is reused, so a root that is not a LinearLayout fails here with
      // ClassCastException before evalRecycler is checked.
      LinearLayout evalBox = (LinearLayout) rootView;

      id = R.id.evalRecycler;
      RecyclerView evalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (evalRecycler == null) {
        break missingId;
      }

      id = R.id.evalSubmitBtn;
      ImageButton evalSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (evalSubmitBtn == null) {
        break missingId;
      }

      return new EvalFragLayoutBinding((LinearLayout) rootView, evalBackBtn, evalBox, evalRecycler,
          evalSubmitBtn);
    }
    // Reachable only through a break, when id holds evalBackBtn, evalRecycler or evalSubmitBtn,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
