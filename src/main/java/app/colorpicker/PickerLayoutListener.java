/*
 * Runs once after the picker's layout is first measured. It places the hue cursor and the target,
 * then unregisters itself so that later layout passes don't call it again.
 */
package app.colorpicker;

import android.view.View;
import android.view.ViewTreeObserver;

public class PickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ColorPickerDialog picker;
    public final View view;

    public PickerLayoutListener(ColorPickerDialog picker, View view) {
        this.picker = picker;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {

        picker.positionHueCursor();
        picker.positionTarget();


        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
