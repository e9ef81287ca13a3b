/*
 * Gives typed, final references to the views of the activity_prumain layout, so callers need no
 * findViewById calls or casts of their own. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up each required id below the root in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when every view is found does it run
 * the private constructor, which just stores them. The object holds no state besides these
 * references and the root that getRoot returns.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import calvovo.ctf.smartlearning.R;
import calvovo.ctf.smartlearning.customview.NonSwappableViewPager;

/**
 * Instances come only from bind, since the constructor is private, so once an instance exists
 * every public field is set and non-null; the fields are final and never reassigned.
 */
public final class ActivityPrumainBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind; it is kept private so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate object from rootView even though
   * both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final FrameLayout cancelLoading;

  @NonNull
  public final TextView cancelLoadingText;

  @NonNull
  public final TextView examRecordBtnBottomBar;

  @NonNull
  public final TextView examRegistrationBtnBottomBar;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton loadingCancelBtn;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView logoBtnTopBar;

  @NonNull
  public final BottomNavigationView mainBottomBar;

  @NonNull
  public final TextView mainBtnBack;

  @NonNull
  public final LinearLayout mainBtnBox;

  @NonNull
  public final ImageButton mainBtnQR;

  @NonNull
  public final ImageButton mainBtnSearch;

  @NonNull
  public final TextView mainBtnTopBar;

  @NonNull
  public final TextView mainCheckInBtn;

  @NonNull
  public final FrameLayout mainLoading;

  @NonNull
  public final LinearLayout mainNewBottomBar;

  /**
   * Declared with the app's own NonSwappableViewPager class, so the view with id mainPager must be
   * that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final NonSwappableViewPager mainPager;

  @NonNull
  public final CircleImageView mainProfilePic;

  @NonNull
  public final LinearLayout mainQRBtnBox;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar, and the view with id
   * mainToolbar must be of the AppCompat class for the lookup in bind to succeed.
   */
  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView mainToolbarTitle;

  @NonNull
  public final ImageView mainVocabBtn;

  @NonNull
  public final TextView managementBtnBottomBar;

  @NonNull
  public final TextView mockExamBtnBottomBar;

  @NonNull
  public final TextView networkSpeed;

  @NonNull
  public final TextView networkSpeed2;

  @NonNull
  public final FrameLayout notificationBtnTopBar;

  @NonNull
  public final TextView notificationInTopBar;

  @NonNull
  public final TextView offlineCourseBtnBottomBar;

  @NonNull
  public final LinearLayout profileBar;

  @NonNull
  public final TextView profileBtnBottomBar;

  @NonNull
  public final TextView profileBtnTopBar;

  @NonNull
  public final LinearLayout profileSettingBtn;

  @NonNull
  public final LinearLayout profileUnlinkBtn;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView settingBtnTopBar;

  @NonNull
  public final FrameLayout singleMainPager;

  @NonNull
  public final TextView toolbarAllCourseBtn;

  @NonNull
  public final TextView toolbarLatestBtn;

  @NonNull
  public final TextView toolbarMockBtn;

  @NonNull
  public final TextView toolbarRankBtn;

  @NonNull
  public final TextView toolbarRecommendBtn;

  private ActivityPrumainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityMain,
      @NonNull FrameLayout cancelLoading, @NonNull TextView cancelLoadingText,
      @NonNull TextView examRecordBtnBottomBar, @NonNull TextView examRegistrationBtnBottomBar,
      @NonNull ImageButton imageButton, @NonNull ImageButton loadingCancelBtn,
      @NonNull TextView loadingText, @NonNull ImageView logoBtnTopBar,
      @NonNull BottomNavigationView mainBottomBar, @NonNull TextView mainBtnBack,
      @NonNull LinearLayout mainBtnBox, @NonNull ImageButton mainBtnQR,
      @NonNull ImageButton mainBtnSearch, @NonNull TextView mainBtnTopBar,
      @NonNull TextView mainCheckInBtn, @NonNull FrameLayout mainLoading,
      @NonNull LinearLayout mainNewBottomBar, @NonNull NonSwappableViewPager mainPager,
      @NonNull CircleImageView mainProfilePic, @NonNull LinearLayout mainQRBtnBox,
      @NonNull Toolbar mainToolbar, @NonNull TextView mainToolbarTitle,
      @NonNull ImageView mainVocabBtn, @NonNull TextView managementBtnBottomBar,
      @NonNull TextView mockExamBtnBottomBar, @NonNull TextView networkSpeed,
      @NonNull TextView networkSpeed2, @NonNull FrameLayout notificationBtnTopBar,
      @NonNull TextView notificationInTopBar, @NonNull TextView offlineCourseBtnBottomBar,
      @NonNull LinearLayout profileBar, @NonNull TextView profileBtnBottomBar,
      @NonNull TextView profileBtnTopBar, @NonNull LinearLayout profileSettingBtn,
      @NonNull LinearLayout profileUnlinkBtn, @NonNull ProgressBar progressBar3,
      @NonNull TextView settingBtnTopBar, @NonNull FrameLayout singleMainPager,
      @NonNull TextView toolbarAllCourseBtn, @NonNull TextView toolbarLatestBtn,
      @NonNull TextView toolbarMockBtn, @NonNull TextView toolbarRankBtn,
      @NonNull TextView toolbarRecommendBtn) {
    // Plain assignments with no copies, so each field is the same object that sits in the view
    // tree, and changes made through it show on screen.
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.cancelLoading = cancelLoading;
    this.cancelLoadingText = cancelLoadingText;
    this.examRecordBtnBottomBar = examRecordBtnBottomBar;
    this.examRegistrationBtnBottomBar = examRegistrationBtnBottomBar;
    this.imageButton = imageButton;
    this.loadingCancelBtn = loadingCancelBtn;
    this.loadingText = loadingText;
    this.logoBtnTopBar = logoBtnTopBar;
    this.mainBottomBar = mainBottomBar;
    this.mainBtnBack = mainBtnBack;
    this.mainBtnBox = mainBtnBox;
    this.mainBtnQR = mainBtnQR;
    this.mainBtnSearch = mainBtnSearch;
    this.mainBtnTopBar = mainBtnTopBar;
    this.mainCheckInBtn = mainCheckInBtn;
    this.mainLoading = mainLoading;
    this.mainNewBottomBar = mainNewBottomBar;
    this.mainPager = mainPager;
    this.mainProfilePic = mainProfilePic;
    this.mainQRBtnBox = mainQRBtnBox;
    this.mainToolbar = mainToolbar;
    this.mainToolbarTitle = mainToolbarTitle;
    this.mainVocabBtn = mainVocabBtn;
    this.managementBtnBottomBar = managementBtnBottomBar;
    this.mockExamBtnBottomBar = mockExamBtnBottomBar;
    this.networkSpeed = networkSpeed;
    this.networkSpeed2 = networkSpeed2;
    this.notificationBtnTopBar = notificationBtnTopBar;
    this.notificationInTopBar = notificationInTopBar;
    this.offlineCourseBtnBottomBar = offlineCourseBtnBottomBar;
    this.profileBar = profileBar;
    this.profileBtnBottomBar = profileBtnBottomBar;
    this.profileBtnTopBar = profileBtnTopBar;
    this.profileSettingBtn = profileSettingBtn;
    this.profileUnlinkBtn = profileUnlinkBtn;
    this.progressBar3 = progressBar3;
    this.settingBtnTopBar = settingBtnTopBar;
    this.singleMainPager = singleMainPager;
    this.toolbarAllCourseBtn = toolbarAllCourseBtn;
    this.toolbarLatestBtn = toolbarLatestBtn;
    this.toolbarMockBtn = toolbarMockBtn;
    this.toolbarRankBtn = toolbarRankBtn;
    this.toolbarRecommendBtn = toolbarRecommendBtn;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to FrameLayout so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the inflated root gets no layout
   * parameters from any parent view.
   */
  @NonNull
  public static ActivityPrumainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrumainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent; when parent is non-null the inflater still uses it to build layout
    // params for root. Attachment, if wanted, happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_prumain, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. Adding happens before bind, so if bind then throws, the view stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for root whether or not it was attached.
    return bind(root);
  }

  /**
   * Accepts any already inflated view tree. The root must be a FrameLayout for the cast at the end
   * to succeed, and each id below must belong to a descendant of that root.
   */
  @NonNull
  public static ActivityPrumainBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up; after a break it names the first view that was not
    // found, which the code after the block turns into the exception message.
    int id;
    // The labeled block gives a single exit for every failed lookup: a null result breaks out past
    // the return, so only a full set of views reaches the constructor.
    missingId: {
      id = R.id.activityMain;
      // findChildViewById returns the view typed as the variable declares, so a view of another
      // class under this id fails here with a ClassCastException instead of yielding null; only an
      // absent view yields null.
      FrameLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        // Lookups run in the order written, so when several views are absent only the first is
        // reported. For example, if both cancelLoading and mainPager are absent, id is left at
        // cancelLoading, that name is thrown, and mainPager is never searched for.
        break missingId;
      }

      id = R.id.cancelLoading;
      FrameLayout cancelLoading = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoading == null) {
        break missingId;
      }

      id = R.id.cancelLoadingText;
      TextView cancelLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoadingText == null) {
        break missingId;
      }

      id = R.id.examRecordBtnBottomBar;
      TextView examRecordBtnBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (examRecordBtnBottomBar == null) {
        break missingId;
      }

      id = R.id.examRegistrationBtnBottomBar;
      TextView examRegistrationBtnBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (examRegistrationBtnBottomBar == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.loadingCancelBtn;
      ImageButton loadingCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingCancelBtn == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.logoBtnTopBar;
      ImageView logoBtnTopBar = ViewBindings.findChildViewById(rootView, id);
      if (logoBtnTopBar == null) {
        break missingId;
      }

      id = R.id.mainBottomBar;
      // BottomNavigationView comes from the Material Components library, so the layout must
      // declare that class or a subclass under this id.
      BottomNavigationView mainBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomBar == null) {
        break missingId;
      }

      id = R.id.mainBtnBack;
      TextView mainBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnBack == null) {
        break missingId;
      }

      id = R.id.mainBtnBox;
      LinearLayout mainBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnBox == null) {
        break missingId;
      }

      id = R.id.mainBtnQR;
      ImageButton mainBtnQR = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnQR == null) {
        break missingId;
      }

      id = R.id.mainBtnSearch;
      ImageButton mainBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnSearch == null) {
        break missingId;
      }

      id = R.id.mainBtnTopBar;
      TextView mainBtnTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnTopBar == null) {
        break missingId;
      }

      id = R.id.mainCheckInBtn;
      TextView mainCheckInBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckInBtn == null) {
        break missingId;
      }

      id = R.id.mainLoading;
      FrameLayout mainLoading = ViewBindings.findChildViewById(rootView, id);
      if (mainLoading == null) {
        break missingId;
      }

      id = R.id.mainNewBottomBar;
      LinearLayout mainNewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mainNewBottomBar == null) {
        break missingId;
      }

      id = R.id.mainPager;
      NonSwappableViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.mainProfilePic;
      // CircleImageView comes from the de.hdodenhof library, and the layout must declare that
      // exact class or a subclass at this id.
      CircleImageView mainProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (mainProfilePic == null) {
        break missingId;
      }

      id = R.id.mainQRBtnBox;
      LinearLayout mainQRBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (mainQRBtnBox == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.mainToolbarTitle;
      TextView mainToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTitle == null) {
        break missingId;
      }

      id = R.id.mainVocabBtn;
      ImageView mainVocabBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainVocabBtn == null) {
        break missingId;
      }

      id = R.id.managementBtnBottomBar;
      TextView managementBtnBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (managementBtnBottomBar == null) {
        break missingId;
      }

      id = R.id.mockExamBtnBottomBar;
      TextView mockExamBtnBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mockExamBtnBottomBar == null) {
        break missingId;
      }

      id = R.id.networkSpeed;
      TextView networkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (networkSpeed == null) {
        break missingId;
      }

      id = R.id.networkSpeed2;
      TextView networkSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (networkSpeed2 == null) {
        break missingId;
      }

      id = R.id.notificationBtnTopBar;
      FrameLayout notificationBtnTopBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtnTopBar == null) {
        break missingId;
      }

      id = R.id.notificationInTopBar;
      TextView notificationInTopBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationInTopBar == null) {
        break missingId;
      }

      id = R.id.offlineCourseBtnBottomBar;
      TextView offlineCourseBtnBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (offlineCourseBtnBottomBar == null) {
        break missingId;
      }

      id = R.id.profileBar;
      LinearLayout profileBar = ViewBindings.findChildViewById(rootView, id);
      if (profileBar == null) {
        break missingId;
      }

      id = R.id.profileBtnBottomBar;
      TextView profileBtnBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnBottomBar == null) {
        break missingId;
      }

      id = R.id.profileBtnTopBar;
      TextView profileBtnTopBar = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnTopBar == null) {
        break missingId;
      }

      id = R.id.profileSettingBtn;
      LinearLayout profileSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingBtn == null) {
        break missingId;
      }

      id = R.id.profileUnlinkBtn;
      LinearLayout profileUnlinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileUnlinkBtn == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.settingBtnTopBar;
      TextView settingBtnTopBar = ViewBindings.findChildViewById(rootView, id);
      if (settingBtnTopBar == null) {
        break missingId;
      }

      id = R.id.singleMainPager;
      FrameLayout singleMainPager = ViewBindings.findChildViewById(rootView, id);
      if (singleMainPager == null) {
        break missingId;
      }

      id = R.id.toolbarAllCourseBtn;
      TextView toolbarAllCourseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAllCourseBtn == null) {
        break missingId;
      }

      id = R.id.toolbarLatestBtn;
      TextView toolbarLatestBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLatestBtn == null) {
        break missingId;
      }

      id = R.id.toolbarMockBtn;
      TextView toolbarMockBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMockBtn == null) {
        break missingId;
      }

      id = R.id.toolbarRankBtn;
      TextView toolbarRankBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRankBtn == null) {
        break missingId;
      }

      id = R.id.toolbarRecommendBtn;
      // The last lookup; only after it succeeds does control reach the return below.
      TextView toolbarRecommendBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRecommendBtn == null) {
        break missingId;
      }

      // The root's type is not checked until this cast: a root that is not a FrameLayout passes
      // every lookup and then fails here with a ClassCastException. The arguments must follow the
      // constructor's parameter order one by one.
      return new ActivityPrumainBinding((FrameLayout) rootView, activityMain, cancelLoading,
          cancelLoadingText, examRecordBtnBottomBar, examRegistrationBtnBottomBar, imageButton,
          loadingCancelBtn, loadingText, logoBtnTopBar, mainBottomBar, mainBtnBack, mainBtnBox,
          mainBtnQR, mainBtnSearch, mainBtnTopBar, mainCheckInBtn, mainLoading, mainNewBottomBar,
          mainPager, mainProfilePic, mainQRBtnBox, mainToolbar, mainToolbarTitle, mainVocabBtn,
          managementBtnBottomBar, mockExamBtnBottomBar, networkSpeed, networkSpeed2,
          notificationBtnTopBar, notificationInTopBar, offlineCourseBtnBottomBar, profileBar,
          profileBtnBottomBar, profileBtnTopBar, profileSettingBtn, profileUnlinkBtn, progressBar3,
          settingBtnTopBar, singleMainPager, toolbarAllCourseBtn, toolbarLatestBtn, toolbarMockBtn,
          toolbarRankBtn, toolbarRecommendBtn);
    }
    // Gives the full resource name, in the form package:type/entry. For example, a missing
    // mainPager reports calvovo.ctf.smartlearning:id/mainPager.
    String missingId = rootView.getResources().getResourceName(id);
    // Every break out of the labeled block ends here, so bind either returns a complete binding or
    // throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
