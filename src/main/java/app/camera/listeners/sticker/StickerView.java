package app.camera.listeners.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

/**
 * A sticker that fills its parent and draws its bitmap through matrix, centred at first. In edit
 * mode it draws a frame, a delete handle on the top-left corner and a scale/rotate handle on the
 * bottom-right corner. It handles its own gestures; touches outside its bitmap and handles are
 * not consumed, so they reach the views below.
 */
public class StickerView extends View {

    /** Set by the owner; the view calls nothing on it. */
    public interface Listener {
    }

    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    public Listener operationListener;
    public final Bitmap deleteHandle, scaleHandle;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        scaleHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_scale);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        invalidate();
    }

    public void setOperationListener(Listener listener) {
        operationListener = listener;
    }

    /**
     * At most one sticker of a parent is in edit: this first takes edit mode off every sticker in
     * the same parent, then sets this one's. So setInEdit(false) on any of them clears them all.
     */
    public void setInEdit(boolean isInEdit) {
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof StickerView) {
                ((StickerView) child).inEdit = false;
                child.invalidate();
            }
        }
        inEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is usually set before the view is laid out: centre it once the size is known.
        if (oldw == 0 && oldh == 0 && bitmap != null) {
            setBitmap(bitmap);
        }
    }

    /** The bitmap's corners on the view: left-top, right-top, right-bottom, left-bottom. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    private boolean onHandle(Bitmap handle, float handleX, float handleY, float x, float y) {
        return Math.abs(x - handleX) <= handle.getWidth() / 2f && Math.abs(y - handleY) <= handle.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawBitmap(deleteHandle, c[0] - deleteHandle.getWidth() / 2f, c[1] - deleteHandle.getHeight() / 2f, null);
            canvas.drawBitmap(scaleHandle, c[4] - scaleHandle.getWidth() / 2f, c[5] - scaleHandle.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (inEdit && onHandle(deleteHandle, c[0], c[1], x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                if (inEdit && onHandle(scaleHandle, c[4], c[5], x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    setInEdit(true);
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // Turns and sizes around the bitmap's centre, so that the handle follows the
                    // finger.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    float oldDistance = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
                    float newDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    double degrees = Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    if (oldDistance > 0) {
                        matrix.postScale(newDistance / oldDistance, newDistance / oldDistance, centre[0], centre[1]);
                    }
                    matrix.postRotate((float) degrees, centre[0], centre[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }
}
