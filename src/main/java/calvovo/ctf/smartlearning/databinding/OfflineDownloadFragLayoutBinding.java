/*
 * Binds the offline download screen to typed fields. Its LinearLayout root holds a back
 * ImageButton, a download Button and a LinearLayout item list. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the three children in order and throws with the
 * missing view's resource name if any lookup returns null.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class OfflineDownloadFragLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton offlineBackBtn;

  @NonNull
  public final Button offlineDlBtn;

  /**
   * A container found by id among the root's children; it is not the root itself.
   */
  @NonNull
  public final LinearLayout offlineItemList;

  private OfflineDownloadFragLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton offlineBackBtn, @NonNull Button offlineDlBtn,
      @NonNull LinearLayout offlineItemList) {
    this.rootView = rootView;
    this.offlineBackBtn = offlineBackBtn;
    this.offlineDlBtn = offlineDlBtn;
    this.offlineItemList = offlineItemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineDownloadFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDownloadFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attachment,
    // if requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.offline_download_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDownloadFragLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.offlineBackBtn;
      ImageButton offlineBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineBackBtn == null) {
        break missingId;
      }

      id = R.id.offlineDlBtn;
      Button offlineDlBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineDlBtn == null) {
        break missingId;
      }

      id = R.id.offlineItemList;
      LinearLayout offlineItemList = ViewBindings.findChildViewById(rootView, id);
      if (offlineItemList == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException after all three lookups succeed.
      return new OfflineDownloadFragLayoutBinding((LinearLayout) rootView, offlineBackBtn,
          offlineDlBtn, offlineItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
