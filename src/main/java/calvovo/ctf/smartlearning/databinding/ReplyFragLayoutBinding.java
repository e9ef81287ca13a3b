/*
 * Holds the two children of the reply layout, a list and a refresh layout, under a LinearLayout
 * root. The inflate overloads build the view tree and pass it to bind. bind finds both children by
 * id and fails with a NullPointerException naming the first id it cannot find.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ReplyFragLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView replyList;

  @NonNull
  public final SwipeRefreshLayout replyRefresh;

  private ReplyFragLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView replyList,
      @NonNull SwipeRefreshLayout replyRefresh) {
    this.rootView = rootView;
    this.replyList = replyList;
    this.replyRefresh = replyRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. addView then attaches the
    // view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reply_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // replyList is checked before replyRefresh, so if both are missing the error names replyList.
    missingId: {
      id = R.id.replyList;
      RecyclerView replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.replyRefresh;
      SwipeRefreshLayout replyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (replyRefresh == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children have
      // been found.
      return new ReplyFragLayoutBinding((LinearLayout) rootView, replyList, replyRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
