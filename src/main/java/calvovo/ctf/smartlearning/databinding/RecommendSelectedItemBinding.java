/*
 * Binds the small item layout used for a selected entry: a name label and a profile picture inside
 * a container, under a LinearLayout root. inflate creates the view tree and bind looks up the
 * three children in order. The private constructor runs only after every child was found;
 * otherwise bind throws with the resource name of the first absent id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import calvovo.ctf.smartlearning.R;

public final class RecommendSelectedItemBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendSelectName;

  @NonNull
  public final CircleImageView recommendSelectProfilePic;

  @NonNull
  public final RelativeLayout recommendSelectProfilePicBox;

  /**
   * Only bind calls this, with three children it has already checked for null.
   */
  private RecommendSelectedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendSelectName,
      @NonNull CircleImageView recommendSelectProfilePic,
      @NonNull RelativeLayout recommendSelectProfilePicBox) {
    this.rootView = rootView;
    this.recommendSelectName = recommendSelectName;
    this.recommendSelectProfilePic = recommendSelectProfilePic;
    this.recommendSelectProfilePicBox = recommendSelectProfilePicBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, because addView is called on it
   * directly.
   */
  @NonNull
  public static RecommendSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call never attaches, so it returns the item root rather than the parent, and bind works
    // on that root.
    View root = inflater.inflate(R.layout.recommend_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendSelectedItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id is updated before each lookup, so the error path reports exactly the view that was
    // missing.
    missingId: {
      id = R.id.recommendSelectName;
      TextView recommendSelectName = ViewBindings.findChildViewById(rootView, id);
      if (recommendSelectName == null) {
        break missingId;
      }

      id = R.id.recommendSelectProfilePic;
      CircleImageView recommendSelectProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (recommendSelectProfilePic == null) {
        break missingId;
      }

      id = R.id.recommendSelectProfilePicBox;
      RelativeLayout recommendSelectProfilePicBox = ViewBindings.findChildViewById(rootView, id);
      if (recommendSelectProfilePicBox == null) {
        break missingId;
      }

      // Every required child was found; any other root type fails this cast with
      // ClassCastException.
      return new RecommendSelectedItemBinding((LinearLayout) rootView, recommendSelectName,
          recommendSelectProfilePic, recommendSelectProfilePicBox);
    }
    // Example: if recommendSelectName is found but recommendSelectProfilePic is not, id stays
    // R.id.recommendSelectProfilePic and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
