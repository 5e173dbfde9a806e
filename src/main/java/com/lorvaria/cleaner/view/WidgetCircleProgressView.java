package com.lorvaria.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 桌面小部件用的圆环进度：灰色底环 + 渐变进度弧，可选中间百分比文字
 */
public class WidgetCircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int defaultSize;
    private int[] colors = {Color.BLUE, Color.BLUE};
    private boolean withText = true;
    private int progress;

    public WidgetCircleProgressView(Context context) {
        this(context, null);
    }

    public WidgetCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = (int) (88 * density);
        float stroke = 8 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFE8EBF2);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(0xFF333333);
    }

    public void setWithText(boolean withText) {
        this.withText = withText;
        invalidate();
    }

    public void setProgressColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        progressPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null));
        canvas.save();
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        canvas.drawArc(oval, 0, 360f * progress / 100, false, progressPaint);
        canvas.restore();
        if (withText) {
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
        }
    }
}
