/*
 * SwipeRefreshLayout that stops intercepting once a gesture moves sideways, so children can keep
 * horizontal drags. A down event records x and clears the flag. Each move compares the total x
 * travel since that down against the touch slop. Once the slop is exceeded, the flag stays set
 * until the next down.
 */
package it.bratetro.winetplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    /**
     * Updated only on down, so travel is measured from the gesture start.
     */
    private float lastTouchX;
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean interceptMove(MotionEvent ev) {

        // With a slop of 8: after a down at 100, a move to 106 defers to super. A move to 110 sets
        // the flag, and a move back to 101 still returns false.
        if (!horizontalDrag && !isHorizontalMove(ev)) {

            return super.onInterceptTouchEvent(ev);
        } else {

            horizontalDrag = true;
            return false;
        }
    }

    private void recordDownPosition(MotionEvent ev) {

        lastTouchX = ev.getX();
        horizontalDrag = false;
    }

    private boolean isHorizontalMove(MotionEvent ev) {

        return Math.abs(ev.getX() - lastTouchX) > touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                recordDownPosition(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return interceptMove(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }
}
