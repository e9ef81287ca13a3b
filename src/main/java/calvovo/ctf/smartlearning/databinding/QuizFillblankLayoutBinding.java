/*
 * Binds the fill-in-the-blank quiz layout: a question text and an editable answer field inside a
 * RelativeLayout root. Inflate loads the layout and hands the root to bind, which looks up both
 * children and throws, naming the id, if either is missing.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class QuizFillblankLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clozeQuestionText;

  @NonNull
  public final EditText quizClozeAns;

  private QuizFillblankLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clozeQuestionText, @NonNull EditText quizClozeAns) {
    this.rootView = rootView;
    this.clozeQuestionText = clozeQuestionText;
    this.quizClozeAns = quizClozeAns;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizFillblankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizFillblankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attachment happens through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quiz_fillblank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizFillblankLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clozeQuestionText;
      TextView clozeQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (clozeQuestionText == null) {
        break missingId;
      }

      id = R.id.quizClozeAns;
      EditText quizClozeAns = ViewBindings.findChildViewById(rootView, id);
      if (quizClozeAns == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must actually be a RelativeLayout
      // or this cast throws.
      return new QuizFillblankLayoutBinding((RelativeLayout) rootView, clozeQuestionText,
          quizClozeAns);
    }
    // With, say, quizClozeAns absent, id still holds R.id.quizClozeAns, and its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
