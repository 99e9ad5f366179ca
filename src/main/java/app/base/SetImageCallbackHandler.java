/*
 * Holds a SetImageActivity and the StickerView it was made for, as a StickerView.Listener; it
 * declares no callback methods of its own.
 */
package app.base;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.SetImageActivity;

import app.camera.listeners.sticker.StickerView;

public class SetImageCallbackHandler implements StickerView.Listener {

    public final SetImageActivity activity;
    public final StickerView callback;

    public SetImageCallbackHandler(SetImageActivity activity, StickerView callback) {
        this.activity = activity;
        this.callback = callback;
    }

}
