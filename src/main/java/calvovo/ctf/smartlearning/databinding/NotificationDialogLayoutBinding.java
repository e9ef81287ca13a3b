/*
 * Gives typed access to notification_dialog_layout, a LinearLayout root that holds a FrameLayout,
 * a hint text, a notification list and its swipe-refresh container. The inflate overloads create
 * the tree and call bind. bind takes the root as fragChild and then looks up the four other
 * children in order. If one is missing, bind throws a NullPointerException naming its resource id,
 * so no partially filled binding is returned.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class NotificationDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same instance in fragChild.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragChild;

  @NonNull
  public final FrameLayout fragMain;

  @NonNull
  public final TextView noNotificationHint;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final SwipeRefreshLayout notificationRefresh;

  private NotificationDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragChild, @NonNull FrameLayout fragMain,
      @NonNull TextView noNotificationHint, @NonNull RecyclerView notificationList,
      @NonNull SwipeRefreshLayout notificationRefresh) {
    this.rootView = rootView;
    this.fragChild = fragChild;
    this.fragMain = fragMain;
    this.noNotificationHint = noNotificationHint;
    this.notificationList = notificationList;
    this.notificationRefresh = notificationRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() wherever the dialog
    // content belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root rather than the parent, which is what
    // bind needs. parent only informs the generated layout params here.
    View root = inflater.inflate(R.layout.notification_dialog_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, so callers that attach must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing required view is reported by the id of the first lookup that failed.
    int id;
    missingId: {
      // The root itself carries this id, so no lookup is made. A root that is not a LinearLayout
      // fails with ClassCastException before any child is checked.
      LinearLayout fragChild = (LinearLayout) rootView;

      id = R.id.fragMain;
      FrameLayout fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
        break missingId;
      }

      id = R.id.noNotificationHint;
      TextView noNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationHint == null) {
        break missingId;
      }

      // If fragMain and the hint exist but the list does not, id holds R.id.notificationList at
      // the break. The refresh container is then never looked up.
      id = R.id.notificationList;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.notificationRefresh;
      SwipeRefreshLayout notificationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (notificationRefresh == null) {
        break missingId;
      }

      // rootView and fragChild are the same object, cast to LinearLayout for both the root field
      // and the fragChild field.
      return new NotificationDialogLayoutBinding((LinearLayout) rootView, fragChild, fragMain,
          noNotificationHint, notificationList, notificationRefresh);
    }
    // The int id is turned into its package:type/name string so the exception identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
