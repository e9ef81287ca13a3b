/*
 * Wraps the video_item layout, a LinearLayout root with a CheckedTextView and an ImageButton, and
 * exposes those two children as final fields. Both inflate overloads build the view tree and pass
 * it to bind. bind looks each child up by id and either returns a complete binding or throws on
 * the first one it cannot find. Callers that inflated the tree some other way can call bind
 * directly.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checkedTextView;

  @NonNull
  public final ImageButton imageButton11;

  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView checkedTextView,
      @NonNull ImageButton imageButton11) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
    this.imageButton11 = imageButton11;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. The parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup breaks out with the missing view's id.
    int id;
    missingId: {
      id = R.id.checkedTextView;
      CheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      id = R.id.imageButton11;
      ImageButton imageButton11 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton11 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A tree with another root type throws
      // ClassCastException here rather than the missing-view error.
      return new VideoItemBinding((LinearLayout) rootView, checkedTextView, imageButton11);
    }
    // getResourceName turns the numeric id of the last attempted lookup into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
