/*
 * Binds one vw_layout_item_video_pick item: the cbx, ivCamera, ivThumbnail and shadow views found
 * in the image item, plus a layoutDuration container and a txtDuration text view, all under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind resolves the six
 * children in order, throws naming the first missing one, and otherwise returns a binding whose
 * fields are all non-null. getRoot returns the same root that bind received.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class VwLayoutItemVideoPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbx;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RelativeLayout layoutDuration;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView txtDuration;

  private VwLayoutItemVideoPickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbx,
      @NonNull ImageView ivCamera, @NonNull ImageView ivThumbnail,
      @NonNull RelativeLayout layoutDuration, @NonNull View shadow, @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.cbx = cbx;
    this.ivCamera = ivCamera;
    this.ivThumbnail = ivThumbnail;
    this.layoutDuration = layoutDuration;
    this.shadow = shadow;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwLayoutItemVideoPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwLayoutItemVideoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; the root is attached by the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vw_layout_item_video_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwLayoutItemVideoPickBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the exception after the block names the failing
    // view. For example, if only layoutDuration is absent, the first three lookups succeed, id
    // holds R.id.layoutDuration at the break, and shadow and txtDuration are never searched.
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

      id = R.id.layoutDuration;
      // The result is cast to RelativeLayout on assignment, so a view with this id but of another
      // type throws ClassCastException rather than breaking to the missing-id path.
      RelativeLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      return new VwLayoutItemVideoPickBinding((RelativeLayout) rootView, cbx, ivCamera, ivThumbnail,
          layoutDuration, shadow, txtDuration);
    }
    // Runs only after a break and turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
