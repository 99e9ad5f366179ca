package yuku.ambilwarna;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for yuku.ambilwarna.AmbilWarnaSquare from com.github.yukuku:ambilwarna:2.0.1, whose
 * setHue is package-private there, so app.colorpicker.ColorPickerDialog cannot call it.
 * The saturation/value square for one hue: white to the hue across, darkening to black at the
 * bottom.
 */
public class AmbilWarnaSquare extends View {

    private final Paint paint = new Paint();
    private final float[] color = {0.f, 1.f, 1.f};

    public AmbilWarnaSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHue(float hue) {
        color[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        Shader down = new LinearGradient(0.f, 0.f, 0.f, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader across = new LinearGradient(0.f, 0.f, w, 0.f, Color.WHITE, Color.HSVToColor(color),
                Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(down, across, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0.f, 0.f, w, h, paint);
    }
}
