/*
 * A RecyclerView that passes a single tap on the list to its parent's click listener, so tapping
 * the list acts like tapping the view that holds it. Every event reaching onTouchEvent goes first
 * to a GestureDetector and then to the normal RecyclerView handling, so scrolling keeps working.
 */
package com.share.sharead.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class ClickRecyclerView extends RecyclerView {
    public ClickRecyclerView(Context context) {
        super(context);
    }

    public ClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Built in a field initializer, which runs after the superclass constructor, so getContext()
     * already returns the view's context here.
     */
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
            ViewGroup parent = (ViewGroup) getParent();
            parent.callOnClick();

            return false;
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
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored and super always receives the event, so the detector
        // only observes and never blocks scrolling or item clicks.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


}
