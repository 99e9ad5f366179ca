package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Maps a touch on the square to saturation (0 at the left, 1 at the right) and value (1 at the
 * top, 0 at the bottom). Touches outside the square are clamped to its edges.
 */
public class SatBriTouchListener implements View.OnTouchListener {

    public final ColorPickerDialog picker;

    public SatBriTouchListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_UP) {
            float width = picker.satBriSquare.getMeasuredWidth();
            float height = picker.satBriSquare.getMeasuredHeight();
            float x = Math.min(Math.max(event.getX(), 0.f), width);
            float y = Math.min(Math.max(event.getY(), 0.f), height);
            picker.hsv[1] = x / width;
            picker.hsv[2] = 1.f - y / height;

            // update view
            picker.positionTarget();
            picker.newColor.setBackgroundColor(ColorPickerDialog.getCurrentColor(picker));

            ColorPickerDialog.updateOverlay(picker);

            return true;
        }
        return false;
    }
}
