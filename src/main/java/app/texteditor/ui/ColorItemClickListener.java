/*
 * Moves the swatch selection to the clicked row, rebinding only the old and new rows so that the
 * check mark follows.
 */
package app.texteditor.ui;

import android.view.View;

public class ColorItemClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final int position;


    public ColorItemClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        int oldHighlighted = adapter.selectedPosition;
        // The old row is notified so that it rebinds without the mark; the new row is notified
        // after selectedPosition changes so that it gains the mark.
        adapter.notifyItemChanged(oldHighlighted);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);

    }
}
