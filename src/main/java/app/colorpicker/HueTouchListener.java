/*
 * Turns touches on the hue strip into a hue. Each down, move or up event maps the touch height to
 * degrees and stores the result in the picker's hsv. It then redraws the square, the cursor, the
 * preview swatch and the overlay.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;

public class HueTouchListener implements View.OnTouchListener {

    public final ColorPickerDialog picker;

    public HueTouchListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_UP) {
            float y = event.getY();
            if (y < 0.f) y = 0.f;
            // A touch below the strip becomes a hue a hair above 0 rather than exactly 0, which
            // positionHueCursor would draw at the top.
            if (y > picker.hueView.getMeasuredHeight())
                y = picker.hueView.getMeasuredHeight() - 0.001f; // to avoid looping from end to start.
            // The top of the strip is 360 and the bottom is near 0: on a 360 px strip, y 90 gives
            // hue 270, and y 0 gives 360, which is folded to 0.
            float hue = 360.f - 360.f / picker.hueView.getMeasuredHeight() * y;
            if (hue == 360.f) hue = 0.f;
            picker.hsv[0] = hue;

            // update view
            picker.satBriSquare.setHue(picker.getHue());

            picker.positionHueCursor();
            picker.newColor.setBackgroundColor(ColorPickerDialog.getCurrentColor(picker));


            ColorPickerDialog.updateOverlay(picker);

            return true;
        }
        // Other actions, such as cancel, are not consumed.
        return false;
    }
}
