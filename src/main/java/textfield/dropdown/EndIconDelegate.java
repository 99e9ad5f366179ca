package textfield.dropdown;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

/**
 * Base of an end-icon behaviour for a TextInputLayout: keeps the layout, its context and its end
 * icon view.
 */
public abstract class EndIconDelegate {

    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        // TextInputLayout.getEndIconView() is not public; the end icon is its child with this id.
        this.endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    /**
     * Sets the end icon up on the layout.
     */
    public abstract void initialize();
}
