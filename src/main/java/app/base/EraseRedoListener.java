/*
 * Redo handler for the erase screen: it moves the last stroke and its width from the redo lists
 * back onto the undo lists, updates which buttons are enabled and redraws.
 */
package app.base;

import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.EraseImageActivity;

public class EraseRedoListener implements View.OnClickListener {

    public final EraseImageActivity activity;

    public EraseRedoListener(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int redoSize = activity.redoPaths.size();
        if (redoSize != 0) {
            // With one entry left, the redo list will be empty after this move, so the button is
            // disabled first.
            if (redoSize == 1) {
                activity.redoButton.setEnabled(false);
            }
            // Paths and widths are removed at the same index, which relies on each pair of lists
            // having the same length.
            activity.undoPaths.add(activity.redoPaths.remove(redoSize - 1));
            activity.undoStrokeWidths.add(activity.redoStrokeWidths.remove(redoSize - 1));
            if (!activity.undoButton.isEnabled()) {
                activity.undoButton.setEnabled(true);
            }
            activity.redrawStrokes();
        }
    }
}
