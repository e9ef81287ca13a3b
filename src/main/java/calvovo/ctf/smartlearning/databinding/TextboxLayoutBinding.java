/*
 * Binds textbox_layout, a LinearLayout root with a question TextView and an EditText for the
 * answer. inflate builds the tree and hands the root to bind. bind resolves the answer field
 * first, then the question text, and returns a binding only when both exist.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TextboxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textQuestionAns;

  @NonNull
  public final TextView textQuestionContent;

  private TextboxLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText textQuestionAns,
      @NonNull TextView textQuestionContent) {
    this.rootView = rootView;
    this.textQuestionAns = textQuestionAns;
    this.textQuestionContent = textQuestionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given, it only lends layout params,
    // and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.textbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextboxLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The answer EditText is looked up before the question text, so if both are absent the message
    // names textQuestionAns.
    missingId: {
      id = R.id.textQuestionAns;
      EditText textQuestionAns = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionAns == null) {
        break missingId;
      }

      id = R.id.textQuestionContent;
      TextView textQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionContent == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException otherwise.
      return new TextboxLayoutBinding((LinearLayout) rootView, textQuestionAns, textQuestionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
