/*
 * Draws a grey full ring and, on top of it, an arc in the main colour that sweeps mProgress
 * percent of 360°, starting from the top. Both paints share a 4 dp stroke. onDraw fits the largest
 * square into the padded area, centres it, and insets the oval by half the stroke. setProgress
 * stores the value and invalidates the view so it is drawn again.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.calnovo.shw.R;

/**
 * 圆环进度（百分比，从顶部顺时针）
 */
public class CircularProgressView extends View {

    private Paint mBackPaint;
    private Paint mProgPaint;
    private RectF mRectF = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = DensityUtils.dp2px(context, 4);

        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(strokeWidth);
        mBackPaint.setColor(Color.parseColor("#E5E5E5"));

        mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeWidth(strokeWidth);
        // Round caps give the progress arc rounded ends; the grey ring is a closed circle and
        // needs none.
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(ContextCompat.getColor(context, R.color.colorMain));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so without this half-width inset the outer half of the
        // ring would be clipped at the view edge.
        float half = mBackPaint.getStrokeWidth() / 2;
        // For a 200×100 px view with no padding, size is 100, left is 50 and top is 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRectF.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // In canvas angles, -90° is the top of the circle and angles grow clockwise; a progress of
        // 25 gives a 90° sweep.
        canvas.drawArc(mRectF, -90, 360f * mProgress / 100, false, mProgPaint);
    }

    /**
     * @param progress 0-100
     * @param animTime 动画时长（毫秒），调用方只传0：不要动画
     */
    public void setProgress(int progress, long animTime) {
        mProgress = progress;
        // invalidate schedules onDraw, which reads mProgress.
        invalidate();
    }
}
