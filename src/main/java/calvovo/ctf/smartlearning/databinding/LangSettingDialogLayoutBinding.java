/*
 * Gives typed access to the views of the settings layout `R.layout.lang_setting_dialog_layout`, so
 * callers read fields instead of repeating id lookups. `inflate` builds the layout from resources
 * and hands the root to `bind`, and `bind` can also be called directly on a tree that is already
 * inflated. `bind` looks up each required child by id in a fixed order. It either returns an
 * instance with every field set or throws, naming the first id it could not find. All fields are
 * final and set once by the private constructor, so a binding's view references never change after
 * construction.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

/**
 * The constructor is private, so instances come only from `bind`. Any instance therefore holds 24
 * non-null views: 23 found by id and one taken from the root itself.
 */
public final class LangSettingDialogLayoutBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree and is what `getRoot` returns. It is the same object as
   * `settingChildBox`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountRemovalBtn;

  @NonNull
  public final TextView accountRemovalInfo;

  @NonNull
  public final Switch bioToggle;

  @NonNull
  public final LinearLayout buttonList;

  @NonNull
  public final TextView cacheManagerBtn;

  @NonNull
  public final TextView contentCnBtn;

  @NonNull
  public final TextView contentEngBtn;

  @NonNull
  public final LinearLayout contentLangList;

  @NonNull
  public final TextView contentLangTitleText;

  @NonNull
  public final TextView contentZhBtn;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView resetPWBtn;

  @NonNull
  public final ImageButton settingBackBtn;

  /**
   * This field is never looked up by id. `bind` fills it by casting `rootView`, so it refers to
   * the same `LinearLayout` as `getRoot()`.
   */
  @NonNull
  public final LinearLayout settingChildBox;

  @NonNull
  public final TextView settingCnBtn;

  @NonNull
  public final TextView settingEngBtn;

  @NonNull
  public final SwipeRefreshLayout settingMainBox;

  @NonNull
  public final TextView settingVersionText;

  @NonNull
  public final TextView settingZhBtn;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final Switch soundToggle;

  @NonNull
  public final TextView termOfUseBtn;

  @NonNull
  public final TextView textView15;

  /**
   * Arguments are stored without checks, because `bind`, the only caller, has already tested each
   * looked-up view for null.
   */
  private LangSettingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountRemovalBtn, @NonNull TextView accountRemovalInfo,
      @NonNull Switch bioToggle, @NonNull LinearLayout buttonList, @NonNull TextView cacheManagerBtn,
      @NonNull TextView contentCnBtn, @NonNull TextView contentEngBtn,
      @NonNull LinearLayout contentLangList, @NonNull TextView contentLangTitleText,
      @NonNull TextView contentZhBtn, @NonNull TextView loginBtn,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView resetPWBtn,
      @NonNull ImageButton settingBackBtn, @NonNull LinearLayout settingChildBox,
      @NonNull TextView settingCnBtn, @NonNull TextView settingEngBtn,
      @NonNull SwipeRefreshLayout settingMainBox, @NonNull TextView settingVersionText,
      @NonNull TextView settingZhBtn, @NonNull TextView shareBtn, @NonNull Switch soundToggle,
      @NonNull TextView termOfUseBtn, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.accountRemovalBtn = accountRemovalBtn;
    this.accountRemovalInfo = accountRemovalInfo;
    this.bioToggle = bioToggle;
    this.buttonList = buttonList;
    this.cacheManagerBtn = cacheManagerBtn;
    this.contentCnBtn = contentCnBtn;
    this.contentEngBtn = contentEngBtn;
    this.contentLangList = contentLangList;
    this.contentLangTitleText = contentLangTitleText;
    this.contentZhBtn = contentZhBtn;
    this.loginBtn = loginBtn;
    this.relativeLayout = relativeLayout;
    this.resetPWBtn = resetPWBtn;
    this.settingBackBtn = settingBackBtn;
    this.settingChildBox = settingChildBox;
    this.settingCnBtn = settingCnBtn;
    this.settingEngBtn = settingEngBtn;
    this.settingMainBox = settingMainBox;
    this.settingVersionText = settingVersionText;
    this.settingZhBtn = settingZhBtn;
    this.shareBtn = shareBtn;
    this.soundToggle = soundToggle;
    this.termOfUseBtn = termOfUseBtn;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for it. The attach flag
    // stays false so that `inflate` returns the layout root rather than the parent; attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.lang_setting_dialog_layout, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to `parent`.
    return bind(root);
  }

  /**
   * `rootView` must be a `LinearLayout` that contains every id below. Otherwise the casts on
   * `rootView` throw `ClassCastException` or the lookups end in the exception at the bottom.
   */
  @NonNull
  public static LangSettingDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported when several are missing. For example,
    // if both `loginBtn` and `shareBtn` are absent, `loginBtn` is named, because it is checked
    // first.
    missingId: {
      id = R.id.accountRemovalBtn;
      // `findChildViewById` searches the views below `rootView` but not `rootView` itself, so each
      // id here must belong to a descendant.
      TextView accountRemovalBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountRemovalBtn == null) {
        break missingId;
      }

      id = R.id.accountRemovalInfo;
      TextView accountRemovalInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountRemovalInfo == null) {
        break missingId;
      }

      id = R.id.bioToggle;
      Switch bioToggle = ViewBindings.findChildViewById(rootView, id);
      if (bioToggle == null) {
        break missingId;
      }

      id = R.id.buttonList;
      LinearLayout buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.cacheManagerBtn;
      TextView cacheManagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (cacheManagerBtn == null) {
        break missingId;
      }

      id = R.id.contentCnBtn;
      TextView contentCnBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentCnBtn == null) {
        break missingId;
      }

      id = R.id.contentEngBtn;
      TextView contentEngBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentEngBtn == null) {
        break missingId;
      }

      id = R.id.contentLangList;
      LinearLayout contentLangList = ViewBindings.findChildViewById(rootView, id);
      if (contentLangList == null) {
        break missingId;
      }

      id = R.id.contentLangTitleText;
      TextView contentLangTitleText = ViewBindings.findChildViewById(rootView, id);
      if (contentLangTitleText == null) {
        break missingId;
      }

      id = R.id.contentZhBtn;
      TextView contentZhBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentZhBtn == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.resetPWBtn;
      TextView resetPWBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPWBtn == null) {
        break missingId;
      }

      id = R.id.settingBackBtn;
      ImageButton settingBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBackBtn == null) {
        break missingId;
      }

      // The root's own view cannot be found by the child search above, so the root is cast and
      // used directly for this field.
      LinearLayout settingChildBox = (LinearLayout) rootView;

      id = R.id.settingCnBtn;
      TextView settingCnBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingCnBtn == null) {
        break missingId;
      }

      id = R.id.settingEngBtn;
      TextView settingEngBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingEngBtn == null) {
        break missingId;
      }

      id = R.id.settingMainBox;
      SwipeRefreshLayout settingMainBox = ViewBindings.findChildViewById(rootView, id);
      if (settingMainBox == null) {
        break missingId;
      }

      id = R.id.settingVersionText;
      TextView settingVersionText = ViewBindings.findChildViewById(rootView, id);
      if (settingVersionText == null) {
        break missingId;
      }

      id = R.id.settingZhBtn;
      TextView settingZhBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingZhBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.soundToggle;
      Switch soundToggle = ViewBindings.findChildViewById(rootView, id);
      if (soundToggle == null) {
        break missingId;
      }

      id = R.id.termOfUseBtn;
      TextView termOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termOfUseBtn == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // This line is reached only after all 23 lookups have succeeded.
      return new LangSettingDialogLayoutBinding((LinearLayout) rootView, accountRemovalBtn,
          accountRemovalInfo, bioToggle, buttonList, cacheManagerBtn, contentCnBtn, contentEngBtn,
          contentLangList, contentLangTitleText, contentZhBtn, loginBtn, relativeLayout,
          resetPWBtn, settingBackBtn, settingChildBox, settingCnBtn, settingEngBtn, settingMainBox,
          settingVersionText, settingZhBtn, shareBtn, soundToggle, termOfUseBtn, textView15);
    }
    // getResourceName returns the full "package:type/entry" form. If loginBtn is absent, for
    // example, the message ends in "calvovo.ctf.smartlearning:id/loginBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
