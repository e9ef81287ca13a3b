// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) written for this project, not the library's code.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * A player view that keeps its video address, title and playback state. It decodes nothing: a
 * started video counts as playing at once.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    // The constructors run init() before subclass fields are initialised, so fields set there have
    // no initialisers, here and in the subclasses.
    protected Context mContext;
    protected boolean mIfCurrentIsFullscreen;
    protected int mCurrentState;
    protected String mUrl;
    protected String mTitle;
    private long mLastRxBytes;
    private long mLastRxTime;
    private long mNetSpeed;

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Inflates the layout named by getLayoutId() into this view. */
    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    /** Takes the video to play; false if the address is empty. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return !TextUtils.isEmpty(url);
    }

    /** Starts the video: preparing, then playing; with no address the error state. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Stops playback: back to the normal state. */
    public void release() {
        if (mCurrentState != CURRENT_STATE_NORMAL) setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) {
            GSYVideoManager.setCurrent(this);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Bytes per second received by the app, from the system's traffic counters, over at least half a second. */
    public long getNetSpeed() {
        long now = SystemClock.elapsedRealtime();
        if (mLastRxTime == 0 || now - mLastRxTime >= 500) {
            long rx = TrafficStats.getUidRxBytes(Process.myUid());
            mNetSpeed = rx < 0 || mLastRxTime == 0 || now == mLastRxTime
                    ? 0 : Math.max(0, (rx - mLastRxBytes) * 1000 / (now - mLastRxTime));
            mLastRxBytes = rx;
            mLastRxTime = now;
        }
        return mNetSpeed;
    }

    public String getNetSpeedText() {
        return CommonUtil.getTextSpeed(getNetSpeed());
    }

    /** The activity the player is shown in, or its own context if it has none. */
    public Context getActivityContext() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }
}
