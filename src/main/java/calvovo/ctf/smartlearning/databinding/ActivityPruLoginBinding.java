/*
 * Binds the activity_pru_login layout: a FrameLayout root plus 24 views of mixed types, among them
 * EditText fields, RadioButtons, image views and nested containers. inflate builds the tree and
 * passes it to bind, which looks the 24 ids up one by one in a fixed order and constructs the
 * binding only after all are found, so no field is ever null. The first lookup that fails ends the
 * chain and is the only view named in the thrown NullPointerException. The fields are final and
 * public, so callers read the views directly.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ActivityPruLoginBinding implements ViewBinding {
  /**
   * The FrameLayout handed to bind; kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView bioLoginBtn;

  /**
   * The four RadioButtons loginAddCNBtn, loginAddCtfBtn, loginAddHKBtn and loginAddCalvoVoBtn are
   * separate required views; nothing here groups them or tracks which is checked.
   */
  @NonNull
  public final RadioButton loginAddCNBtn;

  @NonNull
  public final RadioButton loginAddCtfBtn;

  @NonNull
  public final RadioButton loginAddHKBtn;

  @NonNull
  public final RadioButton loginAddCalvoVoBtn;

  @NonNull
  public final EditText loginAdminAddText;

  @NonNull
  public final ImageButton loginAdminBackBtn;

  @NonNull
  public final RelativeLayout loginAdminBox;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginForgetBtn;

  @NonNull
  public final RelativeLayout loginLoadingBox;

  /**
   * Also a FrameLayout, but a child found by id, not the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout loginMain;

  @NonNull
  public final TextView loginManagerBtn;

  @NonNull
  public final EditText loginPasswordText;

  @NonNull
  public final TextView loginRegisterBtn;

  @NonNull
  public final ImageView loginSettingBtn;

  @NonNull
  public final TextView loginTraineeBtn;

  @NonNull
  public final EditText loginUsernameText;

  @NonNull
  public final ImageView logoLogin;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final LinearLayout simpleLoginBox;

  @NonNull
  public final TextView textView16;

  /**
   * Private, so instances come only from bind, which supplies all 25 views already checked for
   * null.
   */
  private ActivityPruLoginBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull ImageView background,
      @NonNull ImageView bioLoginBtn, @NonNull RadioButton loginAddCNBtn,
      @NonNull RadioButton loginAddCtfBtn, @NonNull RadioButton loginAddHKBtn,
      @NonNull RadioButton loginAddCalvoVoBtn, @NonNull EditText loginAdminAddText,
      @NonNull ImageButton loginAdminBackBtn, @NonNull RelativeLayout loginAdminBox,
      @NonNull TextView loginBtn, @NonNull TextView loginForgetBtn,
      @NonNull RelativeLayout loginLoadingBox, @NonNull FrameLayout loginMain,
      @NonNull TextView loginManagerBtn, @NonNull EditText loginPasswordText,
      @NonNull TextView loginRegisterBtn, @NonNull ImageView loginSettingBtn,
      @NonNull TextView loginTraineeBtn, @NonNull EditText loginUsernameText,
      @NonNull ImageView logoLogin, @NonNull ProgressBar progressBar2,
      @NonNull LinearLayout simpleLoginBox, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.background = background;
    this.bioLoginBtn = bioLoginBtn;
    this.loginAddCNBtn = loginAddCNBtn;
    this.loginAddCtfBtn = loginAddCtfBtn;
    this.loginAddHKBtn = loginAddHKBtn;
    this.loginAddCalvoVoBtn = loginAddCalvoVoBtn;
    this.loginAdminAddText = loginAdminAddText;
    this.loginAdminBackBtn = loginAdminBackBtn;
    this.loginAdminBox = loginAdminBox;
    this.loginBtn = loginBtn;
    this.loginForgetBtn = loginForgetBtn;
    this.loginLoadingBox = loginLoadingBox;
    this.loginMain = loginMain;
    this.loginManagerBtn = loginManagerBtn;
    this.loginPasswordText = loginPasswordText;
    this.loginRegisterBtn = loginRegisterBtn;
    this.loginSettingBtn = loginSettingBtn;
    this.loginTraineeBtn = loginTraineeBtn;
    this.loginUsernameText = loginUsernameText;
    this.logoLogin = logoLogin;
    this.progressBar2 = progressBar2;
    this.simpleLoginBox = simpleLoginBox;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the tree is inflated standalone and the caller adds getRoot to a
   * container later.
   */
  @NonNull
  public static ActivityPruLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPruLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the FrameLayout root rather than
    // parent; otherwise bind would get the parent and look the ids up under it.
    View root = inflater.inflate(R.layout.activity_pru_login, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each of the 24 views under rootView and builds the binding; rootView must be a
   * FrameLayout, and that is checked only by the cast in the return.
   */
  @NonNull
  public static ActivityPruLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    // Every null check breaks out of this labeled block to the throw below; the block's last
    // statement is the return, so the throw is reached only after a missing view.
    missingId: {
      id = R.id.activityLogin;
      // The declared type is checked at assignment: a view under activityLogin that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      RelativeLayout activityLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLogin == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bioLoginBtn;
      ImageView bioLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (bioLoginBtn == null) {
        break missingId;
      }

      // The order of lookups decides the report: with loginAddCNBtn and loginAddHKBtn both absent,
      // id stops at R.id.loginAddCNBtn and only that name appears in the message.
      id = R.id.loginAddCNBtn;
      RadioButton loginAddCNBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginAddCNBtn == null) {
        break missingId;
      }

      id = R.id.loginAddCtfBtn;
      RadioButton loginAddCtfBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginAddCtfBtn == null) {
        break missingId;
      }

      id = R.id.loginAddHKBtn;
      RadioButton loginAddHKBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginAddHKBtn == null) {
        break missingId;
      }

      id = R.id.loginAddCalvoVoBtn;
      RadioButton loginAddCalvoVoBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginAddCalvoVoBtn == null) {
        break missingId;
      }

      // loginAdminAddText, loginPasswordText and loginUsernameText are the three EditText lookups;
      // each needs a view of EditText or a subclass under its id.
      id = R.id.loginAdminAddText;
      EditText loginAdminAddText = ViewBindings.findChildViewById(rootView, id);
      if (loginAdminAddText == null) {
        break missingId;
      }

      id = R.id.loginAdminBackBtn;
      ImageButton loginAdminBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginAdminBackBtn == null) {
        break missingId;
      }

      // The containers loginAdminBox, loginLoadingBox, loginMain and simpleLoginBox are looked up
      // like any leaf view; their own children are found from rootView too, not from them.
      id = R.id.loginAdminBox;
      RelativeLayout loginAdminBox = ViewBindings.findChildViewById(rootView, id);
      if (loginAdminBox == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginForgetBtn;
      TextView loginForgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetBtn == null) {
        break missingId;
      }

      id = R.id.loginLoadingBox;
      RelativeLayout loginLoadingBox = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingBox == null) {
        break missingId;
      }

      id = R.id.loginMain;
      FrameLayout loginMain = ViewBindings.findChildViewById(rootView, id);
      if (loginMain == null) {
        break missingId;
      }

      id = R.id.loginManagerBtn;
      TextView loginManagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginManagerBtn == null) {
        break missingId;
      }

      id = R.id.loginPasswordText;
      EditText loginPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordText == null) {
        break missingId;
      }

      id = R.id.loginRegisterBtn;
      TextView loginRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterBtn == null) {
        break missingId;
      }

      id = R.id.loginSettingBtn;
      ImageView loginSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSettingBtn == null) {
        break missingId;
      }

      id = R.id.loginTraineeBtn;
      TextView loginTraineeBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginTraineeBtn == null) {
        break missingId;
      }

      id = R.id.loginUsernameText;
      EditText loginUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameText == null) {
        break missingId;
      }

      id = R.id.logoLogin;
      ImageView logoLogin = ViewBindings.findChildViewById(rootView, id);
      if (logoLogin == null) {
        break missingId;
      }

      // progressBar2 and textView16 are required like every other view; renaming either id in the
      // layout changes which field bind fills and must be mirrored here.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.simpleLoginBox;
      LinearLayout simpleLoginBox = ViewBindings.findChildViewById(rootView, id);
      if (simpleLoginBox == null) {
        break missingId;
      }

      // textView16 is the last check; reaching the return below means all 24 views were found.
      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly: loginAddCNBtn through
      // loginAddCalvoVoBtn are four RadioButtons in a row, so a swap here would compile and bind
      // the wrong buttons.
      return new ActivityPruLoginBinding((FrameLayout) rootView, activityLogin, background,
          bioLoginBtn, loginAddCNBtn, loginAddCtfBtn, loginAddHKBtn, loginAddCalvoVoBtn,
          loginAdminAddText, loginAdminBackBtn, loginAdminBox, loginBtn, loginForgetBtn,
          loginLoadingBox, loginMain, loginManagerBtn, loginPasswordText, loginRegisterBtn,
          loginSettingBtn, loginTraineeBtn, loginUsernameText, logoLogin, progressBar2,
          simpleLoginBox, textView16);
    }
    // getResourceName yields the full package:type/entry name of the failing id; for example, a
    // missing textView16 gives a message ending in id/textView16.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
