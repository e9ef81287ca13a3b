/*
 * Wraps the change-profile-picture dialog layout so callers get its title text, an image, three
 * FrameLayout children and a second text view as typed fields instead of looking each one up by
 * id. The inflate overloads build the view tree from R.layout.change_profilepic_dialog_layout and
 * pass it to bind. bind finds each child, fails on the first one that is absent, and hands the
 * full set to the private constructor. All fields are final and set once, so a binding stays tied
 * to the one tree it was built from.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ChangeProfilepicDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed as CardView because bind casts the root to that type,
   * and getRoot returns it so the caller can place the whole layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView confirmDialogTitleText;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final FrameLayout profilePicAlbBtn;

  @NonNull
  public final FrameLayout profilePicCamBtn;

  @NonNull
  public final FrameLayout profilePicRemoveBtn;

  @NonNull
  public final TextView textView19;

  /**
   * The constructor is private, so instances come only from bind, after every child has been found
   * non-null.
   */
  private ChangeProfilepicDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView confirmDialogTitleText, @NonNull ImageView imageView9,
      @NonNull FrameLayout profilePicAlbBtn, @NonNull FrameLayout profilePicCamBtn,
      @NonNull FrameLayout profilePicRemoveBtn, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.confirmDialogTitleText = confirmDialogTitleText;
    this.imageView9 = imageView9;
    this.profilePicAlbBtn = profilePicAlbBtn;
    this.profilePicCamBtn = profilePicCamBtn;
    this.profilePicRemoveBtn = profilePicRemoveBtn;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeProfilepicDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeProfilepicDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to create the root's layout
    // params without adding the root; the lines below do the adding instead. When attachToParent
    // is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.change_profilepic_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeProfilepicDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before every lookup, so after a break it still names the view that was not found.
    // The checks run in the order below and stop at the first miss.
    missingId: {
      id = R.id.confirmDialogTitleText;
      TextView confirmDialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogTitleText == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.profilePicAlbBtn;
      FrameLayout profilePicAlbBtn = ViewBindings.findChildViewById(rootView, id);
      if (profilePicAlbBtn == null) {
        break missingId;
      }

      id = R.id.profilePicCamBtn;
      FrameLayout profilePicCamBtn = ViewBindings.findChildViewById(rootView, id);
      if (profilePicCamBtn == null) {
        break missingId;
      }

      id = R.id.profilePicRemoveBtn;
      FrameLayout profilePicRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (profilePicRemoveBtn == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a CardView, even
      // when all six children exist.
      return new ChangeProfilepicDialogLayoutBinding((CardView) rootView, confirmDialogTitleText,
          imageView9, profilePicAlbBtn, profilePicCamBtn, profilePicRemoveBtn, textView19);
    }
    // getResourceName turns the int id into a readable name. For example, if profilePicCamBtn is
    // absent, the first three lookups pass, id holds R.id.profilePicCamBtn, and the message ends
    // with calvovo.ctf.smartlearning:id/profilePicCamBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
