/*
 * Builds an HSV colour picker dialog in which a hue strip and a saturation/brightness square edit
 * the shared hsv array. Touch listeners redraw the preview, and the OK handler reads the result
 * through getCurrentColor. The constructor inflates the layout, seeds hsv and alpha from the start
 * colour, hides the alpha controls, and wires the touch and button listeners. Cursor and target
 * placement need measured view sizes, so a one-shot global layout listener calls positionHueCursor
 * and positionTarget once the views are laid out. Callers show the picker through the public
 * dialog field.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import yuku.ambilwarna.AmbilWarnaSquare;

public class ColorPickerDialog {

    /**
     * Hue in degrees from 0 to 360, then saturation and value from 0 to 1; the touch listeners
     * write into it directly.
     */
    public final float[] hsv = new float[3];
    public final AlertDialog dialog;

    public final ColorPickerListener listener;
    public final ImageView cursor;
    public final AmbilWarnaSquare satBriSquare;
    public final View hueView;
    public final View newColor;
    public final View oldColor;
    public final ImageView target;
    public final ViewGroup viewContainer;

    public final View overlay;
    public final ImageView alphaCursor;
    public final ImageView alphaCheckered;

    /**
     * Alpha from 0 to 255, joined with the hsv colour by getCurrentColor.
     */
    public int alpha;

    public ColorPickerDialog(Context context, int color,
                      ColorPickerListener listener) {
        this.listener = listener;
        // Forces full opacity, so alpha below always reads 255: 0x00FF0000 becomes 0xFFFF0000.
        color |= 0xff000000;
        Color.colorToHSV(color, hsv);

        alpha = Color.alpha(color);

        View v = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);
        hueView = v.findViewById(R.id.ambilwarna_viewHue);
        satBriSquare = v.findViewById(R.id.ambilwarna_viewSatBri);
        cursor = v.findViewById(R.id.ambilwarna_cursor);
        oldColor = v.findViewById(R.id.ambilwarna_oldColor);
        newColor = v.findViewById(R.id.ambilwarna_newColor);
        target = v.findViewById(R.id.ambilwarna_target);
        viewContainer = v.findViewById(R.id.ambilwarna_viewContainer);

        overlay = v.findViewById(R.id.ambilwarna_overlay);
        alphaCursor = v.findViewById(R.id.ambilwarna_alphaCursor);
        alphaCheckered = v.findViewById(R.id.ambilwarna_alphaCheckered);
        // The alpha controls and the overlay are hidden, so only hue, saturation and brightness
        // can be edited.
        alphaCheckered.setVisibility(View.GONE);
        alphaCursor.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);

        satBriSquare.setHue(getHue());
        // Both swatches start equal; the hue listener repaints only newColor, so oldColor keeps
        // the start colour for comparison.
        oldColor.setBackgroundColor(color);
        newColor.setBackgroundColor(color);


        hueView.setOnTouchListener(new HueTouchListener(this));


        satBriSquare.setOnTouchListener(new SatBriTouchListener(this));


        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new ColorDialogPositiveListener(this))
                .setNegativeButton(android.R.string.cancel, new ColorDialogNegativeListener(this))
                .setOnCancelListener(new ColorDialogCancelListener(this));
        dialog = builder.create();
        // Zero spacing lets the layout reach the dialog's edges.
        dialog.setView(v, 0, 0, 0, 0);




        // Measured sizes are zero until the first layout, so cursor placement waits for it.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new PickerLayoutListener(this, v));
    }


    /**
     * Keeps the HSV colour's low 24 bits and puts alpha in the top byte: hsv {0,1,1} gives
     * 0xFFFF0000, and with alpha 0x80 the result would be 0x80FF0000.
     */
    public static int getCurrentColor(ColorPickerDialog picker) {
        int color =  Color.HSVToColor(picker.hsv);
        return  (picker.alpha << 24) | (0x00ffffff & color);
    }

    /**
     * Paints a top-to-bottom gradient on the overlay, running from the opaque current colour,
     * without alpha, to transparent.
     */
    public static void updateOverlay(ColorPickerDialog picker) {
        GradientDrawable src = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.HSVToColor(picker.hsv), Color.TRANSPARENT
        });


        picker.overlay.setBackgroundDrawable(src);
    }

    /**
     * Maps saturation to x and inverted value to y inside the square, then centres the target
     * there: in a 200x200 square, s 0.5 and v 0.25 give x 100 and y 150. The margins are relative
     * to the container, so its padding is subtracted.
     */
    public void positionTarget() {
        float x = hsv[1] * satBriSquare.getMeasuredWidth();
        float y = (1.f - hsv[2]) * satBriSquare.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        layoutParams.leftMargin = (int) (satBriSquare.getLeft() + x - Math.floor(target.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (satBriSquare.getTop() + y - Math.floor(target.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());
        target.setLayoutParams(layoutParams);
    }

    public final float getHue() {
        return hsv[0];
    }


    /**
     * Puts the hue cursor at the strip's left edge, at a height that falls as hue rises: on a 360
     * px strip, hue 90 gives y 270. Hue 0 would land at the bottom, so it is moved to the top,
     * which matches the touch listener, where the top maps to 0.
     */
    public void positionHueCursor() {
        // compute position
        int cursorHeight = cursor.getMeasuredHeight();
        float hue = getHue();
        float y = hueView.getMeasuredHeight() - (hue * hueView.getMeasuredHeight() / 360.f);
        if (y == hueView.getMeasuredHeight()) y = 0.f;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        layoutParams.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (hueView.getTop() + y - Math.floor(cursorHeight / 2) - viewContainer.getPaddingTop());

        cursor.setLayoutParams(layoutParams);

    }

    /**
     * Receives the final ARGB colour when OK is pressed.
     */
    public interface ColorPickerListener {

        void saveSettings(int color);
    }
}
