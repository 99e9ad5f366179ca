package app.camera.listeners.sticker;

import android.graphics.Bitmap;

/**
 * What a sticker was made from, kept as the StickerView's tag: its bitmap, whether it is a text
 * sticker, its text, and any extra the text sticker carries (null for picture stickers).
 */
public class StickerInfo {

    public final Bitmap bitmap;
    public final boolean isText;
    public final String text;
    public final Object extra;

    public StickerInfo(Bitmap bitmap, boolean isText, String text, Object extra) {
        this.bitmap = bitmap;
        this.isText = isText;
        this.text = text;
        this.extra = extra;
    }
}
