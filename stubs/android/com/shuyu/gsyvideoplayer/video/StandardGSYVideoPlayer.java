// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import moe.codeest.enviews.ENPlayView;

/**
 * The player with its controls. The subclass's layout (getLayoutId) supplies the views, found by
 * their id names: start, title, back, fullscreen, layout_top, layout_bottom, loading, thumb and
 * progress. Start, title, back and fullscreen get detached views if the layout lacks them.
 */
public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    // Set in init(), which the constructor runs: no initialisers.
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected View mLoadingProgressBar;
    protected View mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected boolean mIsTouchWiget;
    private boolean mControlsShown;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        Map<String, View> views = new HashMap<>();
        collect(this, views);
        mStartButton = find(views, "start", View.class, new ImageView(context));
        mTitleTextView = find(views, "title", TextView.class, new TextView(context));
        mBackButton = find(views, "back", ImageView.class, new ImageView(context));
        mFullscreenButton = find(views, "fullscreen", ImageView.class, new ImageView(context));
        mTopContainer = find(views, "layout_top", View.class, null);
        mBottomContainer = find(views, "layout_bottom", View.class, null);
        mLoadingProgressBar = find(views, "loading", View.class, null);
        mThumbImageViewLayout = find(views, "thumb", View.class, null);
        mProgressBar = find(views, "progress", SeekBar.class, null);
        mIsTouchWiget = true;
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) GSYVideoManager.backFromWindowFull(getContext());
            else startWindowFullscreen(getActivityContext(), true, true);
        });
        // A tap on the player shows or hides the controls while the video is started.
        setOnClickListener(v -> {
            // In this stub the flag only gates the tap that shows or hides the controls. In the
            // library it also gates dragging on the player to seek and to change volume or
            // brightness, and those drags do not exist here.
            if (mIsTouchWiget) toggleControls();
        });
        if (getEnlargeImageRes() != 0) mFullscreenButton.setImageResource(getEnlargeImageRes());
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mTitleTextView.setText(title);
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        mControlsShown = true;
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
            default: break;
        }
        updateStartImage();
    }

    private void toggleControls() {
        mControlsShown = !mControlsShown;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (mControlsShown) changeUiToPreparingShow(); else changeUiToPrepareingClear();
                break;
            case CURRENT_STATE_PLAYING:
                if (mControlsShown) changeUiToPlayingShow(); else changeUiToClear();
                break;
            case CURRENT_STATE_PAUSE:
                if (mControlsShown) changeUiToPauseShow(); else hideAllWidget();
                break;
            default:
                break;
        }
    }

    /** The start button: starts (asking first on a metered network), pauses or resumes. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mUrl.startsWith("file:") || mUrl.startsWith("/") || NetworkUtils.isWifiConnected(getContext())) {
            startPlayLogic();
        } else {
            showWifiDialog();
        }
    }

    /** Asked before streaming off Wi-Fi. The stand-in has no dialog of its own and just starts. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    /** Shows how much of the video is buffered on the seek bar. */
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
    }

    /** The start button shows pause while playing and play otherwise. */
    protected void updateStartImage() {
        // Only an ENPlayView start button changes here, so a plain ImageView start button keeps
        // whatever image the layout gave it. In the library, a plain ImageView start button is
        // also switched between play, pause and error images.
        if (mStartButton instanceof ENPlayView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) ((ENPlayView) mStartButton).play();
            else ((ENPlayView) mStartButton).pause();
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void hideAllWidget() { show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToNormal() { show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    protected void changeUiToPreparingShow() { show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToPrepareingClear() { show(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToPlayingShow() { show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToPlayingBufferingShow() { show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToPlayingBufferingClear() { show(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToClear() { show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToPauseShow() { show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToCompleteShow() { show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    protected void changeUiToCompleteClear() { show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    protected void changeUiToError() { show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    private void show(int top, int bottom, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
    }

    private void collect(View view, Map<String, View> views) {
        if (view != this && view.getId() != NO_ID) {
            try {
                views.putIfAbsent(getResources().getResourceEntryName(view.getId()), view);
            } catch (Resources.NotFoundException e) {
                // an id made at run time: not one of the layout's names
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static <T extends View> T find(Map<String, View> views, String name, Class<T> type, T fallback) {
        View view = views.get(name);
        return type.isInstance(view) ? type.cast(view) : fallback;
    }
}
