/*
 * Carries the TextActivity into ColorTouchListener, which casts its listener to this class to
 * reach the activity's item array and applyTextColor.
 */
package app.texteditor.ui;

import com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule.TextActivity;

public class TextActivityColorCallback implements ColorTouchListener.ColorSelectedListener {

    public final TextActivity activity;

    public TextActivityColorCallback(TextActivity activity) {
        this.activity = activity;
    }


}
