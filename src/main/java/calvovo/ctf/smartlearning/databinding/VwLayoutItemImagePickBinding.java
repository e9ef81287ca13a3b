/*
 * Binds the views of one vw_layout_item_image_pick item: three ImageViews and a plain shadow View
 * inside a RelativeLayout root. Instances come from inflate, which builds the tree and delegates
 * to bind, or from bind called on an existing tree. bind looks up each child by id and throws,
 * naming the first missing id, before any binding object is created.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class VwLayoutItemImagePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbx;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final View shadow;

  private VwLayoutItemImagePickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbx,
      @NonNull ImageView ivCamera, @NonNull ImageView ivThumbnail, @NonNull View shadow) {
    this.rootView = rootView;
    this.cbx = cbx;
    this.ivCamera = ivCamera;
    this.ivThumbnail = ivThumbnail;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwLayoutItemImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwLayoutItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the root itself; attaching happens only
    // through addView below and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vw_layout_item_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwLayoutItemImagePickBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cbx, ivCamera, ivThumbnail, then shadow; id is updated before each one, so a
    // break reports the first absent view.
    missingId: {
      id = R.id.cbx;
      ImageView cbx = ViewBindings.findChildViewById(rootView, id);
      if (cbx == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // rootView is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new VwLayoutItemImagePickBinding((RelativeLayout) rootView, cbx, ivCamera, ivThumbnail,
          shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
