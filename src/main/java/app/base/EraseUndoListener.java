/*
 * Undo handler for the erase screen: it moves the last stroke and its width from the undo lists
 * onto the redo lists, updates which buttons are enabled and redraws.
 */
package app.base;

import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.EraseImageActivity;

public class EraseUndoListener implements View.OnClickListener {

    public final EraseImageActivity activity;

    public EraseUndoListener(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int undoSize = activity.undoPaths.size();
        if (undoSize != 0) {
            // With one entry left, the undo list will be empty after this move, so its button is
            // disabled first.
            if (undoSize == 1) {
                activity.undoButton.setEnabled(false);
            }
            // Paths and widths are removed at the same index, which relies on each pair of lists
            // having the same length.
            activity.redoPaths.add(activity.undoPaths.remove(undoSize - 1));
            activity.redoStrokeWidths.add(activity.undoStrokeWidths.remove(undoSize - 1));
            if (!activity.redoButton.isEnabled()) {
                activity.redoButton.setEnabled(true);
            }
            activity.redrawStrokes();
        }
    }
}
