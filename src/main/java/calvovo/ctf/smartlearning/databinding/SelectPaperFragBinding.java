/*
 * Wraps the select_paper_frag view tree and exposes its five selectP button rows, the
 * selectPaperMain row, and the selectPaperRefresh scroll view as typed fields. inflate builds the
 * layout and hands its root to bind, or callers call bind on a tree they already built. bind
 * resolves every child before calling the private constructor, so a returned binding never holds a
 * null field. The root must be a FrameLayout because bind casts it.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class SelectPaperFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectP1Btn;

  @NonNull
  public final LinearLayout selectP2Btn;

  @NonNull
  public final LinearLayout selectP3Btn;

  @NonNull
  public final LinearLayout selectP4Btn;

  @NonNull
  public final LinearLayout selectP5Btn;

  @NonNull
  public final LinearLayout selectPaperMain;

  /**
   * Holds the same FrameLayout object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout selectPaperMainFrag;

  @NonNull
  public final ScrollView selectPaperRefresh;

  private SelectPaperFragBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout selectP1Btn,
      @NonNull LinearLayout selectP2Btn, @NonNull LinearLayout selectP3Btn,
      @NonNull LinearLayout selectP4Btn, @NonNull LinearLayout selectP5Btn,
      @NonNull LinearLayout selectPaperMain, @NonNull FrameLayout selectPaperMainFrag,
      @NonNull ScrollView selectPaperRefresh) {
    this.rootView = rootView;
    this.selectP1Btn = selectP1Btn;
    this.selectP2Btn = selectP2Btn;
    this.selectP3Btn = selectP3Btn;
    this.selectP4Btn = selectP4Btn;
    this.selectP5Btn = selectP5Btn;
    this.selectPaperMain = selectPaperMain;
    this.selectPaperMainFrag = selectPaperMainFrag;
    this.selectPaperRefresh = selectPaperRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent, so the root takes no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static SelectPaperFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaperFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given, it only supplies layout params
    // for the root's attributes. Attaching is done by hand below, and a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.select_paper_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaperFragBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block and skips the return. Because id is set just
    // before each lookup, it still names the view that was not found. If both selectP2Btn and
    // selectPaperRefresh were absent, the message names selectP2Btn, because the checks run in
    // field order.
    missingId: {
      id = R.id.selectP1Btn;
      LinearLayout selectP1Btn = ViewBindings.findChildViewById(rootView, id);
      if (selectP1Btn == null) {
        break missingId;
      }

      id = R.id.selectP2Btn;
      LinearLayout selectP2Btn = ViewBindings.findChildViewById(rootView, id);
      if (selectP2Btn == null) {
        break missingId;
      }

      id = R.id.selectP3Btn;
      LinearLayout selectP3Btn = ViewBindings.findChildViewById(rootView, id);
      if (selectP3Btn == null) {
        break missingId;
      }

      id = R.id.selectP4Btn;
      LinearLayout selectP4Btn = ViewBindings.findChildViewById(rootView, id);
      if (selectP4Btn == null) {
        break missingId;
      }

      id = R.id.selectP5Btn;
      LinearLayout selectP5Btn = ViewBindings.findChildViewById(rootView, id);
      if (selectP5Btn == null) {
        break missingId;
      }

      id = R.id.selectPaperMain;
      LinearLayout selectPaperMain = ViewBindings.findChildViewById(rootView, id);
      if (selectPaperMain == null) {
        break missingId;
      }

      // This view is not looked up: the root itself fills the field. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout selectPaperMainFrag = (FrameLayout) rootView;

      id = R.id.selectPaperRefresh;
      ScrollView selectPaperRefresh = ViewBindings.findChildViewById(rootView, id);
      if (selectPaperRefresh == null) {
        break missingId;
      }

      return new SelectPaperFragBinding((FrameLayout) rootView, selectP1Btn, selectP2Btn,
          selectP3Btn, selectP4Btn, selectP5Btn, selectPaperMain, selectPaperMainFrag,
          selectPaperRefresh);
    }
    // Reached only through a break, so id is the failed id, and its resource name becomes part of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
