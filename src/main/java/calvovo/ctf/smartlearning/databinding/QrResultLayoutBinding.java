/*
 * Gives typed access to the QR result screen: a title, a WebView inside its own box, and a row of
 * navigation buttons (back, next, refresh, stop) grouped in a control box, plus separate back and
 * open-in buttons. Callers get an instance from inflate, which loads the layout and delegates to
 * bind, or call bind directly on a tree they inflated themselves. Bind checks the ten required
 * children one at a time in field order and builds the binding only if every lookup succeeds.
 * Otherwise it throws with the name of the first absent id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class QrResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnQRBack;

  @NonNull
  public final ImageButton btnQRNext;

  @NonNull
  public final ImageButton btnQRRefresh;

  @NonNull
  public final ImageButton btnQRStop;

  @NonNull
  public final LinearLayout qrControlBox;

  @NonNull
  public final ImageButton qrResultBackBtn;

  @NonNull
  public final ImageButton qrResultOpenInBtn;

  @NonNull
  public final TextView qrResultTitle;

  @NonNull
  public final WebView qrResultWeb;

  @NonNull
  public final LinearLayout qrResultWebBox;

  /**
   * Private, so bind is the only path that creates a binding, and only after each argument has
   * been checked for null.
   */
  private QrResultLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnQRBack,
      @NonNull ImageButton btnQRNext, @NonNull ImageButton btnQRRefresh,
      @NonNull ImageButton btnQRStop, @NonNull LinearLayout qrControlBox,
      @NonNull ImageButton qrResultBackBtn, @NonNull ImageButton qrResultOpenInBtn,
      @NonNull TextView qrResultTitle, @NonNull WebView qrResultWeb,
      @NonNull LinearLayout qrResultWebBox) {
    this.rootView = rootView;
    this.btnQRBack = btnQRBack;
    this.btnQRNext = btnQRNext;
    this.btnQRRefresh = btnQRRefresh;
    this.btnQRStop = btnQRStop;
    this.qrControlBox = qrControlBox;
    this.qrResultBackBtn = qrResultBackBtn;
    this.qrResultOpenInBtn = qrResultOpenInBtn;
    this.qrResultTitle = qrResultTitle;
    this.qrResultWeb = qrResultWeb;
    this.qrResultWebBox = qrResultWebBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater size the root for that
    // container, while the explicit addView below does the attaching. attachToParent true with a
    // null parent fails on that call.
    View root = inflater.inflate(R.layout.qr_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrResultLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the same order as the constructor arguments. When several children are
    // absent, only the first in this order is reported, so fixing one can reveal the next on the
    // following run.
    missingId: {
      id = R.id.btnQRBack;
      ImageButton btnQRBack = ViewBindings.findChildViewById(rootView, id);
      if (btnQRBack == null) {
        break missingId;
      }

      id = R.id.btnQRNext;
      ImageButton btnQRNext = ViewBindings.findChildViewById(rootView, id);
      if (btnQRNext == null) {
        break missingId;
      }

      id = R.id.btnQRRefresh;
      ImageButton btnQRRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnQRRefresh == null) {
        break missingId;
      }

      id = R.id.btnQRStop;
      ImageButton btnQRStop = ViewBindings.findChildViewById(rootView, id);
      if (btnQRStop == null) {
        break missingId;
      }

      id = R.id.qrControlBox;
      LinearLayout qrControlBox = ViewBindings.findChildViewById(rootView, id);
      if (qrControlBox == null) {
        break missingId;
      }

      id = R.id.qrResultBackBtn;
      ImageButton qrResultBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrResultBackBtn == null) {
        break missingId;
      }

      id = R.id.qrResultOpenInBtn;
      ImageButton qrResultOpenInBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrResultOpenInBtn == null) {
        break missingId;
      }

      id = R.id.qrResultTitle;
      TextView qrResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrResultTitle == null) {
        break missingId;
      }

      id = R.id.qrResultWeb;
      WebView qrResultWeb = ViewBindings.findChildViewById(rootView, id);
      if (qrResultWeb == null) {
        break missingId;
      }

      id = R.id.qrResultWebBox;
      LinearLayout qrResultWebBox = ViewBindings.findChildViewById(rootView, id);
      if (qrResultWebBox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type fails here with a
      // ClassCastException even though every child was found.
      return new QrResultLayoutBinding((LinearLayout) rootView, btnQRBack, btnQRNext, btnQRRefresh,
          btnQRStop, qrControlBox, qrResultBackBtn, qrResultOpenInBtn, qrResultTitle, qrResultWeb,
          qrResultWebBox);
    }
    // id is the last value assigned before the break. For example, a layout lacking qrResultWeb
    // but containing the eight children checked before it reports R.id.qrResultWeb's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
