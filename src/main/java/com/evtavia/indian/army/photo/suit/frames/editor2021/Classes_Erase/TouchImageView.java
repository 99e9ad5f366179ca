package com.evtavia.indian.army.photo.suit.frames.editor2021.Classes_Erase;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Draws its bitmap through a Matrix. It starts at zoom 1 with no translation, so a bitmap pixel
 * equals a view pixel until the user zooms. Two fingers pinch to zoom and drag to pan; one finger
 * drags the image only while pan is on.
 */
public class TouchImageView extends ImageView {

    public Matrix matrix = new Matrix();
    public boolean pan = true;
    /** Centre of the fingers down and their summed distance from it, at the last event. */
    public PointF centre = new PointF();
    public float spread;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    public float getCurrentZoom() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float lastX = centre.x;
            float lastY = centre.y;
            float lastSpread = spread;
            grip(event, -1);
            if (event.getPointerCount() > 1 || pan) {
                matrix.postTranslate(centre.x - lastX, centre.y - lastY);
                if (event.getPointerCount() > 1 && lastSpread > 0 && spread > 0) {
                    float scale = spread / lastSpread;
                    matrix.postScale(scale, scale, centre.x, centre.y);
                }
                setImageMatrix(matrix);
            }
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            grip(event, -1);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // The next move is measured from the fingers that stay down.
            grip(event, event.getActionIndex());
        }
        return true;
    }

    /** Takes the centre and spread of the fingers down, leaving out the pointer at index skip. */
    public void grip(MotionEvent event, int skip) {
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        centre.set(x / count, y / count);
        spread = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                spread += (float) Math.hypot(event.getX(i) - centre.x, event.getY(i) - centre.y);
            }
        }
    }
}
