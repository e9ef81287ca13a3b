/*
 * Binds the views of the profile_frag_layout layout resource to typed final fields, so callers
 * reach each view without their own lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind searches the root's descendants for each required ID in a fixed order and
 * builds the binding only when every one is found. The root must be a RelativeLayout, and it is
 * stored twice: as the private root that getRoot returns and as the public profileMainFrag field.
 * All fields are set once in the private constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import de.hdodenhof.circleimageview.CircleImageView;

import calvovo.ctf.smartlearning.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field holds a
 * view that was found in the tree.
 */
public final class ProfileFragLayoutBinding implements ViewBinding {
  /**
   * The inflated layout root. It is the same object as profileMainFrag, because bind passes the
   * cast root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView enrolExamNoResultText;

  @NonNull
  public final RecyclerView enrolExamRecyclerView;

  @NonNull
  public final TextView enrolExamTitleText;

  @NonNull
  public final TextView enrolOfflineCourseNoResultText;

  @NonNull
  public final RecyclerView enrolOfflineCourseRecyclerView;

  @NonNull
  public final TextView enrolOfflineCourseTitleText;

  @NonNull
  public final TextView examPassNoResultText;

  @NonNull
  public final RecyclerView examPassRecyclerView;

  @NonNull
  public final TextView examPassText;

  @NonNull
  public final Button learningLogBtn;

  @NonNull
  public final TextView learningLogText;

  @NonNull
  public final TextView profileAddPicText;

  @NonNull
  public final TextView profileAttemptPassed;

  @NonNull
  public final TextView profileAttemptTotal;

  @NonNull
  public final TextView profileAverageScore;

  @NonNull
  public final RecyclerView profileBadgeList;

  /**
   * A chart view from the MPAndroidChart library. bind's generic lookup assigns it to this type,
   * so the layout must declare a HorizontalBarChart under this ID or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final HorizontalBarChart profileBarchart;

  @NonNull
  public final CardView profileCheckInBox;

  @NonNull
  public final TextView profileCheckInDay;

  @NonNull
  public final TextView profileConsecutiveCheckInDay;

  @NonNull
  public final Button profileLogAllBtn;

  @NonNull
  public final Button profileLogMBtn;

  @NonNull
  public final Button profileLogQBtn;

  @NonNull
  public final Button profileLogYBtn;

  /**
   * Not found by ID lookup. bind assigns the root view itself here, so this is never a descendant
   * of rootView.
   */
  @NonNull
  public final RelativeLayout profileMainFrag;

  @NonNull
  public final CardView profileMockBox;

  @NonNull
  public final TextView profileNoBadgeText;

  /**
   * A circular image view from a third-party library. As with every field, the layout's view under
   * this ID must be of this class for bind's typed assignment to succeed.
   */
  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final FrameLayout profilePicBox;

  @NonNull
  public final ProgressBar profilePicLoading;

  @NonNull
  public final TextView profileStaffID;

  @NonNull
  public final TextView profileStaffName;

  @NonNull
  public final TextView profileStaffPosition;

  @NonNull
  public final SwipeRefreshLayout profileSwipeRefresh;

