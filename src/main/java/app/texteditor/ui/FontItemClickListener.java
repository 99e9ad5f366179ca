/*
 * Applies a tapped font. It records the font's asset path in the activity's font_name and sets
 * that typeface on the edit field. It then sets the field's own text back, and moves the grid
 * highlight to the tapped cell.
 */
package app.texteditor.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule.TextActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final TextActivity activity;

    public FontItemClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.font_name = activity.fontAdapter.fontNames[position];
        Editable s = activity.editText.getText();
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), activity.font_name);
        activity.editText.setTypeface(tf);
        // Sets back the Editable the field already holds, so the content is unchanged while it is
        // set again under the new typeface.
        activity.editText.setText(s);
        activity.editText.invalidate();
        activity.fontAdapter.selectedPosition = position;
        // A full refresh, so the previous cell loses its grey and the new one gains it.
        activity.fontAdapter.notifyDataSetChanged();
    }
}
