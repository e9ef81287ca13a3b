/*
 * Binds the multiple-choice question layout: a question text, a RecyclerView of choices and a
 * remark control inside a LinearLayout root. Inflate loads the layout and calls bind, which checks
 * the three children in constructor order. It returns a binding only if all three exist; otherwise
 * the exception names the first missing id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class QuizMcLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mcChoicesRecyclerView;

  @NonNull
  public final TextView mcQuestionText;

  @NonNull
  public final TextView quizRemarkBtn;

  private QuizMcLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mcChoicesRecyclerView, @NonNull TextView mcQuestionText,
      @NonNull TextView quizRemarkBtn) {
    this.rootView = rootView;
    this.mcChoicesRecyclerView = mcChoicesRecyclerView;
    this.mcQuestionText = mcQuestionText;
    this.quizRemarkBtn = quizRemarkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizMcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizMcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quiz_mc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizMcLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The choices list is checked first, so a layout missing both it and the question text
      // reports only mcChoicesRecyclerView.
      id = R.id.mcChoicesRecyclerView;
      RecyclerView mcChoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mcChoicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.mcQuestionText;
      TextView mcQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (mcQuestionText == null) {
        break missingId;
      }

      id = R.id.quizRemarkBtn;
      TextView quizRemarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (quizRemarkBtn == null) {
        break missingId;
      }

      // Reached only once all three lookups have returned views; the cast requires a LinearLayout
      // root and throws a ClassCastException otherwise.
      return new QuizMcLayoutBinding((LinearLayout) rootView, mcChoicesRecyclerView, mcQuestionText,
          quizRemarkBtn);
    }
    // For example, if quizRemarkBtn alone is missing, id still holds R.id.quizRemarkBtn when the
    // break fires, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
