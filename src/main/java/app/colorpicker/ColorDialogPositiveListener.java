/*
 * Handles the picker dialog's OK button: builds the colour from the picker's current hue,
 * saturation, value and alpha, and hands it to the caller's saveSettings.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class ColorDialogPositiveListener implements DialogInterface.OnClickListener {

    public final ColorPickerDialog picker;

    public ColorDialogPositiveListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ColorPickerDialog.ColorPickerListener listener = picker.listener;


        // With a null listener, pressing OK delivers nothing.
        if (listener != null) {

            int color = ColorPickerDialog.getCurrentColor(picker);
            listener.saveSettings(color);

        }
    }
}
