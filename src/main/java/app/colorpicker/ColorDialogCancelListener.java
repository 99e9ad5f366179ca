/*
 * Handles cancelling the colour picker's dialog, for example by a back press, and is registered by
 * ColorPickerDialog; it never calls saveSettings, so no colour is delivered.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class ColorDialogCancelListener implements DialogInterface.OnCancelListener {

    public final ColorPickerDialog picker;

    public ColorDialogCancelListener(ColorPickerDialog picker) {
        this.picker = picker;
    }


    @Override
    public void onCancel(DialogInterface dialog) {

        ColorPickerDialog.ColorPickerListener listener = picker.listener;


        if (listener != null) {
        }
    }
}
