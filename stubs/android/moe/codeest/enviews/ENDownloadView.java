// Stand-in for ENViews (moe.codeest.enviews) written for this project, not the library's code.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The loading sign: a ring with a quarter marked. It is shown and hidden by its player. */
public class ENDownloadView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.85f;
        mPaint.setStrokeWidth(r / 8f);
        mPaint.setColor(Color.argb(90, 255, 255, 255));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90f, 90f, false, mPaint);
    }
}
