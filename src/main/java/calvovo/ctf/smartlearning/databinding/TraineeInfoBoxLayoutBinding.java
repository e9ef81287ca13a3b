/*
 * Wraps the views of the trainee_info_box_layout resource: a ConstraintLayout holding text fields
 * for a trainee's details, a back ImageButton, and four CardViews with two of their labels.
 * Inflation and binding both end in bind, which resolves fifteen child ids one after another. If
 * any id is missing, bind stops at that id and throws, so no partly filled object is ever
 * returned. Every field is final and set once by the private constructor, which only bind calls.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class TraineeInfoBoxLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so another root type
   * throws ClassCastException after all fifteen lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout missing this id reports textView43 even when later ids are
   * missing too.
   */
  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView traineeInfoAcc;

  @NonNull
  public final TextView traineeInfoAge;

  /**
   * The lookup result is assigned to the declared type, so if the layout uses a different widget
   * class under this id, the assignment in bind throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final ImageButton traineeInfoBack;

  /**
   * The cancel, confirm, disable and extend entries are CardViews, not Buttons. Code reacting to
   * them must attach listeners to the card itself.
   */
  @NonNull
  public final CardView traineeInfoCancel;

  @NonNull
  public final CardView traineeInfoConfirm;

  @NonNull
  public final CardView traineeInfoDisable;

  @NonNull
  public final TextView traineeInfoDisableText;

  @NonNull
  public final TextView traineeInfoEdu;

  @NonNull
  public final TextView traineeInfoEmail;

  @NonNull
  public final CardView traineeInfoExtend;

  @NonNull
  public final TextView traineeInfoExtendText;

  @NonNull
  public final TextView traineeInfoGender;

  @NonNull
  public final TextView traineeInfoName;

  @NonNull
  public final TextView traineeInfoPhone;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. The
   * parameter order here must match the argument order at the end of bind, since many parameters
   * share the type TextView or CardView and a swap would still compile.
   */
  private TraineeInfoBoxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView43, @NonNull TextView traineeInfoAcc,
      @NonNull TextView traineeInfoAge, @NonNull ImageButton traineeInfoBack,
      @NonNull CardView traineeInfoCancel, @NonNull CardView traineeInfoConfirm,
      @NonNull CardView traineeInfoDisable, @NonNull TextView traineeInfoDisableText,
      @NonNull TextView traineeInfoEdu, @NonNull TextView traineeInfoEmail,
      @NonNull CardView traineeInfoExtend, @NonNull TextView traineeInfoExtendText,
      @NonNull TextView traineeInfoGender, @NonNull TextView traineeInfoName,
      @NonNull TextView traineeInfoPhone) {
    this.rootView = rootView;
    this.textView43 = textView43;
    this.traineeInfoAcc = traineeInfoAcc;
    this.traineeInfoAge = traineeInfoAge;
    this.traineeInfoBack = traineeInfoBack;
    this.traineeInfoCancel = traineeInfoCancel;
    this.traineeInfoConfirm = traineeInfoConfirm;
    this.traineeInfoDisable = traineeInfoDisable;
    this.traineeInfoDisableText = traineeInfoDisableText;
    this.traineeInfoEdu = traineeInfoEdu;
    this.traineeInfoEmail = traineeInfoEmail;
    this.traineeInfoExtend = traineeInfoExtend;
    this.traineeInfoExtendText = traineeInfoExtendText;
    this.traineeInfoGender = traineeInfoGender;
    this.traineeInfoName = traineeInfoName;
    this.traineeInfoPhone = traineeInfoPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraineeInfoBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraineeInfoBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so parent contributes layout parameters only. The
    // explicit addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trainee_info_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraineeInfoBoxLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in the same order as the constructor parameters; only the first failing id is
    // reported.
    missingId: {
      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.traineeInfoAcc;
      TextView traineeInfoAcc = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoAcc == null) {
        break missingId;
      }

      id = R.id.traineeInfoAge;
      TextView traineeInfoAge = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoAge == null) {
        break missingId;
      }

      id = R.id.traineeInfoBack;
      ImageButton traineeInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoBack == null) {
        break missingId;
      }

      id = R.id.traineeInfoCancel;
      CardView traineeInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoCancel == null) {
        break missingId;
      }

      id = R.id.traineeInfoConfirm;
      CardView traineeInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoConfirm == null) {
        break missingId;
      }

      id = R.id.traineeInfoDisable;
      CardView traineeInfoDisable = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoDisable == null) {
        break missingId;
      }

      id = R.id.traineeInfoDisableText;
      TextView traineeInfoDisableText = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoDisableText == null) {
        break missingId;
      }

      id = R.id.traineeInfoEdu;
      TextView traineeInfoEdu = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoEdu == null) {
        break missingId;
      }

      id = R.id.traineeInfoEmail;
      TextView traineeInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoEmail == null) {
        break missingId;
      }

      id = R.id.traineeInfoExtend;
      CardView traineeInfoExtend = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoExtend == null) {
        break missingId;
      }

      id = R.id.traineeInfoExtendText;
      TextView traineeInfoExtendText = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoExtendText == null) {
        break missingId;
      }

      id = R.id.traineeInfoGender;
      TextView traineeInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoGender == null) {
        break missingId;
      }

      id = R.id.traineeInfoName;
      TextView traineeInfoName = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoName == null) {
        break missingId;
      }

      id = R.id.traineeInfoPhone;
      TextView traineeInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (traineeInfoPhone == null) {
        break missingId;
      }

      return new TraineeInfoBoxLayoutBinding((ConstraintLayout) rootView, textView43, traineeInfoAcc,
          traineeInfoAge, traineeInfoBack, traineeInfoCancel, traineeInfoConfirm, traineeInfoDisable,
          traineeInfoDisableText, traineeInfoEdu, traineeInfoEmail, traineeInfoExtend,
          traineeInfoExtendText, traineeInfoGender, traineeInfoName, traineeInfoPhone);
    }
    // For example, if traineeInfoEdu is absent, the first eight lookups succeed, id is left at
    // R.id.traineeInfoEdu, and the message becomes the fixed prefix followed by a
    // package:id/traineeInfoEdu style name. getResourceName itself throws if the id has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
