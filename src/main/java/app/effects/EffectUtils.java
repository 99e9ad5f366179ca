package app.effects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The 23 colour effects. Effect 0 is the original picture (no filter); every other effect puts
 * its own ColorMatrix filter on the view, replacing any earlier one.
 */
public class EffectUtils {

    public static void applyEffect0(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        apply(view, saturation(0));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        apply(view, saturation(0), scale(1f, 0.9f, 0.7f, 20));
    }

    /** Invert. */
    public static void applyEffect3(ImageView view) {
        apply(view, scale(-1, -1, -1, 255));
    }

    /** Warm. */
    public static void applyEffect4(ImageView view) {
        apply(view, scale(1.2f, 1f, 0.8f, 0));
    }

    /** Cool. */
    public static void applyEffect5(ImageView view) {
        apply(view, scale(0.8f, 1f, 1.2f, 0));
    }

    /** Brighter. */
    public static void applyEffect6(ImageView view) {
        apply(view, scale(1, 1, 1, 50));
    }

    /** Darker. */
    public static void applyEffect7(ImageView view) {
        apply(view, scale(0.6f, 0.6f, 0.6f, 0));
    }

    /** More contrast. */
    public static void applyEffect8(ImageView view) {
        apply(view, contrast(1.6f));
    }

    /** Faded. */
    public static void applyEffect9(ImageView view) {
        apply(view, saturation(0.6f), contrast(0.6f), scale(1, 1, 1, 20));
    }

    /** Vivid. */
    public static void applyEffect10(ImageView view) {
        apply(view, saturation(2));
    }

    /** Muted. */
    public static void applyEffect11(ImageView view) {
        apply(view, saturation(0.4f));
    }

    /** Red tint. */
    public static void applyEffect12(ImageView view) {
        apply(view, scale(1, 0.7f, 0.7f, 0), tint(60, 0, 0));
    }

    /** Green tint. */
    public static void applyEffect13(ImageView view) {
        apply(view, scale(0.7f, 1, 0.7f, 0), tint(0, 60, 0));
    }

    /** Blue tint. */
    public static void applyEffect14(ImageView view) {
        apply(view, scale(0.7f, 0.7f, 1, 0), tint(0, 0, 60));
    }

    /** Purple tint. */
    public static void applyEffect15(ImageView view) {
        apply(view, scale(1, 0.7f, 1, 0), tint(40, 0, 60));
    }

    /** Yellow tint. */
    public static void applyEffect16(ImageView view) {
        apply(view, scale(1, 1, 0.6f, 0), tint(50, 50, 0));
    }

    /** Cyan tint. */
    public static void applyEffect17(ImageView view) {
        apply(view, scale(0.6f, 1, 1, 0), tint(0, 50, 50));
    }

    /** Black and white, hard. */
    public static void applyEffect18(ImageView view) {
        apply(view, saturation(0), contrast(2.5f));
    }

    /** Colours turned: red from blue, green from red, blue from green. */
    public static void applyEffect19(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Colours turned the other way: red from green, green from blue, blue from red. */
    public static void applyEffect20(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Vintage: faded sepia. */
    public static void applyEffect21(ImageView view) {
        apply(view, saturation(0), scale(1f, 0.9f, 0.7f, 20), contrast(0.7f));
    }

    /** Night vision: grey shown in green. */
    public static void applyEffect22(ImageView view) {
        apply(view, saturation(0), scale(0.2f, 1.2f, 0.2f, 0));
    }

    /** Applies the parts in order, the first part first. */
    private static void apply(ImageView view, ColorMatrix... parts) {
        ColorMatrix matrix = new ColorMatrix();
        for (ColorMatrix part : parts) {
            matrix.postConcat(part);
        }
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    /** Multiplies each channel, then adds the same offset (0..255) to all three. */
    private static ColorMatrix scale(float r, float g, float b, float add) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, add,
                0, g, 0, 0, add,
                0, 0, b, 0, add,
                0, 0, 0, 1, 0});
    }

    /** Spreads the channels around mid grey (128) by the given factor. */
    private static ColorMatrix contrast(float value) {
        return scale(value, value, value, 128 * (1 - value));
    }

    private static ColorMatrix tint(float r, float g, float b) {
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, r,
                0, 1, 0, 0, g,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 0});
    }
}
