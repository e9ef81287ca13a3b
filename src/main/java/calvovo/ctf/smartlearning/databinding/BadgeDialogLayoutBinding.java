/*
 * Builds and holds the badge dialog layout: a RelativeLayout root with an image, a nested box and
 * two text views. inflate creates the tree and hands its root to bind. bind looks up the four
 * children by id and builds the holder, and the first absent id aborts with a NullPointerException
 * naming it.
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

public final class BadgeDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a separate view from badgeBox, which is a child RelativeLayout
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeBadgeImg;

  @NonNull
  public final RelativeLayout badgeBox;

  @NonNull
  public final TextView badgeMarkText;

  @NonNull
  public final TextView badgeNameText;

  /**
   * Private, so every instance comes from bind with all four children present.
   */
  private BadgeDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView badgeBadgeImg, @NonNull RelativeLayout badgeBox,
      @NonNull TextView badgeMarkText, @NonNull TextView badgeNameText) {
    this.rootView = rootView;
    this.badgeBadgeImg = badgeBadgeImg;
    this.badgeBox = badgeBox;
    this.badgeMarkText = badgeMarkText;
    this.badgeNameText = badgeNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes get no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.badge_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names. With badgeBox and badgeNameText both gone,
      // badgeBox is reported.
      id = R.id.badgeBadgeImg;
      ImageView badgeBadgeImg = ViewBindings.findChildViewById(rootView, id);
      if (badgeBadgeImg == null) {
        break missingId;
      }

      id = R.id.badgeBox;
      RelativeLayout badgeBox = ViewBindings.findChildViewById(rootView, id);
      if (badgeBox == null) {
        break missingId;
      }

      id = R.id.badgeMarkText;
      TextView badgeMarkText = ViewBindings.findChildViewById(rootView, id);
      if (badgeMarkText == null) {
        break missingId;
      }

      id = R.id.badgeNameText;
      TextView badgeNameText = ViewBindings.findChildViewById(rootView, id);
      if (badgeNameText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed, so a wrong root
      // type fails here with a ClassCastException.
      return new BadgeDialogLayoutBinding((RelativeLayout) rootView, badgeBadgeImg, badgeBox,
          badgeMarkText, badgeNameText);
    }
    // id still holds the failed lookup, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