  private ProfileFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView enrolExamNoResultText, @NonNull RecyclerView enrolExamRecyclerView,
      @NonNull TextView enrolExamTitleText, @NonNull TextView enrolOfflineCourseNoResultText,
      @NonNull RecyclerView enrolOfflineCourseRecyclerView,
      @NonNull TextView enrolOfflineCourseTitleText, @NonNull TextView examPassNoResultText,
      @NonNull RecyclerView examPassRecyclerView, @NonNull TextView examPassText,
      @NonNull Button learningLogBtn, @NonNull TextView learningLogText,
      @NonNull TextView profileAddPicText, @NonNull TextView profileAttemptPassed,
      @NonNull TextView profileAttemptTotal, @NonNull TextView profileAverageScore,
      @NonNull RecyclerView profileBadgeList, @NonNull HorizontalBarChart profileBarchart,
      @NonNull CardView profileCheckInBox, @NonNull TextView profileCheckInDay,
      @NonNull TextView profileConsecutiveCheckInDay, @NonNull Button profileLogAllBtn,
      @NonNull Button profileLogMBtn, @NonNull Button profileLogQBtn, @NonNull Button profileLogYBtn,
      @NonNull RelativeLayout profileMainFrag, @NonNull CardView profileMockBox,
      @NonNull TextView profileNoBadgeText, @NonNull CircleImageView profilePic,
      @NonNull FrameLayout profilePicBox, @NonNull ProgressBar profilePicLoading,
      @NonNull TextView profileStaffID, @NonNull TextView profileStaffName,
      @NonNull TextView profileStaffPosition, @NonNull SwipeRefreshLayout profileSwipeRefresh) {
    // Stores the references only. No view is inflated, added or changed here.
    this.rootView = rootView;
    this.enrolExamNoResultText = enrolExamNoResultText;
    this.enrolExamRecyclerView = enrolExamRecyclerView;
    this.enrolExamTitleText = enrolExamTitleText;
    this.enrolOfflineCourseNoResultText = enrolOfflineCourseNoResultText;
    this.enrolOfflineCourseRecyclerView = enrolOfflineCourseRecyclerView;
    this.enrolOfflineCourseTitleText = enrolOfflineCourseTitleText;
    this.examPassNoResultText = examPassNoResultText;
    this.examPassRecyclerView = examPassRecyclerView;
    this.examPassText = examPassText;
    this.learningLogBtn = learningLogBtn;
    this.learningLogText = learningLogText;
    this.profileAddPicText = profileAddPicText;
    this.profileAttemptPassed = profileAttemptPassed;
    this.profileAttemptTotal = profileAttemptTotal;
    this.profileAverageScore = profileAverageScore;
    this.profileBadgeList = profileBadgeList;
    this.profileBarchart = profileBarchart;
    this.profileCheckInBox = profileCheckInBox;
    this.profileCheckInDay = profileCheckInDay;
    this.profileConsecutiveCheckInDay = profileConsecutiveCheckInDay;
    this.profileLogAllBtn = profileLogAllBtn;
    this.profileLogMBtn = profileLogMBtn;
    this.profileLogQBtn = profileLogQBtn;
    this.profileLogYBtn = profileLogYBtn;
    this.profileMainFrag = profileMainFrag;
    this.profileMockBox = profileMockBox;
    this.profileNoBadgeText = profileNoBadgeText;
    this.profilePic = profilePic;
    this.profilePicBox = profilePicBox;
    this.profilePicLoading = profilePicLoading;
    this.profileStaffID = profileStaffID;
    this.profileStaffName = profileStaffName;
    this.profileStaffPosition = profileStaffPosition;
    this.profileSwipeRefresh = profileSwipeRefresh;
  }

  /**
   * Satisfies ViewBinding by returning the top of the inflated tree, the view a caller attaches or
   * returns as the layout's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
   * resolve against. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static ProfileFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent only lets the inflater build LayoutParams of
    // the parent's type for the root. Attaching separately below keeps bind receiving the layout
    // root: inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.profile_frag_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires parent to be non-null even though it
      // is marked @Nullable.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share its lookup order and its error.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, as long as its root is a RelativeLayout and every
   * required ID appears below it. Lookups run in field-declaration order, except for
   * profileMainFrag, which is taken from the root.
   */
  @NonNull
  public static ProfileFragLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its ID for the error message.
    int id;
    // A break skips the return at the end of the block, so control reaches the throw only on
    // failure. id is assigned before each lookup so that it always names the lookup that failed.
    missingId: {
      id = R.id.enrolExamNoResultText;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when no descendant carries the ID.
      TextView enrolExamNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (enrolExamNoResultText == null) {
        break missingId;
      }

      id = R.id.enrolExamRecyclerView;
      RecyclerView enrolExamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (enrolExamRecyclerView == null) {
        break missingId;
      }

      id = R.id.enrolExamTitleText;
      TextView enrolExamTitleText = ViewBindings.findChildViewById(rootView, id);
      if (enrolExamTitleText == null) {
        break missingId;
      }

      id = R.id.enrolOfflineCourseNoResultText;
      TextView enrolOfflineCourseNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (enrolOfflineCourseNoResultText == null) {
        break missingId;
      }

      id = R.id.enrolOfflineCourseRecyclerView;
      RecyclerView enrolOfflineCourseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (enrolOfflineCourseRecyclerView == null) {
        break missingId;
      }

      id = R.id.enrolOfflineCourseTitleText;
      TextView enrolOfflineCourseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (enrolOfflineCourseTitleText == null) {
        break missingId;
      }

      id = R.id.examPassNoResultText;
      TextView examPassNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (examPassNoResultText == null) {
        break missingId;
      }

      id = R.id.examPassRecyclerView;
      RecyclerView examPassRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (examPassRecyclerView == null) {
        break missingId;
      }

      id = R.id.examPassText;
      TextView examPassText = ViewBindings.findChildViewById(rootView, id);
      if (examPassText == null) {
        break missingId;
      }

      id = R.id.learningLogBtn;
      // The generic lookup is assigned straight to Button. A view of another class under this ID
      // would fail with ClassCastException rather than the missing-view message.
      Button learningLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (learningLogBtn == null) {
        break missingId;
      }

      id = R.id.learningLogText;
      TextView learningLogText = ViewBindings.findChildViewById(rootView, id);
      if (learningLogText == null) {
        break missingId;
      }

      id = R.id.profileAddPicText;
      TextView profileAddPicText = ViewBindings.findChildViewById(rootView, id);
      if (profileAddPicText == null) {
        break missingId;
      }

      id = R.id.profileAttemptPassed;
      TextView profileAttemptPassed = ViewBindings.findChildViewById(rootView, id);
      if (profileAttemptPassed == null) {
        break missingId;
      }

      id = R.id.profileAttemptTotal;
      TextView profileAttemptTotal = ViewBindings.findChildViewById(rootView, id);
      if (profileAttemptTotal == null) {
        break missingId;
      }

      id = R.id.profileAverageScore;
      TextView profileAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (profileAverageScore == null) {
        break missingId;
      }

      id = R.id.profileBadgeList;
      RecyclerView profileBadgeList = ViewBindings.findChildViewById(rootView, id);
      if (profileBadgeList == null) {
        break missingId;
      }

      id = R.id.profileBarchart;
      HorizontalBarChart profileBarchart = ViewBindings.findChildViewById(rootView, id);
      if (profileBarchart == null) {
        break missingId;
      }

      id = R.id.profileCheckInBox;
      CardView profileCheckInBox = ViewBindings.findChildViewById(rootView, id);
      if (profileCheckInBox == null) {
        break missingId;
      }

      id = R.id.profileCheckInDay;
      TextView profileCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (profileCheckInDay == null) {
        break missingId;
      }

      id = R.id.profileConsecutiveCheckInDay;
      TextView profileConsecutiveCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (profileConsecutiveCheckInDay == null) {
        break missingId;
      }

      id = R.id.profileLogAllBtn;
      Button profileLogAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileLogAllBtn == null) {
        break missingId;
      }

      id = R.id.profileLogMBtn;
      Button profileLogMBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileLogMBtn == null) {
        break missingId;
      }

      id = R.id.profileLogQBtn;
      Button profileLogQBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileLogQBtn == null) {
        break missingId;
      }

      id = R.id.profileLogYBtn;
      Button profileLogYBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileLogYBtn == null) {
        break missingId;
      }

      // The field is the root itself, because findChildViewById never matches the root. A root
      // that is not a RelativeLayout fails here with ClassCastException, but only after the
      // lookups above have all succeeded.
      RelativeLayout profileMainFrag = (RelativeLayout) rootView;

      id = R.id.profileMockBox;
      CardView profileMockBox = ViewBindings.findChildViewById(rootView, id);
      if (profileMockBox == null) {
        break missingId;
      }

      id = R.id.profileNoBadgeText;
      TextView profileNoBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (profileNoBadgeText == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.profilePicBox;
      FrameLayout profilePicBox = ViewBindings.findChildViewById(rootView, id);
      if (profilePicBox == null) {
        break missingId;
      }

      id = R.id.profilePicLoading;
      ProgressBar profilePicLoading = ViewBindings.findChildViewById(rootView, id);
      if (profilePicLoading == null) {
        break missingId;
      }

      id = R.id.profileStaffID;
      TextView profileStaffID = ViewBindings.findChildViewById(rootView, id);
      if (profileStaffID == null) {
        break missingId;
      }

      id = R.id.profileStaffName;
      TextView profileStaffName = ViewBindings.findChildViewById(rootView, id);
      if (profileStaffName == null) {
        break missingId;
      }

      id = R.id.profileStaffPosition;
      TextView profileStaffPosition = ViewBindings.findChildViewById(rootView, id);
      if (profileStaffPosition == null) {
        break missingId;
      }

      id = R.id.profileSwipeRefresh;
      // This is the last lookup. If it is the only ID missing, the message names
      // profileSwipeRefresh.
      SwipeRefreshLayout profileSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (profileSwipeRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the private
      // rootView field and is the same object passed as profileMainFrag.
      return new ProfileFragLayoutBinding((RelativeLayout) rootView, enrolExamNoResultText,
          enrolExamRecyclerView, enrolExamTitleText, enrolOfflineCourseNoResultText,
          enrolOfflineCourseRecyclerView, enrolOfflineCourseTitleText, examPassNoResultText,
          examPassRecyclerView, examPassText, learningLogBtn, learningLogText, profileAddPicText,
          profileAttemptPassed, profileAttemptTotal, profileAverageScore, profileBadgeList,
          profileBarchart, profileCheckInBox, profileCheckInDay, profileConsecutiveCheckInDay,
          profileLogAllBtn, profileLogMBtn, profileLogQBtn, profileLogYBtn, profileMainFrag,
          profileMockBox, profileNoBadgeText, profilePic, profilePicBox, profilePicLoading,
          profileStaffID, profileStaffName, profileStaffPosition, profileSwipeRefresh);
    }
    // id still holds the ID whose lookup returned null. getResourceName gives the full
    // "package:type/entry" form, e.g. "calvovo.ctf.smartlearning:id/profilePic" when profilePic is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. For example, if profilePic and profileSwipeRefresh
    // are both absent, the message names profilePic, because its check comes earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
