/*
 * Shows the activity's hint view while the edit field is empty and hides it as soon as any text
 * exists; the before-change and after-change hooks take no action.
 */
package app.texteditor.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule.TextActivity;

public class TextChangeWatcher implements TextWatcher {

    public final TextActivity activity;

    public TextChangeWatcher(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses GONE rather than INVISIBLE, so the hint gives up its space once typing starts; s
        // holds the full text after the change.
        activity.hint_txt.setVisibility((s.length() == 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
