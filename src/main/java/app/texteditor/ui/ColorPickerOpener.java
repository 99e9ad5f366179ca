/*
 * Opens the colour picker, seeded with the activity's fav_color2. On OK, it clears the swatch
 * selection by setting it to 500, then passes the chosen colour to applyTextColor with 1.
 */
package app.texteditor.ui;

import android.view.View;

import app.colorpicker.ColorPickerDialog;
import com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule.TextActivity;

public class ColorPickerOpener implements View.OnClickListener {

    public final TextActivity activity;

    public ColorPickerOpener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        new ColorPickerDialog(activity, activity.fav_color2, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void saveSettings(int color) {
                activity.colorAdapter.setSelectedPosition(500);
                activity.applyTextColor(color, 1);
            }
        }).dialog.show();
    }
}
