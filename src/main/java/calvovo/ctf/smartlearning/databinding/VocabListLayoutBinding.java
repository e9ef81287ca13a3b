/*
 * Holds typed references to the views of the vocab_list_layout resource, so callers reach them
 * through fields instead of their own lookups. Either inflate overload builds the view tree and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each
 * required view by id and throws, naming the first one that is absent, so a returned binding has
 * every field set. The root is a FrameLayout and is exposed both by getRoot and by the fragChild
 * field.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import calvovo.ctf.smartlearning.R;

public final class VocabListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bookmarkIconOff;

  @NonNull
  public final ImageView bookmarkIconOn;

  @NonNull
  public final TextView emptyResultText;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * child view.
   */
  @NonNull
  public final FrameLayout fragChild;

  @NonNull
  public final LinearLayout fragMain;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout vocabBookmarkBtn;

  @NonNull
  public final RecyclerView vocabRecyclerView;

  @NonNull
  public final ImageButton vocabRefreshBtn;

  @NonNull
  public final TextInputEditText vocabSearchText;

  private VocabListLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bookmarkIconOff,
      @NonNull ImageView bookmarkIconOn, @NonNull TextView emptyResultText,
      @NonNull FrameLayout fragChild, @NonNull LinearLayout fragMain,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout vocabBookmarkBtn,
      @NonNull RecyclerView vocabRecyclerView, @NonNull ImageButton vocabRefreshBtn,
      @NonNull TextInputEditText vocabSearchText) {
    this.rootView = rootView;
    this.bookmarkIconOff = bookmarkIconOff;
    this.bookmarkIconOn = bookmarkIconOn;
    this.emptyResultText = emptyResultText;
    this.fragChild = fragChild;
    this.fragMain = fragMain;
    this.relativeLayout = relativeLayout;
    this.vocabBookmarkBtn = vocabBookmarkBtn;
    this.vocabRecyclerView = vocabRecyclerView;
    this.vocabRefreshBtn = vocabRefreshBtn;
    this.vocabSearchText = vocabSearchText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VocabListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VocabListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout params, while attaching happens only in the addView call below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vocab_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VocabListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id holding the first view that was not found. Because the lookups run in this order,
    // a layout lacking both bookmarkIconOn and fragMain reports bookmarkIconOn, and the views
    // after it are never searched.
    missingId: {
      id = R.id.bookmarkIconOff;
      ImageView bookmarkIconOff = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIconOff == null) {
        break missingId;
      }

      id = R.id.bookmarkIconOn;
      ImageView bookmarkIconOn = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIconOn == null) {
        break missingId;
      }

      id = R.id.emptyResultText;
      TextView emptyResultText = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultText == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, which throws ClassCastException if the inflated
      // root is not a FrameLayout.
      FrameLayout fragChild = (FrameLayout) rootView;

      id = R.id.fragMain;
      LinearLayout fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.vocabBookmarkBtn;
      LinearLayout vocabBookmarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (vocabBookmarkBtn == null) {
        break missingId;
      }

      id = R.id.vocabRecyclerView;
      RecyclerView vocabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vocabRecyclerView == null) {
        break missingId;
      }

      id = R.id.vocabRefreshBtn;
      ImageButton vocabRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (vocabRefreshBtn == null) {
        break missingId;
      }

      id = R.id.vocabSearchText;
      TextInputEditText vocabSearchText = ViewBindings.findChildViewById(rootView, id);
      if (vocabSearchText == null) {
        break missingId;
      }

      return new VocabListLayoutBinding((FrameLayout) rootView, bookmarkIconOff, bookmarkIconOn,
          emptyResultText, fragChild, fragMain, relativeLayout, vocabBookmarkBtn, vocabRecyclerView,
          vocabRefreshBtn, vocabSearchText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
