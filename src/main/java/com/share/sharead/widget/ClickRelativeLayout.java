/*
 * A RelativeLayout that, on a single tap anywhere inside it, runs its own click listener and then
 * its parent's. The detector is fed from dispatchTouchEvent instead of onTouchEvent, so it sees
 * every event sent to this layout, even events a child goes on to consume.
 */
package com.share.sharead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ClickRelativeLayout extends RelativeLayout {
    public ClickRelativeLayout(Context context) {
        super(context);
    }

    public ClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // callOnClick only invokes the attached listener, if there is one, unlike
            // performClick, which also does the usual click actions.
            ClickRelativeLayout.this.callOnClick();
            ViewGroup parent = (ViewGroup) getParent();
            parent.callOnClick();
            // The return value has no effect, because dispatchTouchEvent discards what the
            // detector returns.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
            return false;
        }
    });

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Normal dispatch always follows, so children still receive their touches.
        return super.dispatchTouchEvent(event);
    }
}
