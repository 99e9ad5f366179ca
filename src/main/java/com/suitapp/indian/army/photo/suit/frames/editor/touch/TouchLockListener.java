package com.suitapp.indian.army.photo.suit.frames.editor.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the view follow the user: one finger drags it, two fingers pinch-scale it. Every touch
 * is consumed. Without this listener the view stays where it is.
 */
public class TouchLockListener implements View.OnTouchListener {

    /**
     * Finger position in the view's own coordinates. The view moves with the finger, so the
     * finger keeps this position while dragging.
     */
    public float lastX, lastY;
    public float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distances are measured on screen: view coordinates shrink as the view grows.
                startDistance = spacing(event) * view.getScaleX();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startDistance > 0) {
                        float scale = startScale * spacing(event) * view.getScaleX() / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setX(view.getX() + (event.getX() - lastX) * view.getScaleX());
                    view.setY(view.getY() + (event.getY() - lastY) * view.getScaleY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays carries on the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }

    public static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
