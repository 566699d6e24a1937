/*
 * Scanner overlay that darkens everything around a centred square window and outlines it.
 * onMeasure derives the square's side from the width times proportion and fills five Rect fields.
 * onDraw paints four mask rectangles, a thin white frame and four thicker edge lines whose colour
 * follows the static bFocused flag. Geometry is recomputed only in onMeasure, so a setProportion
 * change shows after the next layout pass.
 */
package com.gardalor.wisdommanage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.gardalor.wisdommanage.R;

/**
 * 扫描查找自定义View
 */
public class FinderView extends View {
    private static final long ANIMATION_DELAY = 30;
    private Rect bottomRect = new Rect();
    private Rect leftRect = new Rect();
    private int leftWidth;
    private Paint linerPaint;
    private Paint finderMaskPaint;
    private Paint framePaint;
    private int measureedHeight;
    private int measureedWidth;
    private int middleHeight;
    private Rect middleRect = new Rect();
    private double proportion = 0.8D;
    private Rect rightRect = new Rect();
    private int topHeight;
    private Rect topRect = new Rect();

    /**
     * Static, so one value is shared by every FinderView; onDraw reads it on each draw and makes
     * the edge lines green when it is true, grey otherwise.
     */
    public static boolean bFocused=false;
    private Paint idcardPaint;  //身份证
    public FinderView(Context context) {
        super(context);
        init(context);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The four masks tile the area outside the square: top and bottom span the full width,
        // left and right only the square's height.
        canvas.drawRect(this.leftRect, this.finderMaskPaint);
        canvas.drawRect(this.topRect, this.finderMaskPaint);
        canvas.drawRect(this.rightRect, this.finderMaskPaint);
        canvas.drawRect(this.bottomRect, this.finderMaskPaint);
        canvas.drawRect(this.middleRect, this.framePaint); //中间框线

        // 左侧竖线
        if(bFocused) {
            linerPaint.setColor(0xFF00FF00);
        }else {
            linerPaint.setColor(0xFF888888);
        }
        // The edge lines are drawn over the frame rectangle at the same coordinates, with a 3 px
        // stroke.
        canvas.drawLine(
                this.leftWidth, this.topHeight,
                this.leftWidth, this.middleHeight + this.topHeight, linerPaint);
        // 底部横线
        canvas.drawLine(
                this.leftWidth, this.topHeight + this.middleHeight,
                this.measureedWidth - this.leftWidth,
                this.topHeight + this.middleHeight, linerPaint);
        // 顶部横线
        canvas.drawLine(this.leftWidth, this.topHeight,
                this.measureedWidth - this.leftWidth, this.topHeight, linerPaint);
        // 右侧竖线
        canvas.drawLine(this.measureedWidth - this.leftWidth,
                this.topHeight,
                this.measureedWidth - this.leftWidth,
                this.topHeight + this.middleHeight, linerPaint);
    }

    /**
     * 初始化组件
     *
     */
    private void init(Context context) {
        // The mask colour is read from a colour resource once, at construction.
        final int mMaskColor = context.getResources().getColor(R.color.transparent);

        // 遮罩层Paint
        finderMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        finderMaskPaint.setColor(mMaskColor);
        // 中间边框Paint
        framePaint = new Paint();

        framePaint.setAntiAlias(true);
        framePaint.setDither(true);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(0.3f);
        framePaint.setStyle(Paint.Style.STROKE);
// 左右线Paint
        linerPaint = new Paint();
        linerPaint.setAntiAlias(true);
        linerPaint.setDither(true);
        linerPaint.setColor(0xFF00FF00);
        linerPaint.setStrokeWidth(3);
        linerPaint.setStyle(Paint.Style.FILL);
        // 为了绘制身份证的位置效果
        idcardPaint = new Paint();
        idcardPaint.setAntiAlias(true);
        idcardPaint.setDither(true);
        idcardPaint.setColor(0xFF00FF00);
        idcardPaint.setStrokeWidth(0.3f);
        idcardPaint.setStyle(Paint.Style.STROKE);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measureedWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.measureedHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The square's side comes from the width alone: a width of 1000 and proportion 0.8 give
        // 800.
        this.middleHeight =    //width & height 的比值，默认是 0.8
                (int) (this.measureedWidth * this.proportion);
        // Centres the square: with height 1600 and width 1000, topHeight is 400 and leftWidth is
        // 100, so middleRect is (100, 400, 900, 1200). topHeight goes negative if the view is
        // shorter than the square.
        this.topHeight = ((this.measureedHeight - this.middleHeight) / 2);
        this.leftWidth = ((this.measureedWidth - this.middleHeight) / 2);

        this.middleRect.set(
                this.leftWidth, this.topHeight,
                this.measureedWidth - this.leftWidth, this.topHeight + this.middleHeight);
        this.topRect.set(
                0, 0,
                this.measureedWidth,
                this.topHeight);
        this.leftRect.set(
                0, this.topHeight,
                this.leftWidth, this.topHeight + this.middleHeight);
        this.rightRect.set(
                this.measureedWidth - this.leftWidth,
                this.topHeight,
                this.measureedWidth,
                this.topHeight + this.middleHeight);
        // The bottom mask runs from the square's lower edge to the full measured height.
        this.bottomRect.set(0, this.topHeight + this.middleHeight,
                this.measureedWidth, this.measureedHeight);
    }
}
