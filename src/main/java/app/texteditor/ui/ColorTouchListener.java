/*
 * Catches single taps on the colour list. It parses the tapped entry of the activity's item array
 * and passes the colour to applyTextColor. The gesture detector only reports single-tap lifts, and
 * interception always returns false, so the list keeps scrolling and the rows still receive their
 * own clicks.
 */
package app.texteditor.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule.TextActivity;

public class ColorTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    /**
     * Must be a TextActivityColorCallback, because onInterceptTouchEvent casts it to reach the
     * activity.
     */
    public ColorSelectedListener selectedListener;

    public interface ColorSelectedListener {
    }

    public ColorTouchListener(Context context,
                              final ColorSelectedListener selectedListener) {

        this.selectedListener = selectedListener;

        // Returning true here makes onTouchEvent report true on the lift of a tap, not on the down
        // or during a drag.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        float eventX = e.getX();
        float eventY = e.getY();

        View childView = rv.findChildViewUnder(eventX, eventY);

        if (childView != null &&
                selectedListener != null &&
                gestureDetector.onTouchEvent(e)) {

            // The position indexes activity.item, so that array must follow the adapter's order.
            int position = rv.getChildAdapterPosition(childView);
            TextActivity activity = ((TextActivityColorCallback) selectedListener).activity;
            activity.applyTextColor(Color.parseColor(activity.item[position]), 1);
        }

        // Never intercepts, so the tap also reaches the row's own click listener.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
