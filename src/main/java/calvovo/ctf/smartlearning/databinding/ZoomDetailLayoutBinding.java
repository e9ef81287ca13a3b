/*
 * Holds the five TextViews of zoom_detail_layout, for date, description, meeting ID, passcode and
 * topic, together with its LinearLayout root. Every instance is created through bind, either
 * directly or by way of inflate. bind resolves all five views by id and throws a
 * NullPointerException naming the first one it cannot find. The fields are final, so the
 * references a binding holds stay fixed for its lifetime.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ZoomDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zoomDateText;

  @NonNull
  public final TextView zoomDescriptionText;

  @NonNull
  public final TextView zoomMeetingIDText;

  @NonNull
  public final TextView zoomPasscode;

  @NonNull
  public final TextView zoomTopicText;

  private ZoomDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView zoomDateText,
      @NonNull TextView zoomDescriptionText, @NonNull TextView zoomMeetingIDText,
      @NonNull TextView zoomPasscode, @NonNull TextView zoomTopicText) {
    this.rootView = rootView;
    this.zoomDateText = zoomDateText;
    this.zoomDescriptionText = zoomDescriptionText;
    this.zoomMeetingIDText = zoomMeetingIDText;
    this.zoomPasscode = zoomPasscode;
    this.zoomTopicText = zoomTopicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; attaching is left
    // to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zoom_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run date, description, meeting ID, passcode, then topic. id holds the current
    // one, so if zoomPasscode is missing the message names it, and zoomTopicText is never
    // searched.
    missingId: {
      id = R.id.zoomDateText;
      TextView zoomDateText = ViewBindings.findChildViewById(rootView, id);
      if (zoomDateText == null) {
        break missingId;
      }

      id = R.id.zoomDescriptionText;
      TextView zoomDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (zoomDescriptionText == null) {
        break missingId;
      }

      id = R.id.zoomMeetingIDText;
      TextView zoomMeetingIDText = ViewBindings.findChildViewById(rootView, id);
      if (zoomMeetingIDText == null) {
        break missingId;
      }

      id = R.id.zoomPasscode;
      TextView zoomPasscode = ViewBindings.findChildViewById(rootView, id);
      if (zoomPasscode == null) {
        break missingId;
      }

      id = R.id.zoomTopicText;
      TextView zoomTopicText = ViewBindings.findChildViewById(rootView, id);
      if (zoomTopicText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ZoomDetailLayoutBinding((LinearLayout) rootView, zoomDateText, zoomDescriptionText,
          zoomMeetingIDText, zoomPasscode, zoomTopicText);
    }
    // Only reached through a break; converts the failing id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
