/*
 * Binds the passed-paper item layout to typed final fields. Its LinearLayout root contains pass
 * and not-pass background images, a pass icon, and pass and paper text views. The inflate
 * overloads inflate the item and delegate to bind. bind checks all five children in field order
 * and throws a NullPointerException naming the first missing one; otherwise it returns a binding
 * built by the private constructor. Both backgrounds are always bound here, and choosing between
 * them is left to callers.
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

public final class PassedPaperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notPassPaperBackground;

  @NonNull
  public final ImageView paperPassIcon;

  @NonNull
  public final TextView paperPassText;

  @NonNull
  public final TextView paperText;

  @NonNull
  public final ImageView passPaperBackground;

  private PassedPaperItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notPassPaperBackground, @NonNull ImageView paperPassIcon,
      @NonNull TextView paperPassText, @NonNull TextView paperText,
      @NonNull ImageView passPaperBackground) {
    this.rootView = rootView;
    this.notPassPaperBackground = notPassPaperBackground;
    this.paperPassIcon = paperPassIcon;
    this.paperPassText = paperPassText;
    this.paperText = paperText;
    this.passPaperBackground = passPaperBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassedPaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassedPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passed_paper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassedPaperItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if notPassPaperBackground and paperPassIcon are found but paperPassText is not,
    // the break leaves id at R.id.paperPassText and the message names that view.
    missingId: {
      id = R.id.notPassPaperBackground;
      ImageView notPassPaperBackground = ViewBindings.findChildViewById(rootView, id);
      if (notPassPaperBackground == null) {
        break missingId;
      }

      id = R.id.paperPassIcon;
      ImageView paperPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (paperPassIcon == null) {
        break missingId;
      }

      id = R.id.paperPassText;
      TextView paperPassText = ViewBindings.findChildViewById(rootView, id);
      if (paperPassText == null) {
        break missingId;
      }

      id = R.id.paperText;
      TextView paperText = ViewBindings.findChildViewById(rootView, id);
      if (paperText == null) {
        break missingId;
      }

      id = R.id.passPaperBackground;
      ImageView passPaperBackground = ViewBindings.findChildViewById(rootView, id);
      if (passPaperBackground == null) {
        break missingId;
      }

      // Reached only when all five lookups found their view; the cast requires the root to be a
      // LinearLayout.
      return new PassedPaperItemBinding((LinearLayout) rootView, notPassPaperBackground,
          paperPassIcon, paperPassText, paperText, passPaperBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
