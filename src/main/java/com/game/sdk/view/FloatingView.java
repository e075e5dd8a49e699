/*
 * Draggable floating icon in its own window, whose position lives in the WindowManager layout
 * params rather than in view coordinates. Touch down stops any snap or fade and shows the icon
 * fully. Dragging moves the window within the vertical bounds. Release snaps it to the nearer side
 * edge through FloatingMoveTask and, after hideDelay ms, dims it through FloatingFadeTask.
 * setAlpha also switches the window between touchable and not touchable, so touches pass through a
 * fully hidden icon.
 */
package com.game.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.ui.SplashUI;

public class FloatingView extends FrameLayout {

    /**
     * Gap in pixels kept between the snapped icon and the screen edge.
     */
    public static final int MARGIN_EDGE = 10;
    /**
     * Milliseconds after a snap or resetAlpha before the icon dims to 30%.
     */
    int hideDelay = 5000;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    private ImageView iconView;
    private FloatingMoveTask moveTask;
    private FloatingFadeTask fadeTask;
    private OnClickListener clickListener;
    private int statusBarHeight;
    private int maxY;
    private int edgeMaxX;
    private long pressTime;
    private boolean nearestLeft;
    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;

    /**
     * Only this constructor sets windowManager and layoutParams; the others leave them null, and
     * getX, getY and setAlpha depend on them.
     */
    public FloatingView(Context context, WindowManager windowManager, WindowManager.LayoutParams params) {
        this(context, null);
        this.windowManager = windowManager;
        this.layoutParams = params;
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        nearestLeft = false;
        inflate(context, SdkUtil.getLayoutId(context, "game_sdk_view_floating"), this);
        iconView = (ImageView) SdkUtil.findChildView(this, "game_sdk_floating_icon");
        fadeTask = new FloatingFadeTask(this);
        moveTask = new FloatingMoveTask(this);
        statusBarHeight = SdkUtils.getStatusBarHeight(getContext());
        setClickable(true);
        // This runs during construction, when getWidth() is normally still 0, so the bounds are
        // worked out again on each touch down and each configuration change.
        updateBounds();
        SplashUI.loadImageUnscaled(iconView, "flyMeUrl");
    }

    private void updateBounds() {
        // The largest x that keeps the icon on screen; a screen width of 1080 and a view width of
        // 150 give 930.
        edgeMaxX = SdkUtils.getScreenWidth(getContext()) - getWidth();
        maxY = SdkUtils.getScreenHeight(getContext());
    }

    public float getAlpha() {
        return iconView.getAlpha();
    }

    /**
     * Overridden to return the window position, which the drag, the snap and the move animation
     * all use.
     */
    public float getX() {
        return layoutParams.x;
    }

    public float getY() {
        return layoutParams.y;
    }

    public void hideAlpha() {
        fadeTask.cancelFade();
        setAlpha(0.0F);
    }

    public void moveToEdge() {
        // Uses integer half of edgeMaxX. With edgeMaxX 930, x 400 is below 465 and snaps left to
        // 10, while x 500 snaps right to 920.
        nearestLeft = getX() < edgeMaxX / 2;
        moveToEdge(nearestLeft);
    }

    public void moveToEdge(boolean toLeft) {
        // The target is MARGIN_EDGE px in from either edge, and y is kept.
        float targetX = toLeft ? MARGIN_EDGE : edgeMaxX - MARGIN_EDGE;
        moveTask.moveTo(targetX, getY());
        fadeTask.cancelFade();
        // Any earlier pending fade is removed first, so only one dim is scheduled.
        fadeTask.handler.postDelayed(fadeTask, hideDelay);
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBounds();
        // After a rotation the bounds are refreshed and the icon stays on the side it was on.
        moveToEdge(nearestLeft);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        } else if (getAlpha() == 0.0F) {
            // A fully hidden icon takes no part in drag or click handling.
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = getX();
                    downY = getY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    pressTime = System.currentTimeMillis();
                    updateBounds();
                    clearAnimation();
                    setAlpha(1.0F);
                    moveTask.handler.removeCallbacks(moveTask);
                    fadeTask.cancelFade();
                    break;
                case MotionEvent.ACTION_UP:
                    moveToEdge();
                    // A click is decided by press time alone: a release within 150 ms counts
                    // however far the icon moved, and the icon still snaps to an edge first.
                    if (System.currentTimeMillis() - pressTime < 150L && clickListener != null) {
                        clickListener.onClick(this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new position is the start position plus the finger's raw movement. A
                    // start y of 100 with raw y going from 500 to 450 gives 50, which is raised to
                    // the status bar height if that is larger.
                    float newX = downX + event.getRawX() - downRawX;
                    float newY = downY + event.getRawY() - downRawY;
                    if (newY < statusBarHeight) {
                        newY = statusBarHeight;
                    }

                    // Keeps the bottom of the icon on screen; x is not limited during the drag,
                    // and the snap on release brings it back.
                    if (newY > maxY - getHeight()) {
                        newY = maxY - getHeight();
                    }

                    layoutParams.x = (int) newX;
                    layoutParams.y = (int) newY;
                    windowManager.updateViewLayout(this, layoutParams);
            }

            // Every event is consumed, so clicks reach the listener only through the direct call
            // on ACTION_UP.
            return true;
        }
    }

    public void resetAlpha() {
        setAlpha(1.0F);
        fadeTask.cancelFade();
        fadeTask.handler.postDelayed(fadeTask, hideDelay);
    }

    /**
     * Overrides View.setAlpha to change only the icon image. Values other than 0 and 1, such as
     * the 0.3 dim, leave the window flags as they are.
     */
    public void setAlpha(float alpha) {
        setClickable(alpha != 0.0F);
        iconView.setAlpha(alpha);
        if (alpha == 0.0F) {
            // Replaces all flags with not touchable, so touches reach whatever lies beneath the
            // window.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            windowManager.updateViewLayout(this, layoutParams);
        } else if (alpha == 1.0F) {
            // Restores the flags that addFloatingView set up.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowManager.updateViewLayout(this, layoutParams);
        }

    }

    public void setNearestLeft(boolean left) {
        nearestLeft = left;
    }

    /**
     * The listener is also kept here because onTouchEvent never passes events to the superclass
     * and calls the listener itself.
     */
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }
}
