/*
 * Binds the learning-log layout, which has a back `ImageButton` and a `FrameLayout` list
 * container, to typed fields. `inflate` builds the layout and passes its root to `bind`. `bind`
 * looks up the button and then the list by id, and either returns an instance or throws a
 * `NullPointerException` naming the first missing id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class LearninglogFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton learningLogBackBtn;

  /**
   * The root is also a `FrameLayout`, but this field must be a descendant of it, because the
   * lookup skips the root itself.
   */
  @NonNull
  public final FrameLayout learningLogList;

  private LearninglogFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton learningLogBackBtn, @NonNull FrameLayout learningLogList) {
    this.rootView = rootView;
    this.learningLogBackBtn = learningLogBackBtn;
    this.learningLogList = learningLogList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearninglogFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearninglogFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than `parent`. `parent`
    // must be non-null whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.learninglog_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearninglogFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both views are missing, `learningLogBackBtn` is the one reported, because it is checked
    // first.
    missingId: {
      id = R.id.learningLogBackBtn;
      ImageButton learningLogBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (learningLogBackBtn == null) {
        break missingId;
      }

      id = R.id.learningLogList;
      FrameLayout learningLogList = ViewBindings.findChildViewById(rootView, id);
      if (learningLogList == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a `FrameLayout`; any other root type throws
      // `ClassCastException`.
      return new LearninglogFragLayoutBinding((FrameLayout) rootView, learningLogBackBtn,
          learningLogList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
