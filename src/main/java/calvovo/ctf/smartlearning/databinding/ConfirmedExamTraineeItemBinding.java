/*
 * Holds typed references to the two required children of the confirmed_exam_trainee_item layout,
 * whose root is a CardView. The inflate methods build the tree and pass its root to bind. bind
 * looks up each child by id, throws with the name of the first one it cannot find, and otherwise
 * returns an immutable holder.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ConfirmedExamTraineeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the incoming view to CardView, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView traineeNameText;

  @NonNull
  public final ImageView traineeNoticeIcon;

  private ConfirmedExamTraineeItemBinding(@NonNull CardView rootView,
      @NonNull TextView traineeNameText, @NonNull ImageView traineeNoticeIcon) {
    this.rootView = rootView;
    this.traineeNameText = traineeNameText;
    this.traineeNoticeIcon = traineeNoticeIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmedExamTraineeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmedExamTraineeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.confirmed_exam_trainee_item, parent, false);
    // parent must be non-null when attaching is requested, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmedExamTraineeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Breaking from this block sends the last assigned id to the error path that builds the
    // exception message.
    missingId: {
      id = R.id.traineeNameText;
      TextView traineeNameText = ViewBindings.findChildViewById(rootView, id);
      if (traineeNameText == null) {
        break missingId;
      }

      id = R.id.traineeNoticeIcon;
      ImageView traineeNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (traineeNoticeIcon == null) {
        break missingId;
      }

      return new ConfirmedExamTraineeItemBinding((CardView) rootView, traineeNameText,
          traineeNoticeIcon);
    }
    // The numeric id is converted to its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
