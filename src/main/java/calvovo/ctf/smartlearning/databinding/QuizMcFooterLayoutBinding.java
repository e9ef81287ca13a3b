/*
 * Binds the multiple-choice footer layout, whose root LinearLayout serves both as the root and as
 * the footer box, around one required text child. Inflate loads the layout and calls bind, which
 * casts the root, finds the text view and throws, naming the id, if it is absent.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class QuizMcFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mcFooterBox;

  @NonNull
  public final TextView mcFooterText;

  private QuizMcFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mcFooterBox, @NonNull TextView mcFooterText) {
    this.rootView = rootView;
    this.mcFooterBox = mcFooterBox;
    this.mcFooterText = mcFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizMcFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizMcFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quiz_mc_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizMcFooterLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the footer box; the text is a required child.
    int id;
    missingId: {
      // No lookup is done for the box: it is the root itself, so a root that is not a LinearLayout
      // throws a ClassCastException here before any id is checked.
      LinearLayout mcFooterBox = (LinearLayout) rootView;

      id = R.id.mcFooterText;
      TextView mcFooterText = ViewBindings.findChildViewById(rootView, id);
      if (mcFooterText == null) {
        break missingId;
      }

      // rootView and mcFooterBox refer to the same object, so getRoot() and mcFooterBox are
      // interchangeable.
      return new QuizMcFooterLayoutBinding((LinearLayout) rootView, mcFooterBox, mcFooterText);
    }
    // The only break comes after id is set to R.id.mcFooterText, so that is the only id this
    // message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
