// Stand-in for CircleProgressView (at.grabner.circleprogress) written for this project, not the library's code.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise from the top to value/100, with the value as a percentage inside. */
public class CircleProgressView extends View {
    /**
     * The maximum is fixed at 100 in this stub, while the library's view lets it be set with
     * setMaxValue, so values here are always read as percentages of 100.
     */
    private static final float MAX_VALUE = 100f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int[] mBarColors = {Color.rgb(0x4A, 0xA3, 0xDF)};
    private float mValue;
    private boolean mShowTextWhileSpinning;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept for the spinning mode, which this stand-in does not have. */
    public void setShowTextWhileSpinning(boolean show) {
        mShowTextWhileSpinning = show;
    }

    /** The ring is drawn in the first colour given. */
    public void setBarColor(int... colors) {
        if (colors.length > 0) mBarColors = colors;
        invalidate();
    }

    public void setValue(float value) {
        if (mAnimator != null) mAnimator.cancel();
        mValue = value;
        invalidate();
    }

    public void setValueAnimated(float value, long durationMillis) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mValue, value).setDuration(durationMillis);
        mAnimator.addUpdateListener(a -> {
            mValue = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 10f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2f;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.argb(40, 0, 0, 0));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(mBarColors[0]);
        canvas.drawArc(mRect, -90f, 360f * Math.max(0f, Math.min(mValue, MAX_VALUE)) / MAX_VALUE, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBarColors[0]);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 4f);
        canvas.drawText(Math.round(mValue) + "%", cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
    }
}
