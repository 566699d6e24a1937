/*
 * Draws a round check box and keeps its checked state. A click reaches onClick, which calls
 * toggle, which flips the state through setChecked. Within this class, setChecked is the only
 * place that stores mChecked, asks for a redraw and notifies the listener. onMeasure asks for a 20
 * dp square, and onDraw paints from mChecked alone, so the picture follows the stored state.
 */
package com.gardalor.wisdommanage.view.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框. A tap toggles it; the listener hears every change of state.
 */
public class SmoothCheckBox extends View implements View.OnClickListener {

    private static final int DEFAULT_SIZE_DP = 20;
    private static final int COLOR_CHECKED = Color.parseColor("#3A8CFF");
    private static final int COLOR_UNCHECKED = Color.parseColor("#DFDFDF");

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so setting another click listener from outside would
        // stop taps from toggling it.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Redraws and tells the listener only when the state really changes.
     */
    public void setChecked(boolean checked) {
        // Returning early also means a listener that calls setChecked with the value it was just
        // given does not recurse.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2.0 the wanted size is 40 px. resolveSize takes the spec's size under
        // EXACTLY, the smaller of 40 and the limit under AT_MOST, and 40 under UNSPECIFIED.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * Checked: a filled circle with a white tick. Unchecked: a grey ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets both the circle and the stroke, so a non-square view draws a
        // centred circle. A 48 px side gives a 4 px stroke.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = size / 12f;
        mPaint.setStrokeWidth(stroke);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, size / 2f, mPaint);
            mTick.reset();
            // The tick points are fractions of the size measured from the centre. For a size of
            // 48, the tick runs from (cx-12, cy) down to (cx-3.36, cy+8.64), then up to (cx+12,
            // cy-8.16).
            mTick.moveTo(cx - size * 0.25f, cy);
            mTick.lineTo(cx - size * 0.07f, cy + size * 0.18f);
            mTick.lineTo(cx + size * 0.25f, cy - size * 0.17f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(COLOR_UNCHECKED);
            // The radius is pulled in by half the stroke because the stroke is centred on the
            // radius; this keeps the ring inside the view. The filled circle needs no such inset.
            canvas.drawCircle(cx, cy, size / 2f - stroke / 2f, mPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
