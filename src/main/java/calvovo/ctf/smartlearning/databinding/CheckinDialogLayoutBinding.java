/*
 * Binds the check-in dialog layout. inflate builds the tree from R.layout.checkin_dialog_layout,
 * bind locates the badge image and three text views under the root, and the constructor stores
 * them as final fields. The root RelativeLayout is stored twice, as rootView and as checkInBox, so
 * both names refer to the same view.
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

public final class CheckinDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkInBadgeImg;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout checkInBox;

  @NonNull
  public final TextView checkInNameText;

  @NonNull
  public final TextView checkInQuote;

  @NonNull
  public final TextView checkInShare;

  private CheckinDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkInBadgeImg, @NonNull RelativeLayout checkInBox,
      @NonNull TextView checkInNameText, @NonNull TextView checkInQuote,
      @NonNull TextView checkInShare) {
    this.rootView = rootView;
    this.checkInBadgeImg = checkInBadgeImg;
    this.checkInBox = checkInBox;
    this.checkInNameText = checkInNameText;
    this.checkInQuote = checkInQuote;
    this.checkInShare = checkInShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.checkin_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup records its id first, so the exception after the block can name the first child
    // that was missing.
    missingId: {
      id = R.id.checkInBadgeImg;
      ImageView checkInBadgeImg = ViewBindings.findChildViewById(rootView, id);
      if (checkInBadgeImg == null) {
        break missingId;
      }

      // This is not a lookup and id is left unchanged, so checkInBox can never be reported
      // missing. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout checkInBox = (RelativeLayout) rootView;

      id = R.id.checkInNameText;
      TextView checkInNameText = ViewBindings.findChildViewById(rootView, id);
      if (checkInNameText == null) {
        break missingId;
      }

      id = R.id.checkInQuote;
      TextView checkInQuote = ViewBindings.findChildViewById(rootView, id);
      if (checkInQuote == null) {
        break missingId;
      }

      id = R.id.checkInShare;
      TextView checkInShare = ViewBindings.findChildViewById(rootView, id);
      if (checkInShare == null) {
        break missingId;
      }

      return new CheckinDialogLayoutBinding((RelativeLayout) rootView, checkInBadgeImg, checkInBox,
          checkInNameText, checkInQuote, checkInShare);
    }
    // Example: with checkInQuote absent, the badge and name lookups pass, id holds
    // R.id.checkInQuote, and getResourceName yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
