/*
 * Colours are fixed and attrs unread here; the library view takes its colours and start angle from
 * XML attributes.
 */
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the sector progress view: a grey disc with a filled pie sector, clockwise from the
 * top, covering the set percentage.
 */
public class SectorProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFE0E0E0);
        sectorPaint.setColor(0xFFFF4081);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        oval.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.drawOval(oval, backgroundPaint);
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(100, percent)) / 100, true, sectorPaint);
    }
}
