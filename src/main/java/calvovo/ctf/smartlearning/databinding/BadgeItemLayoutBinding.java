/*
 * Builds a typed holder for the badge item layout. inflate creates the view tree from
 * R.layout.badge_item_layout and passes its root to bind. bind looks up the amount text, the image
 * and the name text by id and hands them to the private constructor, which stores them in public
 * final fields. Callers read those fields directly and use getRoot to place the row on screen.
 * bind needs all three views to exist: if one is absent it throws rather than return a partly
 * filled holder.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class BadgeItemLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeItemAmount;

  @NonNull
  public final ImageView badgeItemImage;

  @NonNull
  public final TextView badgeItemName;

  private BadgeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeItemAmount, @NonNull ImageView badgeItemImage,
      @NonNull TextView badgeItemName) {
    this.rootView = rootView;
    this.badgeItemAmount = badgeItemAmount;
    this.badgeItemImage = badgeItemImage;
    this.badgeItemName = badgeItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attachment, so the root gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static BadgeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build layout params for the root. Attaching
    // is always false here and is done by hand below, so a caller asking for attachment must
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.badge_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps out with its id for the error below.
    int id;
    missingId: {
      id = R.id.badgeItemAmount;
      // Searches the root's descendants for this id; a null result means the layout lacks the
      // view.
      TextView badgeItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (badgeItemAmount == null) {
        break missingId;
      }

      id = R.id.badgeItemImage;
      ImageView badgeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeItemImage == null) {
        break missingId;
      }

      id = R.id.badgeItemName;
      TextView badgeItemName = ViewBindings.findChildViewById(rootView, id);
      if (badgeItemName == null) {
        break missingId;
      }

      return new BadgeItemLayoutBinding((LinearLayout) rootView, badgeItemAmount, badgeItemImage,
          badgeItemName);
    }
    // Turns the numeric id left from the failed step into its resource name, so the message says
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
