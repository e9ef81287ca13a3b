/*
 * Binds the main quiz screen: a header with back button and title, a remaining-time label, a pager
 * with dot indicators and previous/next controls, a question-number box, a submit control, and a
 * list panel with its own back image, all under a RelativeLayout root. Inflate loads the layout
 * and calls bind, which finds each of the fifteen required children in constructor order. If any
 * is absent, construction stops and the exception names the first missing id. Every field is final
 * and public, so code that holds the binding reads these views directly but cannot swap them.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import calvovo.ctf.smartlearning.R;

public final class QuizFragLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton quizBackBtn;

  @NonNull
  public final TabLayout quizDots;

  @NonNull
  public final RelativeLayout quizHeader;

  @NonNull
  public final ListView quizList;

  @NonNull
  public final ImageView quizListBack;

  @NonNull
  public final RelativeLayout quizListBox;

  @NonNull
  public final FrameLayout quizMain;

  @NonNull
  public final ImageView quizNextBtn;

  @NonNull
  public final ViewPager quizPager;

  @NonNull
  public final ImageView quizPreBtn;

  @NonNull
  public final TextView quizQuestionNo;

  @NonNull
  public final LinearLayout quizQuestionNoBox;

  @NonNull
  public final TextView quizSubmitBtn;

  @NonNull
  public final TextView quizTitleText;

  @NonNull
  public final TextView remainingTimeText;

  /**
   * Private; instances come only from bind, after all fifteen views have been found.
   */
  private QuizFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton quizBackBtn, @NonNull TabLayout quizDots,
      @NonNull RelativeLayout quizHeader, @NonNull ListView quizList,
      @NonNull ImageView quizListBack, @NonNull RelativeLayout quizListBox,
      @NonNull FrameLayout quizMain, @NonNull ImageView quizNextBtn, @NonNull ViewPager quizPager,
      @NonNull ImageView quizPreBtn, @NonNull TextView quizQuestionNo,
      @NonNull LinearLayout quizQuestionNoBox, @NonNull TextView quizSubmitBtn,
      @NonNull TextView quizTitleText, @NonNull TextView remainingTimeText) {
    this.rootView = rootView;
    this.quizBackBtn = quizBackBtn;
    this.quizDots = quizDots;
    this.quizHeader = quizHeader;
    this.quizList = quizList;
    this.quizListBack = quizListBack;
    this.quizListBox = quizListBox;
    this.quizMain = quizMain;
    this.quizNextBtn = quizNextBtn;
    this.quizPager = quizPager;
    this.quizPreBtn = quizPreBtn;
    this.quizQuestionNo = quizQuestionNo;
    this.quizQuestionNoBox = quizQuestionNoBox;
    this.quizSubmitBtn = quizSubmitBtn;
    this.quizTitleText = quizTitleText;
    this.remainingTimeText = remainingTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout parameters; the caller attaches
    // getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the inflater build layout parameters for that
    // container without adding the view; the addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.quiz_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizFragLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Each lookup result is assigned to a typed local, so a view that exists under the right id
    // but has a different class (for example, an ImageButton where quizNextBtn expects an
    // ImageView subclass, or a plain View) fails with a ClassCastException at that assignment. A
    // missing id fails through the break instead.
    missingId: {
      id = R.id.quizBackBtn;
      ImageButton quizBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (quizBackBtn == null) {
        break missingId;
      }

      id = R.id.quizDots;
      TabLayout quizDots = ViewBindings.findChildViewById(rootView, id);
      if (quizDots == null) {
        break missingId;
      }

      id = R.id.quizHeader;
      RelativeLayout quizHeader = ViewBindings.findChildViewById(rootView, id);
      if (quizHeader == null) {
        break missingId;
      }

      id = R.id.quizList;
      ListView quizList = ViewBindings.findChildViewById(rootView, id);
      if (quizList == null) {
        break missingId;
      }

      id = R.id.quizListBack;
      ImageView quizListBack = ViewBindings.findChildViewById(rootView, id);
      if (quizListBack == null) {
        break missingId;
      }

      id = R.id.quizListBox;
      RelativeLayout quizListBox = ViewBindings.findChildViewById(rootView, id);
      if (quizListBox == null) {
        break missingId;
      }

      id = R.id.quizMain;
      FrameLayout quizMain = ViewBindings.findChildViewById(rootView, id);
      if (quizMain == null) {
        break missingId;
      }

      id = R.id.quizNextBtn;
      ImageView quizNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (quizNextBtn == null) {
        break missingId;
      }

      id = R.id.quizPager;
      // The pager and the dot TabLayout are found separately; nothing here links them, so any
      // pairing between them is set up by whoever uses this binding.
      ViewPager quizPager = ViewBindings.findChildViewById(rootView, id);
      if (quizPager == null) {
        break missingId;
      }

      id = R.id.quizPreBtn;
      ImageView quizPreBtn = ViewBindings.findChildViewById(rootView, id);
      if (quizPreBtn == null) {
        break missingId;
      }

      id = R.id.quizQuestionNo;
      TextView quizQuestionNo = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestionNo == null) {
        break missingId;
      }

      id = R.id.quizQuestionNoBox;
      LinearLayout quizQuestionNoBox = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestionNoBox == null) {
        break missingId;
      }

      id = R.id.quizSubmitBtn;
      TextView quizSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitBtn == null) {
        break missingId;
      }

      id = R.id.quizTitleText;
      TextView quizTitleText = ViewBindings.findChildViewById(rootView, id);
      if (quizTitleText == null) {
        break missingId;
      }

      id = R.id.remainingTimeText;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups have succeeded. The root must itself be a
      // RelativeLayout, or this cast throws even though every child was present.
      return new QuizFragLayoutBinding((RelativeLayout) rootView, quizBackBtn, quizDots, quizHeader,
          quizList, quizListBack, quizListBox, quizMain, quizNextBtn, quizPager, quizPreBtn,
          quizQuestionNo, quizQuestionNoBox, quizSubmitBtn, quizTitleText, remainingTimeText);
    }
    // id holds whichever lookup broke out. For example, a layout missing both quizPager and
    // quizSubmitBtn reports only R.id.quizPager, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
