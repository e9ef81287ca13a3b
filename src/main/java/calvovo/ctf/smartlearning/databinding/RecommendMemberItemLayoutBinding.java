/*
 * Binds one row of the recommend member list layout to typed fields. A row has a RelativeLayout
 * root holding a normal content box, a profile picture inside its own container, name and
 * department labels, and a load-more button. inflate creates the row and bind verifies the six
 * children in order before constructing. Every row must contain all six views, the load-more
 * button included, or bind throws with the first missing id.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import calvovo.ctf.smartlearning.R;

public final class RecommendMemberItemLayoutBinding implements ViewBinding {
  /**
   * Row root, typed RelativeLayout by the cast in bind; a different root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout normalBox;

  @NonNull
  public final TextView recommendDepartment;

  /**
   * Required in every row like normalBox; this class sets visibility on neither, so which one
   * shows is decided by callers.
   */
  @NonNull
  public final Button recommendLoadMoreBtn;

  /**
   * Round image view from the CircleImageView library, bound as is with no image loaded here.
   */
  @NonNull
  public final CircleImageView recommendProfilePic;

  @NonNull
  public final RelativeLayout recommendProfilePicBox;

  @NonNull
  public final TextView recommendUsername;

  /**
   * Private constructor: instances come only from bind, which supplies six non-null children.
   */
  private RecommendMemberItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout normalBox, @NonNull TextView recommendDepartment,
      @NonNull Button recommendLoadMoreBtn, @NonNull CircleImageView recommendProfilePic,
      @NonNull RelativeLayout recommendProfilePicBox, @NonNull TextView recommendUsername) {
    this.rootView = rootView;
    this.normalBox = normalBox;
    this.recommendDepartment = recommendDepartment;
    this.recommendLoadMoreBtn = recommendLoadMoreBtn;
    this.recommendProfilePic = recommendProfilePic;
    this.recommendProfilePicBox = recommendProfilePicBox;
    this.recommendUsername = recommendUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows the parent is normally given with attachToParent false, so layout params come
   * from the list while the list itself does the attaching.
   */
  @NonNull
  public static RecommendMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the row root, which bind needs.
    View root = inflater.inflate(R.layout.recommend_member_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendMemberItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // The label lets any failed lookup skip the constructor call; id records which lookup it was.
    missingId: {
      id = R.id.normalBox;
      LinearLayout normalBox = ViewBindings.findChildViewById(rootView, id);
      if (normalBox == null) {
        break missingId;
      }

      id = R.id.recommendDepartment;
      TextView recommendDepartment = ViewBindings.findChildViewById(rootView, id);
      if (recommendDepartment == null) {
        break missingId;
      }

      id = R.id.recommendLoadMoreBtn;
      Button recommendLoadMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendLoadMoreBtn == null) {
        break missingId;
      }

      id = R.id.recommendProfilePic;
      CircleImageView recommendProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (recommendProfilePic == null) {
        break missingId;
      }

      id = R.id.recommendProfilePicBox;
      RelativeLayout recommendProfilePicBox = ViewBindings.findChildViewById(rootView, id);
      if (recommendProfilePicBox == null) {
        break missingId;
      }

      id = R.id.recommendUsername;
      TextView recommendUsername = ViewBindings.findChildViewById(rootView, id);
      if (recommendUsername == null) {
        break missingId;
      }

      // Only reached once all six children were found.
      return new RecommendMemberItemLayoutBinding((RelativeLayout) rootView, normalBox,
          recommendDepartment, recommendLoadMoreBtn, recommendProfilePic, recommendProfilePicBox,
          recommendUsername);
    }
    // Example: a row missing recommendProfilePicBox fails after four successful lookups, and the
    // message names id/recommendProfilePicBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
