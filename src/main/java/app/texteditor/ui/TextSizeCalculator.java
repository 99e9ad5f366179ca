/*
 * Tests one candidate text size for an AutoFitEditText through its SizeTester, returning -1 when
 * the text fits the given space and 1 when it doesn't. Single-line text is measured as one run.
 * Multi-line text is laid out with a StaticLayout at the field's width limit and line spacing. The
 * tested size is left set on the field's paint.
 */
package app.texteditor.ui;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

import com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule.AutoFitEditText;

public class TextSizeCalculator implements AutoFitEditText.SizeTester {

    public final AutoFitEditText editText;
    public final RectF bounds;


    public TextSizeCalculator(AutoFitEditText editText) {
        this.editText = editText;
        this.bounds = new RectF();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int checkFit(int testSize, RectF availableSpace) {

        // Sets the size on the shared paint, so the measurements below use it.
        editText.paint.setTextSize(testSize);

        String text = editText.getText().toString();
        boolean enoughSpace = true;

        // For one line, the height is the font spacing and the width is the full text width:
        // spacing 20 and width 150 give a 150x20 box.
        if (editText.getMaxLines() == 1) {
            bounds.bottom = editText.paint.getFontSpacing();
            bounds.right = editText.paint.measureText(text);
        } else {

            StaticLayout layout = new StaticLayout(text, editText.paint, editText.widthLimit, Layout.Alignment.ALIGN_NORMAL, editText.spacingMult, editText.spacingAdd, true);
            // Return early if we have more lines
            if (editText.getMaxLines() != -1 && layout.getLineCount() > editText.getMaxLines()) {
                return 1;
            }
            bounds.bottom = layout.getHeight();
            // The widest line sets the width; getLineWidth returns a float, which is truncated, so
            // 99.7 becomes 99.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int) layout.getLineWidth(i);
                }
            }

            bounds.right = maxWidth;
        }

        // Moves the box to the origin so that contains compares only its size: a 150x20 box fits
        // inside the space 0,0,200,50.
        bounds.offsetTo(0, 0);

        if (!availableSpace.contains(bounds)) {
            enoughSpace = false;
        }

        // Gives -1 only when the box lies wholly inside availableSpace.
        return (enoughSpace) ? -1 : 1;
    }
}
