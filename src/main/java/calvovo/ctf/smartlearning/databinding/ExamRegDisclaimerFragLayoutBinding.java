/*
 * Holds typed references to the views of the exam registration disclaimer layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and passes its root to bind, or a
 * caller can pass an already inflated root to bind directly. bind finds each required child by id,
 * and the returned instance exposes them as final fields, with the root available from getRoot.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ExamRegDisclaimerFragLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox examRegDisclaimerCheckbox;

  @NonNull
  public final TextView examRegDisclaimerConfirm;

  @NonNull
  public final TextView examRegDisclaimerQuit;

  @NonNull
  public final TextView examRegDisclaimerText;

  /**
   * This is not looked up by id: bind casts the root view and stores it here, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final FrameLayout regDisExamChild;

  @NonNull
  public final ScrollView regDisExamMain;

  @NonNull
  public final TextView textView5;

  private ExamRegDisclaimerFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox examRegDisclaimerCheckbox, @NonNull TextView examRegDisclaimerConfirm,
      @NonNull TextView examRegDisclaimerQuit, @NonNull TextView examRegDisclaimerText,
      @NonNull FrameLayout regDisExamChild, @NonNull ScrollView regDisExamMain,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.examRegDisclaimerCheckbox = examRegDisclaimerCheckbox;
    this.examRegDisclaimerConfirm = examRegDisclaimerConfirm;
    this.examRegDisclaimerQuit = examRegDisclaimerQuit;
    this.examRegDisclaimerText = examRegDisclaimerText;
    this.regDisExamChild = regDisExamChild;
    this.regDisExamMain = regDisExamMain;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamRegDisclaimerFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamRegDisclaimerFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the call returns the layout's own root rather than
    // parent, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.exam_reg_disclaimer_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamRegDisclaimerFragLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the first missing view.
    // Views are checked in this order, and only that first one is reported.
    missingId: {
      id = R.id.examRegDisclaimerCheckbox;
      CheckBox examRegDisclaimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (examRegDisclaimerCheckbox == null) {
        break missingId;
      }

      id = R.id.examRegDisclaimerConfirm;
      TextView examRegDisclaimerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (examRegDisclaimerConfirm == null) {
        break missingId;
      }

      id = R.id.examRegDisclaimerQuit;
      TextView examRegDisclaimerQuit = ViewBindings.findChildViewById(rootView, id);
      if (examRegDisclaimerQuit == null) {
        break missingId;
      }

      id = R.id.examRegDisclaimerText;
      TextView examRegDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (examRegDisclaimerText == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so a view that is the root itself
      // is taken by a cast. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout regDisExamChild = (FrameLayout) rootView;

      id = R.id.regDisExamMain;
      ScrollView regDisExamMain = ViewBindings.findChildViewById(rootView, id);
      if (regDisExamMain == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new ExamRegDisclaimerFragLayoutBinding((FrameLayout) rootView,
          examRegDisclaimerCheckbox, examRegDisclaimerConfirm, examRegDisclaimerQuit,
          examRegDisclaimerText, regDisExamChild, regDisExamMain, textView5);
    }
    // getResourceName returns the package:type/name form, so a missing quit view gives a message
    // ending in ":id/examRegDisclaimerQuit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
