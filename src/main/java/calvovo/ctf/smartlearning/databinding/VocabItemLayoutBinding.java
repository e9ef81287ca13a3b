/*
 * Binds the vocab_item_layout layout, a ConstraintLayout root containing an ImageView, a
 * ProgressBar and two TextViews. The root is also exposed as linearLayout3. inflate builds the
 * tree and passes it to bind, which casts the root first and then looks up the four children in
 * order. bind throws on the first child it cannot find.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class VocabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. It is filled from the root cast in bind, so getRoot and this
   * field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ImageView vocabBookmarkInc;

  @NonNull
  public final ProgressBar vocabBookmarkLoad;

  @NonNull
  public final TextView vocabContentText;

  @NonNull
  public final TextView vocabTitleText;

  /**
   * Private, reached only from bind after all four child lookups have succeeded.
   */
  private VocabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout3, @NonNull ImageView vocabBookmarkInc,
      @NonNull ProgressBar vocabBookmarkLoad, @NonNull TextView vocabContentText,
      @NonNull TextView vocabTitleText) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.vocabBookmarkInc = vocabBookmarkInc;
    this.vocabBookmarkLoad = vocabBookmarkLoad;
    this.vocabContentText = vocabContentText;
    this.vocabTitleText = vocabTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VocabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VocabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned for bind to cast.
    View root = inflater.inflate(R.layout.vocab_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VocabItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup breaks out with the missing view's id.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any child id is checked.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      // Children are checked in the order vocabBookmarkInc, vocabBookmarkLoad, vocabContentText,
      // vocabTitleText. If vocabBookmarkLoad and vocabTitleText are both missing, only
      // vocabBookmarkLoad is reported.
      id = R.id.vocabBookmarkInc;
      ImageView vocabBookmarkInc = ViewBindings.findChildViewById(rootView, id);
      if (vocabBookmarkInc == null) {
        break missingId;
      }

      id = R.id.vocabBookmarkLoad;
      ProgressBar vocabBookmarkLoad = ViewBindings.findChildViewById(rootView, id);
      if (vocabBookmarkLoad == null) {
        break missingId;
      }

      id = R.id.vocabContentText;
      TextView vocabContentText = ViewBindings.findChildViewById(rootView, id);
      if (vocabContentText == null) {
        break missingId;
      }

      id = R.id.vocabTitleText;
      TextView vocabTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vocabTitleText == null) {
        break missingId;
      }

      // Reached only when all four children were found. rootView and linearLayout3 are passed as
      // the same reference.
      return new VocabItemLayoutBinding((ConstraintLayout) rootView, linearLayout3,
          vocabBookmarkInc, vocabBookmarkLoad, vocabContentText, vocabTitleText);
    }
    // id is the id of the failed lookup, because the root cast above never assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
