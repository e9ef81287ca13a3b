/*
 * Binds notification_item, a row whose root is a RelativeLayout, to typed fields for its content,
 * date and description texts. It also binds an image inside an image box and a second image,
 * notificationIn. inflate creates the row and passes it to bind. bind resolves the six children in
 * a fixed order and then takes the root itself as notificationMain. If any child is missing, bind
 * throws a NullPointerException naming the first absent id, so every public field of a returned
 * binding is non-null.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class NotificationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same instance in notificationMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final TextView notificationDesc;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final FrameLayout notificationImageBox;

  @NonNull
  public final ImageView notificationIn;

  @NonNull
  public final RelativeLayout notificationMain;

  /**
   * rootView and notificationMain always arrive as the same object from bind, since the
   * constructor is private and bind is its only caller.
   */
  private NotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationContent, @NonNull TextView notificationDate,
      @NonNull TextView notificationDesc, @NonNull ImageView notificationImage,
      @NonNull FrameLayout notificationImageBox, @NonNull ImageView notificationIn,
      @NonNull RelativeLayout notificationMain) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.notificationDate = notificationDate;
    this.notificationDesc = notificationDesc;
    this.notificationImage = notificationImage;
    this.notificationImageBox = notificationImageBox;
    this.notificationIn = notificationIn;
    this.notificationMain = notificationMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the row's own root instead of the parent, which is what
    // bind expects. Layout params are still generated when parent is given.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // A missing required view is reported by the id of the first lookup that failed.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.notificationContent;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notificationDate;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notificationDesc;
      TextView notificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationDesc == null) {
        break missingId;
      }

      // notificationImage is looked up by its own id, independently of notificationImageBox. If
      // the image is absent, the message names the image even when the box exists.
      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationImageBox;
      FrameLayout notificationImageBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageBox == null) {
        break missingId;
      }

      id = R.id.notificationIn;
      // notificationIn is the second ImageView. A view with this id of another type throws
      // ClassCastException instead of being reported as missing.
      ImageView notificationIn = ViewBindings.findChildViewById(rootView, id);
      if (notificationIn == null) {
        break missingId;
      }

      // The root has this id itself and needs no lookup. Because the cast cannot produce null,
      // doing it after the six lookups changes no error message.
      RelativeLayout notificationMain = (RelativeLayout) rootView;

      // Reached only when all six lookups succeeded. The root is passed both as the binding root
      // and as notificationMain.
      return new NotificationItemBinding((RelativeLayout) rootView, notificationContent,
          notificationDate, notificationDesc, notificationImage, notificationImageBox,
          notificationIn, notificationMain);
    }
    // getResourceName gives the package:type/name form, so a missing date view yields "Missing
    // required view with ID: <package>:id/notificationDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
