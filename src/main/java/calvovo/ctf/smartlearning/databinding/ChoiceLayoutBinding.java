/*
 * Binds the multiple-choice option layout. Its RelativeLayout root holds two icon ImageViews, a
 * bottom-line image, two text views, an ImageButton and one more image. inflate reads
 * R.layout.choice_layout and always ends in bind, which checks each child in the order below and
 * throws on the first absent one. The root is exposed both through getRoot and through the
 * mcChoice field.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView correctIcon;

  @NonNull
  public final ImageView incorrectIcon;

  /**
   * Alias of rootView, assigned in bind from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout mcChoice;

  @NonNull
  public final ImageView mcChoiceBottomLine;

  @NonNull
  public final TextView mcChoiceContent;

  @NonNull
  public final TextView mcChoiceContentKick;

  @NonNull
  public final ImageButton mcChoiceCorrectness;

  @NonNull
  public final ImageView mcChoiceKick;

  /**
   * Parameters are positional and several share a type: four ImageViews and two TextViews.
   * Swapping two same-typed arguments here or in the call at the end of bind still compiles but
   * wires the wrong view to a field.
   */
  private ChoiceLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView correctIcon,
      @NonNull ImageView incorrectIcon, @NonNull RelativeLayout mcChoice,
      @NonNull ImageView mcChoiceBottomLine, @NonNull TextView mcChoiceContent,
      @NonNull TextView mcChoiceContentKick, @NonNull ImageButton mcChoiceCorrectness,
      @NonNull ImageView mcChoiceKick) {
    this.rootView = rootView;
    this.correctIcon = correctIcon;
    this.incorrectIcon = incorrectIcon;
    this.mcChoice = mcChoice;
    this.mcChoiceBottomLine = mcChoiceBottomLine;
    this.mcChoiceContent = mcChoiceContent;
    this.mcChoiceContentKick = mcChoiceContentKick;
    this.mcChoiceCorrectness = mcChoiceCorrectness;
    this.mcChoiceKick = mcChoiceKick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attachment happens on the next lines, which
    // need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the current lookup, so breaking out leaves the failed id in place for the error
    // message after the block.
    missingId: {
      id = R.id.correctIcon;
      ImageView correctIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctIcon == null) {
        break missingId;
      }

      id = R.id.incorrectIcon;
      ImageView incorrectIcon = ViewBindings.findChildViewById(rootView, id);
      if (incorrectIcon == null) {
        break missingId;
      }

      // This is not a lookup, so id still holds R.id.incorrectIcon at this point. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mcChoice = (RelativeLayout) rootView;

      id = R.id.mcChoiceBottomLine;
      ImageView mcChoiceBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (mcChoiceBottomLine == null) {
        break missingId;
      }

      id = R.id.mcChoiceContent;
      TextView mcChoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (mcChoiceContent == null) {
        break missingId;
      }

      id = R.id.mcChoiceContentKick;
      TextView mcChoiceContentKick = ViewBindings.findChildViewById(rootView, id);
      if (mcChoiceContentKick == null) {
        break missingId;
      }

      id = R.id.mcChoiceCorrectness;
      ImageButton mcChoiceCorrectness = ViewBindings.findChildViewById(rootView, id);
      if (mcChoiceCorrectness == null) {
        break missingId;
      }

      id = R.id.mcChoiceKick;
      ImageView mcChoiceKick = ViewBindings.findChildViewById(rootView, id);
      if (mcChoiceKick == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ChoiceLayoutBinding((RelativeLayout) rootView, correctIcon, incorrectIcon,
          mcChoice, mcChoiceBottomLine, mcChoiceContent, mcChoiceContentKick, mcChoiceCorrectness,
          mcChoiceKick);
    }
    // Example: if mcChoiceContentKick is missing, the four earlier lookups pass, id holds
    // R.id.mcChoiceContentKick, and the NullPointerException message ends with its
    // id/mcChoiceContentKick name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
