// Stand-in for ENViews (moe.codeest.enviews) written for this project, not the library's code.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A round play button: a triangle while paused, two bars while playing. */
public class ENPlayView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mPlaying;

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Here play() and pause() only switch the shape and redraw at once, while the ENViews view
     * animates between its two shapes.
     */
    public void play() {
        mPlaying = true;
        invalidate();
    }

    public void pause() {
        mPlaying = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 12f);
        canvas.drawCircle(cx, cy, r * 0.9f, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        if (mPlaying) {
            canvas.drawRect(cx - r * 0.35f, cy - r * 0.4f, cx - r * 0.1f, cy + r * 0.4f, mPaint);
            canvas.drawRect(cx + r * 0.1f, cy - r * 0.4f, cx + r * 0.35f, cy + r * 0.4f, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(cx - r * 0.25f, cy - r * 0.4f);
            mPath.lineTo(cx + r * 0.45f, cy);
            mPath.lineTo(cx - r * 0.25f, cy + r * 0.4f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
