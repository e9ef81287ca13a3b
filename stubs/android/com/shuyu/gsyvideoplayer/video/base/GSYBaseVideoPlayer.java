// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/** A player with a fullscreen button that can lay a fullscreen copy of itself over its activity. */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    /** Tag of the fullscreen copy laid over the activity's content. */
    public static final String FULLSCREEN_TAG = "GSYVideoPlayerFullscreen";

    protected ImageView mFullscreenButton;
    private GSYBaseVideoPlayer mSmallPlayer;
    private boolean mHidActionBar;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Image of the fullscreen button; 0 keeps the layout's own. */
    public int getEnlargeImageRes() {
        return 0;
    }

    /**
     * Lays a fullscreen copy of this player (built through its (Context, Boolean) constructor)
     * over the activity's content, hides the action bar and status bar as asked, and hands the
     * video and its state to the copy.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewWithTag(FULLSCREEN_TAG);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setTag(FULLSCREEN_TAG);
        full.mSmallPlayer = this;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity.getActionBar();
        if (actionBar && bar != null && bar.isShowing()) {
            bar.hide();
            full.mHidActionBar = true;
        }
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.setUp(mUrl, false, mTitle);
        if (mCurrentState != CURRENT_STATE_NORMAL) full.setStateAndUi(mCurrentState);
        return full;
    }

    /** Takes this fullscreen copy off its activity and hands its state back to the player that opened it. */
    public void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mHidActionBar && activity.getActionBar() != null) activity.getActionBar().show();
        }
        if (mSmallPlayer != null && mCurrentState != CURRENT_STATE_NORMAL) mSmallPlayer.setStateAndUi(mCurrentState);
    }
}
