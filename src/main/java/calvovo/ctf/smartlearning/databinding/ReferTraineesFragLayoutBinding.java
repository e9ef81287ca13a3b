/*
 * Gives typed access to the views of the refer trainees screen: name, phone and two email inputs,
 * a zone spinner, a checkbox, info, search and refer buttons, and a scroll container. inflate
 * builds the tree and passes its root to bind. bind takes one field from the root itself and looks
 * up ten children in order. An instance exists only when every lookup succeeds; otherwise bind
 * throws naming the first missing id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ReferTraineesFragLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout, so any other root type fails
   * before any child lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final FrameLayout confirmReferChild;

  /**
   * Scroll container; the inputs and buttons below are still found by searching from the root, not
   * from this view.
   */
  @NonNull
  public final NestedScrollView fragMain;

  @NonNull
  public final Button referBtn;

  @NonNull
  public final CheckBox referCheckboxBtn;

  /**
   * Two email inputs are bound side by side; no check that their texts match is made here, so any
   * comparison is left to callers.
   */
  @NonNull
  public final EditText referEmailCheckInput;

  @NonNull
  public final EditText referEmailInput;

  @NonNull
  public final TextView referInfoBtn;

  @NonNull
  public final EditText referNameInput;

  @NonNull
  public final EditText referPhoneInput;

  @NonNull
  public final Button searchBtn;

  /**
   * Bound without an adapter, so the spinner shows no zones until a caller supplies one.
   */
  @NonNull
  public final Spinner zoneSpinner;

  /**
   * Private; only bind constructs, passing the root twice, as rootView and as confirmReferChild.
   */
  private ReferTraineesFragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout confirmReferChild, @NonNull NestedScrollView fragMain,
      @NonNull Button referBtn, @NonNull CheckBox referCheckboxBtn,
      @NonNull EditText referEmailCheckInput, @NonNull EditText referEmailInput,
      @NonNull TextView referInfoBtn, @NonNull EditText referNameInput,
      @NonNull EditText referPhoneInput, @NonNull Button searchBtn, @NonNull Spinner zoneSpinner) {
    this.rootView = rootView;
    this.confirmReferChild = confirmReferChild;
    this.fragMain = fragMain;
    this.referBtn = referBtn;
    this.referCheckboxBtn = referCheckboxBtn;
    this.referEmailCheckInput = referEmailCheckInput;
    this.referEmailInput = referEmailInput;
    this.referInfoBtn = referInfoBtn;
    this.referNameInput = referNameInput;
    this.referPhoneInput = referPhoneInput;
    this.searchBtn = searchBtn;
    this.zoneSpinner = zoneSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferTraineesFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent without attaching still gives the root correct layout params, and the caller
   * or a container can attach it later.
   */
  @NonNull
  public static ReferTraineesFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is this layout's root, which bind
    // expects.
    View root = inflater.inflate(R.layout.refer_trainees_frag_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferTraineesFragLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Taken from the root with no lookup and no null check, so this step can never break out of
      // the block. The cast runs before any lookup, so a wrong root type throws ClassCastException
      // rather than the missing-view error.
      FrameLayout confirmReferChild = (FrameLayout) rootView;

      // The first lookup that can fail; a root with no children reports fragMain as missing.
      id = R.id.fragMain;
      NestedScrollView fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
        break missingId;
      }

      id = R.id.referBtn;
      Button referBtn = ViewBindings.findChildViewById(rootView, id);
      if (referBtn == null) {
        break missingId;
      }

      id = R.id.referCheckboxBtn;
      CheckBox referCheckboxBtn = ViewBindings.findChildViewById(rootView, id);
      if (referCheckboxBtn == null) {
        break missingId;
      }

      id = R.id.referEmailCheckInput;
      EditText referEmailCheckInput = ViewBindings.findChildViewById(rootView, id);
      if (referEmailCheckInput == null) {
        break missingId;
      }

      id = R.id.referEmailInput;
      EditText referEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (referEmailInput == null) {
        break missingId;
      }

      id = R.id.referInfoBtn;
      TextView referInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (referInfoBtn == null) {
        break missingId;
      }

      id = R.id.referNameInput;
      EditText referNameInput = ViewBindings.findChildViewById(rootView, id);
      if (referNameInput == null) {
        break missingId;
      }

      id = R.id.referPhoneInput;
      EditText referPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (referPhoneInput == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.zoneSpinner;
      Spinner zoneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zoneSpinner == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; confirmReferChild and the first
      // argument are the same root.
      return new ReferTraineesFragLayoutBinding((FrameLayout) rootView, confirmReferChild, fragMain,
          referBtn, referCheckboxBtn, referEmailCheckInput, referEmailInput, referInfoBtn,
          referNameInput, referPhoneInput, searchBtn, zoneSpinner);
    }
    // Example: if fragMain is found but referBtn is absent, id holds R.id.referBtn and the message
    // ends with that id's resource name, such as package:id/referBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
