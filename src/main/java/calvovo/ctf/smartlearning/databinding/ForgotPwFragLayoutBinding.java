/*
 * Binds the forgot_pw_frag_layout tree: a LinearLayout root with two ImageButtons (forgetBackBtn
 * and forgetConfirmBtn), the EditText forgetEmail, and the TextViews textView7 and textView8.
 * inflate creates the tree and passes its root to bind, and bind can also be called directly on an
 * existing root. Every public field is final and set once, so an instance keeps the views it found
 * when bind ran.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ForgotPwFragLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton forgetBackBtn;

  @NonNull
  public final ImageButton forgetConfirmBtn;

  @NonNull
  public final EditText forgetEmail;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ForgotPwFragLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton forgetBackBtn, @NonNull ImageButton forgetConfirmBtn,
      @NonNull EditText forgetEmail, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.forgetBackBtn = forgetBackBtn;
    this.forgetConfirmBtn = forgetConfirmBtn;
    this.forgetEmail = forgetEmail;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPwFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPwFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: the inflater always gets false so that it returns the new
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.forgot_pw_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPwFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, so if forgetEmail and textView8 were both absent, only
    // forgetEmail would be reported.
    missingId: {
      id = R.id.forgetBackBtn;
      ImageButton forgetBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetBackBtn == null) {
        break missingId;
      }

      id = R.id.forgetConfirmBtn;
      ImageButton forgetConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetConfirmBtn == null) {
        break missingId;
      }

      id = R.id.forgetEmail;
      EditText forgetEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgetEmail == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new ForgotPwFragLayoutBinding((LinearLayout) rootView, forgetBackBtn,
          forgetConfirmBtn, forgetEmail, textView7, textView8);
    }
    // This line is reached only through a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
