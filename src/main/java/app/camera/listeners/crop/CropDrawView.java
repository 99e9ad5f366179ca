package app.camera.listeners.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Traces the crop outline over the image inside CropLayoutMain. While the finger is down, the
 * zoom view shows the part of the main container under it, enlarged.
 */
public class CropDrawView extends View {

    /**
     * Size of the zoom bitmap; it shows a square of half this size around the finger.
     */
    public static final int ZOOM_SIZE = 200;

    /**
     * The visible outline stroke. CropImageActivity.onClickDone makes it transparent before its
     * snapshot, so each new view makes it visible again.
     */
    public static Paint cropPaint = new Paint();

    /**
     * The same list as CropState.cropPaths.
     */
    public ArrayList<Pair<Path, Paint>> paths;
    public Path path = new Path();
    public Path previewPath = new Path();
    public float lastX, lastY, startX, startY, touchX, touchY;
    public RelativeLayout main;
    public ImageView zoom, ib;

    /**
     * width and height are layout sizes; -1 means match parent.
     */
    public CropDrawView(Context context, int width, int height) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        cropPaint.setAntiAlias(true);
        cropPaint.setStyle(Paint.Style.STROKE);
        cropPaint.setStrokeWidth(4.0f);
        cropPaint.setColor(Color.YELLOW);
        paths = CropState.cropPaths;
        paths.clear();
        paths.add(new Pair<>(path, cropPaint));
    }

    public void setMain(RelativeLayout main) {
        this.main = main;
    }

    public void setZoom(ImageView zoom) {
        this.zoom = zoom;
    }

    public void setIb(ImageView ib) {
        this.ib = ib;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Pair<Path, Paint> pair : paths) {
            canvas.drawPath(pair.first, pair.second);
        }
        canvas.drawPath(previewPath, cropPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new outline starts at the finger, and so does its bounding box.
                path.reset();
                path.moveTo(touchX, touchY);
                startX = touchX;
                startY = touchY;
                CropState.left = CropState.right = (int) touchX;
                CropState.top = CropState.bottom = (int) touchY;
                showZoom();
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                CropState.left = Math.min(CropState.left, (int) Math.floor(touchX));
                CropState.top = Math.min(CropState.top, (int) Math.floor(touchY));
                CropState.right = Math.max(CropState.right, (int) Math.ceil(touchX));
                CropState.bottom = Math.max(CropState.bottom, (int) Math.ceil(touchY));
                // The preview is the line that will close the outline.
                previewPath.reset();
                previewPath.moveTo(touchX, touchY);
                previewPath.lineTo(startX, startY);
                showZoom();
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(startX, startY);
                path.close();
                previewPath.reset();
                zoom.setVisibility(View.INVISIBLE);
                break;
        }
        lastX = touchX;
        lastY = touchY;
        invalidate();
        return true;
    }

    /**
     * Draws the main container around the finger at twice its size into the zoom view.
     */
    public void showZoom() {
        Bitmap bitmap = Bitmap.createBitmap(ZOOM_SIZE, ZOOM_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(2.0f, 2.0f);
        canvas.translate(ZOOM_SIZE / 4.0f - touchX, ZOOM_SIZE / 4.0f - touchY);
        main.draw(canvas);
        zoom.setImageBitmap(bitmap);
        zoom.setVisibility(View.VISIBLE);
    }
}
