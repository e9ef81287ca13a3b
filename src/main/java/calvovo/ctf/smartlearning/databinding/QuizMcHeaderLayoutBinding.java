/*
 * Binds the multiple-choice header layout, whose whole tree is one TextView. Bind does no child
 * lookups; it casts the root and stores it twice, so getRoot() and mcQuestionText return the same
 * view.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvovo.ctf.smartlearning.R;

public final class QuizMcHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mcQuestionText;

  private QuizMcHeaderLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView mcQuestionText) {
    this.rootView = rootView;
    this.mcQuestionText = mcQuestionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizMcHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizMcHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quiz_mc_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizMcHeaderLayoutBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with the message "rootView" instead of a bare
    // exception from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here; no id-based error message is
    // produced in this class.
    TextView mcQuestionText = (TextView) rootView;

    return new QuizMcHeaderLayoutBinding((TextView) rootView, mcQuestionText);
  }
}
