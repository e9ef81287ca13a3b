/*
 * Binds the profile fragment's layout to the fragment's view fields and routes button clicks to
 * its handler methods. The constructor looks up every view by id in the given root view, casts it
 * and assigns it to a field on the fragment. It also attaches a debouncing click listener that
 * calls the matching fragment method. It keeps a reference to each clickable view so that unbind
 * can later clear every fragment field and detach those listeners. The constructor must run before
 * the fragment touches any bound field, and unbind may be called only once.
 */
package calvovo.ctf.smartlearning.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import de.hdodenhof.circleimageview.CircleImageView;

import calvovo.ctf.smartlearning.R;

public class ProfileFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private ProfileFrag target;

  /**
   * Each of these twelve View fields keeps one clickable view found in the constructor, so that
   * unbind can remove its listener even when the fragment holds no field for that view.
   */
  private View view7f0a0427;

  private View view7f0a0426;

  private View view7f0a041b;

  private View view7f0a0428;

  private View view7f0a0424;

  private View view7f0a02cd;

  private View view7f0a042d;

  private View view7f0a041c;

  private View view7f0a041d;

  private View view7f0a041e;

  private View view7f0a041f;

  private View view7f0a04d9;

  /**
   * Every lookup here is required: if the layout lacks an id, ButterKnife throws
   * IllegalStateException quoting the description string, so the layout must contain all of these
   * ids.
   */
  @UiThread
  public ProfileFrag_ViewBinding(final ProfileFrag target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    // The lookup both finds and casts the view; a view of another class makes it throw instead of
    // returning.
    target.barchart = Utils.findRequiredViewAsType(source, R.id.profile_barchart, "field 'barchart'", HorizontalBarChart.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.profile_setting_btn, "field 'setting_btn' and method 'openSetting'");
    target.setting_btn = Utils.castView(view, R.id.profile_setting_btn, "field 'setting_btn'", LinearLayout.class);
    // Kept so unbind can detach this listener.
    view7f0a0427 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens settings once; the
    // anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
    target.profile_pic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profile_pic'", CircleImageView.class);
    target.profile_addpic_text = Utils.findRequiredViewAsType(source, R.id.profile_addpic_text, "field 'profile_addpic_text'", TextView.class);
    target.staffName = Utils.findRequiredViewAsType(source, R.id.profile_staffName, "field 'staffName'", TextView.class);
    target.staffPosition = Utils.findRequiredViewAsType(source, R.id.profile_staffPosition, "field 'staffPosition'", TextView.class);
    target.staffID = Utils.findRequiredViewAsType(source, R.id.profile_staffID, "field 'staffID'", TextView.class);
    target.no_badge = Utils.findRequiredViewAsType(source, R.id.profile_no_badge_text, "field 'no_badge'", TextView.class);
    target.badge_list = Utils.findRequiredViewAsType(source, R.id.profile_badge_list, "field 'badge_list'", RecyclerView.class);
    target.profile_pic_loading = Utils.findRequiredViewAsType(source, R.id.profile_pic_loading, "field 'profile_pic_loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.profile_resetpw_btn, "field 'reset_btn' and method 'openResetPassword'");
    target.reset_btn = Utils.castView(view, R.id.profile_resetpw_btn, "field 'reset_btn'", LinearLayout.class);
    view7f0a0426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openResetPassword();
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.profile_swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.cache_box = Utils.findRequiredViewAsType(source, R.id.cache_box, "field 'cache_box'", LinearLayout.class);
    target.cache_size_text = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'cache_size_text'", TextView.class);
    target.cover_add_text = Utils.findRequiredViewAsType(source, R.id.profile_cover_add_text, "field 'cover_add_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_cover_img, "field 'cover' and method 'changeCoverPhoto'");
    target.cover = Utils.castView(view, R.id.profile_cover_img, "field 'cover'", ImageView.class);
    view7f0a041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCoverPhoto();
      }
    });
    target.learningLogText = Utils.findRequiredViewAsType(source, R.id.learning_log_text, "field 'learningLogText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_share_btn, "field 'shareBtn' and method 'share'");
    target.shareBtn = Utils.castView(view, R.id.profile_share_btn, "field 'shareBtn'", LinearLayout.class);
    view7f0a0428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.checkInBox = Utils.findRequiredViewAsType(source, R.id.profile_checkin_box, "field 'checkInBox'", CardView.class);
    target.checkInDay = Utils.findRequiredViewAsType(source, R.id.profile_checkinday, "field 'checkInDay'", TextView.class);
    target.conCheckInDay = Utils.findRequiredViewAsType(source, R.id.profile_consecutivecheckinday, "field 'conCheckInDay'", TextView.class);
    target.attemptPassed = Utils.findRequiredViewAsType(source, R.id.profile_attempt_passed, "field 'attemptPassed'", TextView.class);
    target.attemptTotal = Utils.findRequiredViewAsType(source, R.id.profile_attempt_total, "field 'attemptTotal'", TextView.class);
    target.averageScore = Utils.findRequiredViewAsType(source, R.id.profile_average_score, "field 'averageScore'", TextView.class);
    // The picture box gets a click handler but no fragment field, so its only reference is the one
    // stored here.
    view = Utils.findRequiredView(source, R.id.profile_pic_box, "method 'changeProfilePic'");
    view7f0a0424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.learning_log_btn, "method 'openLearningLog'");
    view7f0a02cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLearningLog();
      }
    });
    // The unlink button's handler is the fragment's logout method.
    view = Utils.findRequiredView(source, R.id.profile_unlink_btn, "method 'logout'");
    view7f0a042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // The four log buttons get click listeners here and are found again below to fill the log_btns
    // list.
    view = Utils.findRequiredView(source, R.id.profile_log_all_btn, "method 'logAll'");
    view7f0a041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_log_m_btn, "method 'logM'");
    view7f0a041d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logM();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_log_q_btn, "method 'logQ'");
    view7f0a041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_log_y_btn, "method 'logY'");
    view7f0a041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logY();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cache_manager_btn, "method 'openCacheManager'");
    view7f0a04d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCacheManager();
      }
    });
    // None of the four lookups can yield null because each is required, so the list always holds
    // four buttons in the order all, M, Q, Y; index 0 is the all button.
    target.log_btns = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.profile_log_all_btn, "field 'log_btns'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.profile_log_m_btn, "field 'log_btns'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.profile_log_q_btn, "field 'log_btns'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.profile_log_y_btn, "field 'log_btns'", Button.class));
  }

  /**
   * Subclasses overriding this must call it, or the fragment keeps its views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFrag target = this.target;
    // Makes a second unbind fail loudly rather than touch fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field clearing, so the binding no longer points at the fragment.
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment itself lives on.
    target.barchart = null;
    target.setting_btn = null;
    target.profile_pic = null;
    target.profile_addpic_text = null;
    target.staffName = null;
    target.staffPosition = null;
    target.staffID = null;
    target.no_badge = null;
    target.badge_list = null;
    target.profile_pic_loading = null;
    target.reset_btn = null;
    target.swiperefresh = null;
    target.cache_box = null;
    target.cache_size_text = null;
    target.cover_add_text = null;
    target.cover = null;
    target.learningLogText = null;
    target.shareBtn = null;
    target.checkInBox = null;
    target.checkInDay = null;
    target.conCheckInDay = null;
    target.attemptPassed = null;
    target.attemptTotal = null;
    target.averageScore = null;
    target.log_btns = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment.
    view7f0a0427.setOnClickListener(null);
    view7f0a0427 = null;
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
    view7f0a041b.setOnClickListener(null);
    view7f0a041b = null;
    view7f0a0428.setOnClickListener(null);
    view7f0a0428 = null;
    view7f0a0424.setOnClickListener(null);
    view7f0a0424 = null;
    view7f0a02cd.setOnClickListener(null);
    view7f0a02cd = null;
    view7f0a042d.setOnClickListener(null);
    view7f0a042d = null;
    view7f0a041c.setOnClickListener(null);
    view7f0a041c = null;
    view7f0a041d.setOnClickListener(null);
    view7f0a041d = null;
    view7f0a041e.setOnClickListener(null);
    view7f0a041e = null;
    view7f0a041f.setOnClickListener(null);
    view7f0a041f = null;
    view7f0a04d9.setOnClickListener(null);
    view7f0a04d9 = null;
  }
}
