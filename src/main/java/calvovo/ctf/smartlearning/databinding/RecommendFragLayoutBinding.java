/*
 * Gives typed access to the views of the recommend screen layout: a search field with a cancel
 * button, select and deselect controls, a submit button and two lists. Inflating builds the tree
 * and passes its root to bind. bind requires a FrameLayout root and nine children, checked in the
 * order the fields are listed. Construction succeeds only when all nine children are present, and
 * the first absent one is reported by resource name. Only views are bound here; no adapter,
 * listener or text is set.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class RecommendFragLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind casts the incoming view to FrameLayout, so
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton recommendBackBtn;

  @NonNull
  public final LinearLayout recommendDeselectAllBtn;

  @NonNull
  public final ImageButton recommendSearchCancel;

  /**
   * The search field is exposed as an EditText; this class attaches no watcher, so reacting to
   * typing is left to whoever holds the binding.
   */
  @NonNull
  public final EditText recommendSearchText;

  @NonNull
  public final LinearLayout recommendSelectBox;

  @NonNull
  public final TextView recommendSelectBtn;

  /**
   * Both RecyclerViews are bound without adapters or layout managers, and the caller must supply
   * these before any rows appear.
   */
  @NonNull
  public final RecyclerView recommendSelectedList;

  @NonNull
  public final TextView recommendSubmitBtn;

  @NonNull
  public final RecyclerView userList;

  /**
   * Reached only from bind after every lookup succeeded, so none of the nine views stored here is
   * null.
   */
  private RecommendFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton recommendBackBtn, @NonNull LinearLayout recommendDeselectAllBtn,
      @NonNull ImageButton recommendSearchCancel, @NonNull EditText recommendSearchText,
      @NonNull LinearLayout recommendSelectBox, @NonNull TextView recommendSelectBtn,
      @NonNull RecyclerView recommendSelectedList, @NonNull TextView recommendSubmitBtn,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.recommendBackBtn = recommendBackBtn;
    this.recommendDeselectAllBtn = recommendDeselectAllBtn;
    this.recommendSearchCancel = recommendSearchCancel;
    this.recommendSearchText = recommendSearchText;
    this.recommendSelectBox = recommendSelectBox;
    this.recommendSelectBtn = recommendSelectBtn;
    this.recommendSelectedList = recommendSelectedList;
    this.recommendSubmitBtn = recommendSubmitBtn;
    this.userList = userList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root itself; the optional
    // attach below keeps that root for bind.
    View root = inflater.inflate(R.layout.recommend_frag_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFragLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Each failed lookup jumps past the return to the error code, carrying the failed id in id.
    missingId: {
      id = R.id.recommendBackBtn;
      ImageButton recommendBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendBackBtn == null) {
        break missingId;
      }

      id = R.id.recommendDeselectAllBtn;
      LinearLayout recommendDeselectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendDeselectAllBtn == null) {
        break missingId;
      }

      id = R.id.recommendSearchCancel;
      ImageButton recommendSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (recommendSearchCancel == null) {
        break missingId;
      }

      id = R.id.recommendSearchText;
      EditText recommendSearchText = ViewBindings.findChildViewById(rootView, id);
      if (recommendSearchText == null) {
        break missingId;
      }

      id = R.id.recommendSelectBox;
      LinearLayout recommendSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (recommendSelectBox == null) {
        break missingId;
      }

      id = R.id.recommendSelectBtn;
      TextView recommendSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendSelectBtn == null) {
        break missingId;
      }

      id = R.id.recommendSelectedList;
      RecyclerView recommendSelectedList = ViewBindings.findChildViewById(rootView, id);
      if (recommendSelectedList == null) {
        break missingId;
      }

      id = R.id.recommendSubmitBtn;
      TextView recommendSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendSubmitBtn == null) {
        break missingId;
      }

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // The cast cannot fail here unless the root type differs, because bind already needed this
      // view to hold the children found above.
      return new RecommendFragLayoutBinding((FrameLayout) rootView, recommendBackBtn,
          recommendDeselectAllBtn, recommendSearchCancel, recommendSearchText, recommendSelectBox,
          recommendSelectBtn, recommendSelectedList, recommendSubmitBtn, userList);
    }
    // Example: if the eight lookups through recommendSubmitBtn succeed and userList is absent, id
    // equals R.id.userList and the message ends with its resource name of the form
    // package:id/userList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
