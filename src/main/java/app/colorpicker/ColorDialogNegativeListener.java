/*
 * Handles the picker dialog's Cancel button, registered by ColorPickerDialog; unlike the OK
 * handler it never calls saveSettings, so the caller's colour stays as it was.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class ColorDialogNegativeListener implements DialogInterface.OnClickListener {


    public final ColorPickerDialog picker;

    public ColorDialogNegativeListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ColorPickerDialog.ColorPickerListener listener = picker.listener;



        if (listener != null) {

        }
    }
}
