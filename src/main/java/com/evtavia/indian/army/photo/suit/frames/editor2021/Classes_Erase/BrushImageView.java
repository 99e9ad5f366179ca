package com.evtavia.indian.army.photo.suit.frames.editor2021.Classes_Erase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Brush cursor over the image. The circle of radius is drawn offset above the finger at
 * (touchX, touchY - offset), where erasing happens.
 */
public class BrushImageView extends View {

    public float offset;
    public float touchX;
    public float touchY;
    public float radius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(touchX, touchY - offset, radius, paint);
    }
}
