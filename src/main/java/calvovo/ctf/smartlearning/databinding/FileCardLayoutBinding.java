/*
 * Holds typed references to the views of the file_card_layout tree: a FrameLayout root with the
 * ImageView fileImage and the TextView itemName. Callers either call inflate, which creates the
 * tree and passes its root to bind, or call bind on a view tree they already have. bind looks up
 * each child by id and builds an instance only when both are found.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class FileCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final TextView itemName;

  private FileCardLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView fileImage,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.fileImage = fileImage;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, and bind
    // needs that root; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.file_card_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fileImage;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree whose root is another type fails here with a
      // ClassCastException.
      return new FileCardLayoutBinding((FrameLayout) rootView, fileImage, itemName);
    }
    // For example, a missing itemName gives "calvovo.ctf.smartlearning:id/itemName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
