/*
 * Binds the views of the course_frag_layout resource to typed, final fields, so callers reach each
 * child view without looking it up again. inflate builds the view tree from the layout and passes
 * its root to bind. bind looks up every required child by id in a fixed order and builds the
 * binding only when all of them are found; otherwise it throws, naming the first id that was not
 * found. getRoot returns the FrameLayout at the top of the tree, and the courseMainFrag field
 * holds that same object. The private constructor sets every field once, so a binding always
 * describes the tree it was built from.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import calvovo.ctf.smartlearning.R;
import calvovo.ctf.smartlearning.customview.vsGridLayout;

public final class CourseFragLayoutBinding implements ViewBinding {
  /**
   * Top view of the bound tree. bind casts it to FrameLayout, so a layout whose root element is
   * another type fails with a ClassCastException instead of a missing-id error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout courseAllBtn;

  /**
   * The lookup result is cast to vsGridLayout as it is assigned, so the element with this id in
   * the layout must be that class or a subclass.
   */
  @NonNull
  public final vsGridLayout courseBtnBox;

  @NonNull
  public final LinearLayout courseCalendarBtn;

  @NonNull
  public final LinearLayout courseCoverDots;

  @NonNull
  public final ViewPager2 courseCoverSlide;

  @NonNull
  public final RelativeLayout courseCoverSlideBox;

  @NonNull
  public final LinearLayout courseFragBox;

  @NonNull
  public final SwipeRefreshLayout courseFragRefresh;

  @NonNull
  public final LinearLayout courseLogBtn;

  /**
   * Holds the root view itself, not a looked-up child, so no missing-id check ever applies to it.
   */
  @NonNull
  public final FrameLayout courseMainFrag;

  @NonNull
  public final LinearLayout courseMockExamBtn;

  @NonNull
  public final LinearLayout courseReferralBtn;

  @NonNull
  public final LinearLayout courseRegistrationExamBtn;

  @NonNull
  public final TextView examRegistrationBtn;

  @NonNull
  public final TextView exerciseBtn;

  @NonNull
  public final TextView glossaryBtn;

  @NonNull
  public final RecyclerView highlightList;

  @NonNull
  public final LinearLayout hkButtonBar1;

  @NonNull
  public final LinearLayout hkButtonBar2;

  @NonNull
  public final TextView lessonBtn;

  @NonNull
  public final LinearLayout macauButtonBar;

  @NonNull
  public final TextView macauGlossaryBtn;

  @NonNull
  public final TextView macauMockExamBtn;

  @NonNull
  public final TextView macauStudyMaterialsBtn;

  @NonNull
  public final TextView mockExamBtn;

  @NonNull
  public final LinearLayout myExamBox;

  @NonNull
  public final TextView myExamHintText;

  @NonNull
  public final RecyclerView myExamItemRecyclerView;

  @NonNull
  public final TextView myExamTitle;

  @NonNull
  public final TextView paper1Btn;

  @NonNull
  public final TextView paper2Btn;

  @NonNull
  public final TextView paper3Btn;

  @NonNull
  public final TextView paper5Btn;

  @NonNull
  public final LinearLayout paperBox;

  @NonNull
  public final TextView paperMPFBtn;

  @NonNull
  public final TextView studyMaterialsBtn;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   * Many parameters share a type (LinearLayout, TextView), so swapping two arguments would still
   * compile but would leave fields pointing at the wrong views.
   */
  private CourseFragLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout courseAllBtn,
      @NonNull vsGridLayout courseBtnBox, @NonNull LinearLayout courseCalendarBtn,
      @NonNull LinearLayout courseCoverDots, @NonNull ViewPager2 courseCoverSlide,
      @NonNull RelativeLayout courseCoverSlideBox, @NonNull LinearLayout courseFragBox,
      @NonNull SwipeRefreshLayout courseFragRefresh, @NonNull LinearLayout courseLogBtn,
      @NonNull FrameLayout courseMainFrag, @NonNull LinearLayout courseMockExamBtn,
      @NonNull LinearLayout courseReferralBtn, @NonNull LinearLayout courseRegistrationExamBtn,
      @NonNull TextView examRegistrationBtn, @NonNull TextView exerciseBtn,
      @NonNull TextView glossaryBtn, @NonNull RecyclerView highlightList,
      @NonNull LinearLayout hkButtonBar1, @NonNull LinearLayout hkButtonBar2,
      @NonNull TextView lessonBtn, @NonNull LinearLayout macauButtonBar,
      @NonNull TextView macauGlossaryBtn, @NonNull TextView macauMockExamBtn,
      @NonNull TextView macauStudyMaterialsBtn, @NonNull TextView mockExamBtn,
      @NonNull LinearLayout myExamBox, @NonNull TextView myExamHintText,
      @NonNull RecyclerView myExamItemRecyclerView, @NonNull TextView myExamTitle,
      @NonNull TextView paper1Btn, @NonNull TextView paper2Btn, @NonNull TextView paper3Btn,
      @NonNull TextView paper5Btn, @NonNull LinearLayout paperBox, @NonNull TextView paperMPFBtn,
      @NonNull TextView studyMaterialsBtn) {
    // Each field is final and is assigned exactly once here, so the view references cannot be
    // replaced later.
    this.rootView = rootView;
    this.courseAllBtn = courseAllBtn;
    this.courseBtnBox = courseBtnBox;
    this.courseCalendarBtn = courseCalendarBtn;
    this.courseCoverDots = courseCoverDots;
    this.courseCoverSlide = courseCoverSlide;
    this.courseCoverSlideBox = courseCoverSlideBox;
    this.courseFragBox = courseFragBox;
    this.courseFragRefresh = courseFragRefresh;
    this.courseLogBtn = courseLogBtn;
    this.courseMainFrag = courseMainFrag;
    this.courseMockExamBtn = courseMockExamBtn;
    this.courseReferralBtn = courseReferralBtn;
    this.courseRegistrationExamBtn = courseRegistrationExamBtn;
    this.examRegistrationBtn = examRegistrationBtn;
    this.exerciseBtn = exerciseBtn;
    this.glossaryBtn = glossaryBtn;
    this.highlightList = highlightList;
    this.hkButtonBar1 = hkButtonBar1;
    this.hkButtonBar2 = hkButtonBar2;
    this.lessonBtn = lessonBtn;
    this.macauButtonBar = macauButtonBar;
    this.macauGlossaryBtn = macauGlossaryBtn;
    this.macauMockExamBtn = macauMockExamBtn;
    this.macauStudyMaterialsBtn = macauStudyMaterialsBtn;
    this.mockExamBtn = mockExamBtn;
    this.myExamBox = myExamBox;
    this.myExamHintText = myExamHintText;
    this.myExamItemRecyclerView = myExamItemRecyclerView;
    this.myExamTitle = myExamTitle;
    this.paper1Btn = paper1Btn;
    this.paper2Btn = paper2Btn;
    this.paper3Btn = paper3Btn;
    this.paper5Btn = paper5Btn;
    this.paperBox = paperBox;
    this.paperMPFBtn = paperMPFBtn;
    this.studyMaterialsBtn = studyMaterialsBtn;
  }

  /**
   * Satisfies ViewBinding, so generic code can get the top view without knowing this class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container type to build layout params from, so the root
   * element's layout_ attributes do not take effect until the view is added somewhere.
   */
  @NonNull
  public static CourseFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when a parent is given. The parent still lets the inflater
    // create matching layout params for the root, and any attaching is done separately below.
    View root = inflater.inflate(R.layout.course_frag_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the same tree whether or not it was attached, so the returned binding has
    // the same fields either way.
    return bind(root);
  }

  @NonNull
  public static CourseFragLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block can only be left normally through the return at its end. Every break skips that
    // return and drops to the error path after the block.
    missingId: {
      // id is set before each lookup, so at a break it still holds the id that failed. For
      // example, if courseAllBtn and courseBtnBox are found but courseCalendarBtn is not, the
      // break leaves id equal to R.id.courseCalendarBtn, the error names that view, and the later
      // lookups never run.
      id = R.id.courseAllBtn;
      // The generic return type is cast to the declared local type, so a view with the right id
      // but an unrelated class throws ClassCastException instead of returning null.
      LinearLayout courseAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseAllBtn == null) {
        break missingId;
      }

      id = R.id.courseBtnBox;
      vsGridLayout courseBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (courseBtnBox == null) {
        break missingId;
      }

      id = R.id.courseCalendarBtn;
      LinearLayout courseCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseCalendarBtn == null) {
        break missingId;
      }

      id = R.id.courseCoverDots;
      LinearLayout courseCoverDots = ViewBindings.findChildViewById(rootView, id);
      if (courseCoverDots == null) {
        break missingId;
      }

      id = R.id.courseCoverSlide;
      ViewPager2 courseCoverSlide = ViewBindings.findChildViewById(rootView, id);
      if (courseCoverSlide == null) {
        break missingId;
      }

      id = R.id.courseCoverSlideBox;
      RelativeLayout courseCoverSlideBox = ViewBindings.findChildViewById(rootView, id);
      if (courseCoverSlideBox == null) {
        break missingId;
      }

      id = R.id.courseFragBox;
      LinearLayout courseFragBox = ViewBindings.findChildViewById(rootView, id);
      if (courseFragBox == null) {
        break missingId;
      }

      id = R.id.courseFragRefresh;
      SwipeRefreshLayout courseFragRefresh = ViewBindings.findChildViewById(rootView, id);
      if (courseFragRefresh == null) {
        break missingId;
      }

      id = R.id.courseLogBtn;
      LinearLayout courseLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseLogBtn == null) {
        break missingId;
      }

      // The root needs no lookup, but this cast happens only after the nine lookups before it have
      // passed. So when a view is missing and the root has the wrong type, the missing-id error is
      // reported first.
      FrameLayout courseMainFrag = (FrameLayout) rootView;

      id = R.id.courseMockExamBtn;
      LinearLayout courseMockExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseMockExamBtn == null) {
        break missingId;
      }

      id = R.id.courseReferralBtn;
      LinearLayout courseReferralBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseReferralBtn == null) {
        break missingId;
      }

      id = R.id.courseRegistrationExamBtn;
      LinearLayout courseRegistrationExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseRegistrationExamBtn == null) {
        break missingId;
      }

      id = R.id.examRegistrationBtn;
      TextView examRegistrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (examRegistrationBtn == null) {
        break missingId;
      }

      id = R.id.exerciseBtn;
      TextView exerciseBtn = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBtn == null) {
        break missingId;
      }

      id = R.id.glossaryBtn;
      TextView glossaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (glossaryBtn == null) {
        break missingId;
      }

      id = R.id.highlightList;
      RecyclerView highlightList = ViewBindings.findChildViewById(rootView, id);
      if (highlightList == null) {
        break missingId;
      }

      id = R.id.hkButtonBar1;
      LinearLayout hkButtonBar1 = ViewBindings.findChildViewById(rootView, id);
      if (hkButtonBar1 == null) {
        break missingId;
      }

      id = R.id.hkButtonBar2;
      LinearLayout hkButtonBar2 = ViewBindings.findChildViewById(rootView, id);
      if (hkButtonBar2 == null) {
        break missingId;
      }

      id = R.id.lessonBtn;
      TextView lessonBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessonBtn == null) {
        break missingId;
      }

      id = R.id.macauButtonBar;
      LinearLayout macauButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (macauButtonBar == null) {
        break missingId;
      }

      id = R.id.macauGlossaryBtn;
      TextView macauGlossaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (macauGlossaryBtn == null) {
        break missingId;
      }

      id = R.id.macauMockExamBtn;
      TextView macauMockExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (macauMockExamBtn == null) {
        break missingId;
      }

      id = R.id.macauStudyMaterialsBtn;
      TextView macauStudyMaterialsBtn = ViewBindings.findChildViewById(rootView, id);
      if (macauStudyMaterialsBtn == null) {
        break missingId;
      }

      id = R.id.mockExamBtn;
      TextView mockExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (mockExamBtn == null) {
        break missingId;
      }

      id = R.id.myExamBox;
      LinearLayout myExamBox = ViewBindings.findChildViewById(rootView, id);
      if (myExamBox == null) {
        break missingId;
      }

      id = R.id.myExamHintText;
      TextView myExamHintText = ViewBindings.findChildViewById(rootView, id);
      if (myExamHintText == null) {
        break missingId;
      }

      id = R.id.myExamItemRecyclerView;
      RecyclerView myExamItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myExamItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.myExamTitle;
      TextView myExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (myExamTitle == null) {
        break missingId;
      }

      id = R.id.paper1Btn;
      TextView paper1Btn = ViewBindings.findChildViewById(rootView, id);
      if (paper1Btn == null) {
        break missingId;
      }

      id = R.id.paper2Btn;
      TextView paper2Btn = ViewBindings.findChildViewById(rootView, id);
      if (paper2Btn == null) {
        break missingId;
      }

      id = R.id.paper3Btn;
      TextView paper3Btn = ViewBindings.findChildViewById(rootView, id);
      if (paper3Btn == null) {
        break missingId;
      }

      id = R.id.paper5Btn;
      TextView paper5Btn = ViewBindings.findChildViewById(rootView, id);
      if (paper5Btn == null) {
        break missingId;
      }

      id = R.id.paperBox;
      LinearLayout paperBox = ViewBindings.findChildViewById(rootView, id);
      if (paperBox == null) {
        break missingId;
      }

      id = R.id.paperMPFBtn;
      TextView paperMPFBtn = ViewBindings.findChildViewById(rootView, id);
      if (paperMPFBtn == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, every required id has been found under
      // rootView.
      id = R.id.studyMaterialsBtn;
      TextView studyMaterialsBtn = ViewBindings.findChildViewById(rootView, id);
      if (studyMaterialsBtn == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field. It is the same object as
      // courseMainFrag, so both fields refer to one view.
      return new CourseFragLayoutBinding((FrameLayout) rootView, courseAllBtn, courseBtnBox,
          courseCalendarBtn, courseCoverDots, courseCoverSlide, courseCoverSlideBox, courseFragBox,
          courseFragRefresh, courseLogBtn, courseMainFrag, courseMockExamBtn, courseReferralBtn,
          courseRegistrationExamBtn, examRegistrationBtn, exerciseBtn, glossaryBtn, highlightList,
          hkButtonBar1, hkButtonBar2, lessonBtn, macauButtonBar, macauGlossaryBtn,
          macauMockExamBtn, macauStudyMaterialsBtn, mockExamBtn, myExamBox, myExamHintText,
          myExamItemRecyclerView, myExamTitle, paper1Btn, paper2Btn, paper3Btn, paper5Btn, paperBox,
          paperMPFBtn, studyMaterialsBtn);
    }
    // Turns the numeric id that failed into its resource name, so the message names the view
    // instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException and no partial binding is returned.
    // Callers that want to recover must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
