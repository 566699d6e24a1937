/*
 * Side-drawer container holding a main view and a menu view, both added as children in the
 * constructor. The menu is laid out just left of the visible area, and opening means scrolling the
 * whole group to a negative x equal to the menu's width. Touch handling follows a horizontal drag
 * at half speed, then on release chooses to open or close. smoothScrollto animates there with a
 * Scroller that computeScroll drives frame by frame. The listener hears open or close only when
 * isOpen actually changes.
 */
package com.gardalor.wisdommanage.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑Layout
 */



public class BroadSideView extends ViewGroup {
    private static final String TAG = BroadSideView.class.getName();
    /**
     * downX is where the current gesture began, and mMostRecentX is the last move position, used
     * for step-by-step scrolling.
     */
    private int downX;
    private int mMostRecentX;
    private Scroller mScroller;
    private View mainView;
    private View menu;
    private boolean isOpen = false;
    private OnSlidingMenuListener onSlidingMenuListener;
    private Scroll_State state;

    private enum Scroll_State {
        Scroll_to_Open,Scroll_to_Close
    }

    public BroadSideView(Context context, View mainView, View menu) {
        super(context);
        setMainView(mainView);
        setMenu(menu);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        // The main view fills the group, while the menu spans negative x and stays off screen
        // until the scroll offset turns negative.
        mainView.layout(0, 0, r - l, b1 - t);
        menu.layout(-menu.getMeasuredWidth(),0,0,b1 - t);

    }

    public void setMainView(View view) {
        this.mainView = view;
        addView(view);
    }

    public void setMenu(View view) {
        this.menu = view;
        addView(view);
    }
/**
 * Set during a qualifying drag and cleared on down and up, so events are taken from children only
 * in the middle of a drag.
 */
boolean is_intercept=false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return is_intercept;
    }

    @Override
    protected void onMeasure(int i, int i1) {
        super.onMeasure(i, i1);
        mainView.measure(i, i1);
        // Subtracting 150 from the packed measure spec lowers its size part by 150 px and keeps
        // its mode when that size is at least 150, so the menu is measured narrower than the
        // parent.
        menu.measure(i-150, i1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getX();
                    // Positive when the finger moves left; scrollBy with a negative value shifts
                    // the content right and reveals the menu.
                    int deltaX = mMostRecentX - x;

                    if ((!isOpen && downX - x < 0) || (isOpen && downX - x > 0)) { //侧边栏拉开或关闭
                        is_intercept=true;
                        // Scrolling by half the step makes the content move at half the finger's
                        // speed.
                        this.scrollBy(deltaX/2, 0);
                    }
                    mMostRecentX = x;
                    break;
                case MotionEvent.ACTION_DOWN:
                    is_intercept=false;
                    mMostRecentX = (int) event.getX();
                    downX = (int) event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    is_intercept=false;
                    int x1 = (int) event.getX();
                    int deltaX1=x1-downX;
                    if (!isOpen) {
                        // With a 300 px menu, a closed drawer opens when the finger ends more than
                        // 100 px right of where it went down.
                        if (deltaX1 > menu.getMeasuredWidth() / 3) {
                            state=Scroll_State.Scroll_to_Open;
                        } else {
                            state=Scroll_State.Scroll_to_Close;
                        }
                    } else {
                        // When the drawer is open, only a gesture that starts over the menu can
                        // keep it open, and it closes if dragged more than a third of the menu
                        // width to the left. A touch that starts right of the menu always closes
                        // it.
                        if (downX < this.menu.getMeasuredWidth()) {
                            if (deltaX1< -menu.getMeasuredWidth() / 3) {
                                state=Scroll_State.Scroll_to_Close;
                            } else {
                                state=Scroll_State.Scroll_to_Open;
                            }
                        } else {
                            state=Scroll_State.Scroll_to_Close;
                        }

                    }

                    smoothScrollto();

                    return true;
                default:
            }
        }
        return super.onTouchEvent(event);
    }

    private void smoothScrollto() {
        int currentScrollX = getScrollX();
        switch (state){
            case Scroll_to_Open:
                // Targets scrollX equal to minus the menu width: with a 300 px menu and scrollX at
                // -120, delta is -180, so the scroll ends at -300.
                int delta = -currentScrollX-menu.getMeasuredWidth();
                mScroller.startScroll(currentScrollX, 0, delta, 0, 500);
                if (onSlidingMenuListener != null && !isOpen) {
                    onSlidingMenuListener.open();
                }
                isOpen = true;
                break;
            case Scroll_to_Close:
                // Closing always brings scrollX back to 0.
                int delta2 = -currentScrollX;
                mScroller.startScroll(currentScrollX, 0, delta2, 0, 500);
                if (onSlidingMenuListener != null && isOpen) {
                    onSlidingMenuListener.close();
                }
                isOpen = false;
                break;
                default:
                    break;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
        }
        // invalidate sits outside the check, so each pass requests another draw.
        invalidate();
    }

    /**
     * Programmatic open, using the same animation and listener rule as a released drag.
     */
    public void open() {
        state=Scroll_State.Scroll_to_Open;
        smoothScrollto();
    }

    public void close() {
        state=Scroll_State.Scroll_to_Close;
        smoothScrollto();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOnSlidingMenuListener(OnSlidingMenuListener onSlidingMenuListener) {
        this.onSlidingMenuListener = onSlidingMenuListener;
    }

    public interface OnSlidingMenuListener {
        void open();

        void close();
    }
}
