/*
 * Fills a LanguageSetting with its views, button lists and two resolved colours, and wires five
 * buttons to its methods. The three language buttons are both bound to changeLangToEng,
 * changeLangToZh or changeLangToCn and gathered, with their text labels, into two lists in the
 * same eng, zh, cn order. The colours are read once from the root view's context. unbind clears
 * every view reference and every listener, leaves the int colours alone, and can run only once.
 */
package calvovo.ctf.smartlearning.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvovo.ctf.smartlearning.R;

public class LanguageSetting_ViewBinding implements Unbinder {
  private LanguageSetting target;

  private View view7f0a00b5;

  private View view7f0a00b7;

  private View view7f0a00b6;

  private View view7f0a00b4;

  private View view7f0a0009;

  @UiThread
  public LanguageSetting_ViewBinding(final LanguageSetting target, View source) {
    this.target = target;

    View view;
    // Each lookup here throws if its id is missing or the view has the wrong class, so the
    // fragment never receives a null view from this constructor.
    target.version_text = Utils.findRequiredViewAsType(source, R.id.setting_version_text, "field 'version_text'", TextView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.lang_disclaimer, "field 'disclaimer'", TextView.class);
    target.soundToggle = Utils.findRequiredViewAsType(source, R.id.sound_toggle, "field 'soundToggle'", Switch.class);
    target.bioToggle = Utils.findRequiredViewAsType(source, R.id.bio_toggle, "field 'bioToggle'", Switch.class);
    // The toggle titles, dividers and removal button are fetched as plain View, without a type
    // check, because the fragment only gets them as View.
    target.bioToggleTitle = Utils.findRequiredView(source, R.id.bio_toggle_title, "field 'bioToggleTitle'");
    target.bioToggleDiv = Utils.findRequiredView(source, R.id.bio_toggle_div, "field 'bioToggleDiv'");
    target.accountRemovalTitle = Utils.findRequiredView(source, R.id.accountRemovalTitle, "field 'accountRemovalTitle'");
    target.accountRemovalDiv = Utils.findRequiredView(source, R.id.accountRemovalDiv, "field 'accountRemovalDiv'");
    target.accountRemovalBtn = Utils.findRequiredView(source, R.id.accountRemovalBtn, "field 'accountRemovalBtn'");
    target.accountRemovalInfo = Utils.findRequiredViewAsType(source, R.id.accountRemovalInfo, "field 'accountRemovalInfo'", TextView.class);
    // Every language button gets a debouncing listener, so two taps in quick succession switch the
    // language once.
    view = Utils.findRequiredView(source, R.id.setting_eng_btn, "method 'changeLangToEng'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLangToEng();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_zh_btn, "method 'changeLangToZh'");
    view7f0a00b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLangToZh();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cn_btn, "method 'changeLangToCn'");
    view7f0a00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLangToCn();
      }
    });
    // Back calls dismiss, not close as in the other bindings here.
    view = Utils.findRequiredView(source, R.id.setting_back_btn, "method 'dismiss'");
    view7f0a00b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // The terms button is stored like the others, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.term_of_use_btn, "method 'showTermOfUse'");
    view7f0a0009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermOfUse();
      }
    });
    // The same three language buttons go in again as ImageButton. The list filters out nulls, but
    // required lookups never return null, so it always holds three items in eng, zh, cn order.
    target.setting_btn = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.setting_eng_btn, "field 'setting_btn'", ImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.setting_zh_btn, "field 'setting_btn'", ImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.setting_cn_btn, "field 'setting_btn'", ImageButton.class));
    // Same order as setting_btn, so index 0, 1 and 2 pick the English, zh and cn button and its
    // matching label.
    target.setting_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.setting_eng_text, "field 'setting_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.setting_zh_text, "field 'setting_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.setting_cn_text, "field 'setting_text'", TextView.class));
    // Colours are resolved now from the view's context, and the fragment keeps them as plain ints,
    // for example black for one state and white for the other.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.ctf_black);
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSetting target = this.target;
    // Fails on a second unbind because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // black and white are ints, so they are not reset, and they stay valid after unbind.
    target.version_text = null;
    target.disclaimer = null;
    target.soundToggle = null;
    target.bioToggle = null;
    target.bioToggleTitle = null;
    target.bioToggleDiv = null;
    target.accountRemovalTitle = null;
    target.accountRemovalDiv = null;
    target.accountRemovalBtn = null;
    target.accountRemovalInfo = null;
    target.setting_btn = null;
    target.setting_text = null;

    // All five listeners are removed, because each one captured the fragment as target.
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00b7.setOnClickListener(null);
    view7f0a00b7 = null;
    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
    view7f0a00b4.setOnClickListener(null);
    view7f0a00b4 = null;
    view7f0a0009.setOnClickListener(null);
    view7f0a0009 = null;
  }
}
