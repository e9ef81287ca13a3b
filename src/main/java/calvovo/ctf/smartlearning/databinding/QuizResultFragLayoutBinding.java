/*
 * Holds typed references to the views of the quiz result layout, so callers look each view up only
 * once. Both inflate overloads build the view tree and pass its root to bind. bind finds the ten
 * required children by id in a fixed order and hands them to the private constructor. An instance
 * therefore exists only when every view was found; otherwise bind throws, naming the first id it
 * could not find.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import calvovo.ctf.smartlearning.R;

public final class QuizResultFragLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind casts the given view to RelativeLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout leaveBtn;

  @NonNull
  public final ImageView leaveBtnImage;

  @NonNull
  public final TextView leaveText;

  @NonNull
  public final LinearLayout passInfoBox;

  /**
   * Circular progress widget from the CircleProgressView library; this class only binds it and
   * never sets its value.
   */
  @NonNull
  public final CircleProgressView quizResult;

  @NonNull
  public final TextView quizResultCorrectAns;

  @NonNull
  public final TextView quizResultPassingScore;

  @NonNull
  public final LinearLayout reviewAnswerBtn;

  @NonNull
  public final ImageView reviewAnswerBtnImage;

  @NonNull
  public final TextView reviewAnswerText;

  /**
   * Private, so bind is the only way to get an instance; bind passes only views it has checked for
   * null, which keeps every field's non-null annotation true.
   */
  private QuizResultFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout leaveBtn, @NonNull ImageView leaveBtnImage,
      @NonNull TextView leaveText, @NonNull LinearLayout passInfoBox,
      @NonNull CircleProgressView quizResult, @NonNull TextView quizResultCorrectAns,
      @NonNull TextView quizResultPassingScore, @NonNull LinearLayout reviewAnswerBtn,
      @NonNull ImageView reviewAnswerBtnImage, @NonNull TextView reviewAnswerText) {
    this.rootView = rootView;
    this.leaveBtn = leaveBtn;
    this.leaveBtnImage = leaveBtnImage;
    this.leaveText = leaveText;
    this.passInfoBox = passInfoBox;
    this.quizResult = quizResult;
    this.quizResultCorrectAns = quizResultCorrectAns;
    this.quizResultPassingScore = quizResultPassingScore;
    this.reviewAnswerBtn = reviewAnswerBtn;
    this.reviewAnswerBtnImage = reviewAnswerBtnImage;
    this.reviewAnswerText = reviewAnswerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static QuizResultFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizResultFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching
    // happens separately below, so bind always receives the inflated root rather than the parent
    // that inflate would return when attaching.
    View root = inflater.inflate(R.layout.quiz_result_frag_layout, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizResultFragLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was missing.
    missingId: {
      id = R.id.leaveBtn;
      LinearLayout leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      id = R.id.leaveBtnImage;
      ImageView leaveBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtnImage == null) {
        break missingId;
      }

      id = R.id.leaveText;
      TextView leaveText = ViewBindings.findChildViewById(rootView, id);
      if (leaveText == null) {
        break missingId;
      }

      id = R.id.passInfoBox;
      LinearLayout passInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (passInfoBox == null) {
        break missingId;
      }

      id = R.id.quizResult;
      CircleProgressView quizResult = ViewBindings.findChildViewById(rootView, id);
      if (quizResult == null) {
        break missingId;
      }

      id = R.id.quizResultCorrectAns;
      TextView quizResultCorrectAns = ViewBindings.findChildViewById(rootView, id);
      if (quizResultCorrectAns == null) {
        break missingId;
      }

      id = R.id.quizResultPassingScore;
      TextView quizResultPassingScore = ViewBindings.findChildViewById(rootView, id);
      if (quizResultPassingScore == null) {
        break missingId;
      }

      id = R.id.reviewAnswerBtn;
      LinearLayout reviewAnswerBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerBtn == null) {
        break missingId;
      }

      id = R.id.reviewAnswerBtnImage;
      ImageView reviewAnswerBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerBtnImage == null) {
        break missingId;
      }

      id = R.id.reviewAnswerText;
      TextView reviewAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnswerText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new QuizResultFragLayoutBinding((RelativeLayout) rootView, leaveBtn, leaveBtnImage,
          leaveText, passInfoBox, quizResult, quizResultCorrectAns, quizResultPassingScore,
          reviewAnswerBtn, reviewAnswerBtnImage, reviewAnswerText);
    }
    // Example: if leaveBtn and leaveBtnImage are found but leaveText is not, the break leaves id
    // at R.id.leaveText. getResourceName turns it into a name of the form package:id/leaveText,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
