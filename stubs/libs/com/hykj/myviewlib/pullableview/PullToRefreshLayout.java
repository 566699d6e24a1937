// Stand-in for myviewlib pullableview (com.hykj.myviewlib.pullableview): our own code written from the app's calls.
package com.hykj.myviewlib.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for PullToRefreshLayout of the myviewlib library (com.hykj.myviewlib.pullableview),
 * which the Maven registry does not serve. A container for one content view given in XML (a
 * PullableRecyclerView in the app). Dragging down while the content is at its top, or up while it
 * is at its bottom, moves the content and shows a small text indicator made here; released past
 * the indicator height it calls {@link OnPullListener#onRefresh} or
 * {@link OnPullListener#onLoadMore} and holds until {@link #refreshFinish(int)} or
 * {@link #loadmoreFinish(int)}.
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Results passed to refreshFinish / loadmoreFinish.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int IDLE = 0;
    private static final int PULLING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;

    /**
     * Told when the user releases a pull past the indicator height.
     */
    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;
    private int state = IDLE;
    /**
     * 1 while pulling down, -1 while pulling up.
     */
    private int direction;
    private float downY;
    /**
     * How far the content is moved: above 0 pulled down, below 0 pulled up.
     */
    private float offset;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
        setOffset(0);
    }

    private TextView indicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * Ends a refresh: the header shows the result for a moment, then slides away. Does nothing when
     * no refresh is running.
     */
    public void refreshFinish(int result) {
        if (state != REFRESHING) {
            return;
        }
        header.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * Ends a load-more the same way {@link #refreshFinish(int)} ends a refresh.
     */
    public void loadmoreFinish(int result) {
        if (state != LOADING) {
            return;
        }
        footer.setText(result == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = IDLE;
                animateTo(0);
            }
        }, 500);
    }

    /**
     * The one child that is not an indicator.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == PULLING || startPull(ev.getY())) {
                    float distance = (ev.getY() - downY) / 2;
                    setOffset(direction > 0 ? Math.max(0, distance) : Math.min(0, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a pull when the finger has moved past the touch slop towards an enabled direction in
     * which the content cannot scroll any further.
     */
    private boolean startPull(float y) {
        View content = content();
        if (state != IDLE || content == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && pullDownEnable && !content.canScrollVertically(-1)) {
            direction = 1;
        } else if (dy < -touchSlop && pullUpEnable && !content.canScrollVertically(1)) {
            direction = -1;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        downY = y;
        state = PULLING;
        return true;
    }

    private void release() {
        if (offset >= indicatorHeight) {
            state = REFRESHING;
            header.setText("正在刷新...");
            animateTo(indicatorHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (offset <= -indicatorHeight) {
            state = LOADING;
            footer.setText("正在加载...");
            animateTo(-indicatorHeight);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            state = IDLE;
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Moves the content by the given distance, with the header just above it and the footer just
     * below it; at 0 both indicators lie outside the layout and are clipped.
     */
    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value - indicatorHeight);
        footer.setTranslationY(value + indicatorHeight);
        if (state == PULLING) {
            header.setText(value >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
            footer.setText(-value >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
    }
}
