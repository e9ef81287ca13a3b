/*
 * Wraps the views of the theme_frag_layout resource: a LinearLayout root holding a banner image, a
 * RecyclerView of courses, a text box for the empty case and a SwipeRefreshLayout. The inflate
 * methods inflate the layout and pass the result to bind, which is also usable on its own. bind
 * checks the four children in a fixed order and throws on the first missing one, so a returned
 * object always has every field set.
 */
package calvovo.ctf.smartlearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calvovo.ctf.smartlearning.R;

public final class ThemeFragLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView themeBanner;

  @NonNull
  public final RecyclerView themeCourseList;

  /**
   * This is the same object as rootView, so getRoot and themeMain return one view.
   */
  @NonNull
  public final LinearLayout themeMain;

  @NonNull
  public final TextView themeNoCourseBox;

  @NonNull
  public final SwipeRefreshLayout themeRefresh;

  private ThemeFragLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView themeBanner,
      @NonNull RecyclerView themeCourseList, @NonNull LinearLayout themeMain,
      @NonNull TextView themeNoCourseBox, @NonNull SwipeRefreshLayout themeRefresh) {
    this.rootView = rootView;
    this.themeBanner = themeBanner;
    this.themeCourseList = themeCourseList;
    this.themeMain = themeMain;
    this.themeNoCourseBox = themeNoCourseBox;
    this.themeRefresh = themeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent provide layout parameters without adding the
    // view. Attaching is then done by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.theme_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeFragLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.themeBanner;
      ImageView themeBanner = ViewBindings.findChildViewById(rootView, id);
      if (themeBanner == null) {
        break missingId;
      }

      id = R.id.themeCourseList;
      RecyclerView themeCourseList = ViewBindings.findChildViewById(rootView, id);
      if (themeCourseList == null) {
        break missingId;
      }

      // The root layout itself carries the themeMain id, so it is taken by a cast rather than a
      // lookup. A root that is not a LinearLayout throws ClassCastException here, before
      // themeNoCourseBox is checked.
      LinearLayout themeMain = (LinearLayout) rootView;

      id = R.id.themeNoCourseBox;
      TextView themeNoCourseBox = ViewBindings.findChildViewById(rootView, id);
      if (themeNoCourseBox == null) {
        break missingId;
      }

      id = R.id.themeRefresh;
      SwipeRefreshLayout themeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (themeRefresh == null) {
        break missingId;
      }

      return new ThemeFragLayoutBinding((LinearLayout) rootView, themeBanner, themeCourseList,
          themeMain, themeNoCourseBox, themeRefresh);
    }
    // For example, if only themeRefresh is absent, the first three lookups succeed and id still
    // holds R.id.themeRefresh. getResourceName turns it into a package:id/themeRefresh style name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
