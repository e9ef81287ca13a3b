/*
 * Binds the slider_bar_layout tree to typed fields: a LinearLayout root holding the question text,
 * min and max labels with their number fields, and a SeekBar. inflate builds the layout and hands
 * its root to bind. bind finds all six children in declaration order and constructs the binding
 * only when every one exists; otherwise it throws. The fields are final and set once in the
 * private constructor.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class SliderBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sliderQuestionContent;

  @NonNull
  public final TextView sliderQuestionMax;

  @NonNull
  public final TextView sliderQuestionMaxNumber;

  @NonNull
  public final TextView sliderQuestionMin;

  @NonNull
  public final TextView sliderQuestionMinNumber;

  @NonNull
  public final SeekBar sliderQuestionSeekbar;

  private SliderBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sliderQuestionContent, @NonNull TextView sliderQuestionMax,
      @NonNull TextView sliderQuestionMaxNumber, @NonNull TextView sliderQuestionMin,
      @NonNull TextView sliderQuestionMinNumber, @NonNull SeekBar sliderQuestionSeekbar) {
    this.rootView = rootView;
    this.sliderQuestionContent = sliderQuestionContent;
    this.sliderQuestionMax = sliderQuestionMax;
    this.sliderQuestionMaxNumber = sliderQuestionMaxNumber;
    this.sliderQuestionMin = sliderQuestionMin;
    this.sliderQuestionMinNumber = sliderQuestionMinNumber;
    this.sliderQuestionSeekbar = sliderQuestionSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds without a parent, so the root's layout attributes are not resolved against any
   * container and the tree stays detached.
   */
  @NonNull
  public static SliderBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lends its layout params to the root. The root is then added
    // by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.slider_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderBarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // id is reassigned before every lookup, so after a break it holds the one that failed. Checks
    // run from sliderQuestionContent to sliderQuestionSeekbar, so when several are absent the
    // earliest of them is named.
    missingId: {
      id = R.id.sliderQuestionContent;
      TextView sliderQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestionContent == null) {
        break missingId;
      }

      id = R.id.sliderQuestionMax;
      TextView sliderQuestionMax = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestionMax == null) {
        break missingId;
      }

      id = R.id.sliderQuestionMaxNumber;
      TextView sliderQuestionMaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestionMaxNumber == null) {
        break missingId;
      }

      id = R.id.sliderQuestionMin;
      TextView sliderQuestionMin = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestionMin == null) {
        break missingId;
      }

      id = R.id.sliderQuestionMinNumber;
      TextView sliderQuestionMinNumber = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestionMinNumber == null) {
        break missingId;
      }

      id = R.id.sliderQuestionSeekbar;
      SeekBar sliderQuestionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuestionSeekbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type raises
      // ClassCastException here, after all lookups have succeeded.
      return new SliderBarLayoutBinding((LinearLayout) rootView, sliderQuestionContent,
          sliderQuestionMax, sliderQuestionMaxNumber, sliderQuestionMin, sliderQuestionMinNumber,
          sliderQuestionSeekbar);
    }
    // Only a break reaches this point, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
