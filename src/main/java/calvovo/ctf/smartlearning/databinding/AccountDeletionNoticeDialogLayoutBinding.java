/*
 * Binds a card layout with two text views, back and noticeInfo, checked in that order. Both
 * inflate overloads inflate the layout and pass the result to bind. bind returns a binding only
 * when both views are found, and otherwise throws a NullPointerException naming the first missing
 * one.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class AccountDeletionNoticeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView noticeInfo;

  private AccountDeletionNoticeDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView back, @NonNull TextView noticeInfo) {
    this.rootView = rootView;
    this.back = back;
    this.noticeInfo = noticeInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionNoticeDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null, because addView is called on it directly.
   */
  @NonNull
  public static AccountDeletionNoticeDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_deletion_notice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeletionNoticeDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // back is checked first, so if both views are absent the error names back, not noticeInfo.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.noticeInfo;
      TextView noticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfo == null) {
        break missingId;
      }

      return new AccountDeletionNoticeDialogLayoutBinding((CardView) rootView, back, noticeInfo);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
