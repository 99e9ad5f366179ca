/*
 * Lets the user erase parts of a picked photo by dragging a finger, while a brush cursor is drawn
 * a set distance above the finger and pinch zoom is passed to the image view. onCreate shrinks the
 * bitmap taken from StartActivity to fit the screen, then makes a mutable working copy and a
 * separate display bitmap, which the image view shows. Each stroke is a Path in image coordinates,
 * painted in transparent SRC mode onto the display canvas. Finished strokes go into an undo list;
 * once that list holds undoLimit paths, the oldest one is baked into the working bitmap.
 * redrawStrokes rebuilds the display from the working bitmap plus every path in the undo list, so
 * those two together define what the screen shows.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.evtavia.indian.army.photo.suit.frames.editor2021.Classes_Erase.BrushImageView;
import com.evtavia.indian.army.photo.suit.frames.editor2021.Classes_Erase.TouchImageView;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import app.base.AdSupportActivity;
import app.base.EraseDoneListener;
import app.base.EraseRedoListener;
import app.base.EraseUndoListener;

import java.util.ArrayList;
import java.util.Vector;

public class EraseImageActivity extends AdSupportActivity {
    /**
     * Static, so it is shared across instances; onDestroy recycles it and sets it to null.
     */
    public static Bitmap originalBitmap;
    /**
     * Mutable base image that holds the scaled photo plus any strokes pushed out of the undo list;
     * redrawStrokes starts every rebuild from it.
     */
    public Bitmap workingBitmap;
    /**
     * Bitmap shown by drawingImageView, drawn through displayCanvas; it equals workingBitmap plus
     * the undo strokes plus any stroke still in progress.
     */
    public Bitmap displayBitmap;
    public Bitmap scaledBitmap;

    public TouchImageView drawingImageView;
    public BrushImageView brushView;
    public LinearLayout topBar;
    public RelativeLayout imageContainer;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView doneButton;
    public SeekBar offsetSeekBar;
    public SeekBar widthSeekBar;
    public int screenWidth;
    public int imageHeight;
    /**
     * Number of ACTION_MOVE samples after which a stroke is treated as committed, so that a second
     * finger no longer cancels it.
     */
    public int samplesPerStroke = 20;
    /**
     * Vertical distance in screen pixels between the finger and the point actually erased; the
     * offset seek bar sets it within 0 to 350.
     */
    public int brushOffset = 250;
    /**
     * Maximum number of strokes kept in the undo list before the oldest is baked into
     * workingBitmap.
     */
    public int undoLimit = 10;
    /**
     * Brush diameter in screen pixels; the width seek bar keeps it between 20 and 170.
     */
    public float brushSize = 70;
    public Canvas displayCanvas;
    public Point screenSize;
    public float touchX;
    public float touchY;
    public Path currentPath;
    public int strokeWidth;
    /**
     * undoPaths and undoStrokeWidths are parallel lists: index i of one gives the width for path i
     * of the other. The same holds for the two redo lists.
     */
    public ArrayList<Path> undoPaths = new ArrayList<Path>();
    public ArrayList<Path> redoPaths = new ArrayList<Path>();
    public Vector<Integer> undoStrokeWidths = new Vector<>();
    public Vector<Integer> redoStrokeWidths = new Vector<>();
    /**
     * Becomes true once any sampled point of the current stroke falls strictly inside the display
     * bitmap; strokes that never do are thrown away on lift.
     */
    public boolean strokeInBounds;
    public int strokeSampleCount;
    public boolean strokeLimitReached;
    /**
     * 0 is idle, 1 is drawing a one-finger stroke, and 2 is multi-touch handled by the image view
     * as zoom or pan.
     */
    public int touchState = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase_image);
        // Portrait and full screen, so the full display size measured below is the drawing area.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadBannerAd();

        currentPath = new Path();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        defaultDisplay.getSize(screenSize);

        this.drawingImageView = findViewById(R.id.drawingImageView);
        this.brushView = findViewById(R.id.brushContainingView);
        this.topBar = findViewById(R.id.ll_top_bar);
        this.imageContainer = findViewById(R.id.rl_image_view_container);
        this.undoButton = findViewById(R.id.iv_undo);
        this.redoButton = findViewById(R.id.iv_redo);
        this.doneButton = findViewById(R.id.iv_done);
        this.offsetSeekBar = findViewById(R.id.sb_offset);
        this.widthSeekBar = findViewById(R.id.sb_width);

        // The image area takes the full screen height minus the top bar. Its height becomes
        // imageHeight, which is the fitting limit for portrait images below.
        this.imageContainer.getLayoutParams().height = screenSize.y - this.topBar.getLayoutParams().height;
        this.screenWidth = screenSize.x;
        this.imageHeight = this.imageContainer.getLayoutParams().height;
        this.undoButton.setOnClickListener(new EraseUndoListener(this));
        this.redoButton.setOnClickListener(new EraseRedoListener(this));
        this.doneButton.setOnClickListener(new EraseDoneListener(this));
        this.drawingImageView.setOnTouchListener(new EraseTouchListener());
        this.widthSeekBar.setMax(150);
        // The seek bar counts from 0 while the brush starts at 20, so the default size of 70 shows
        // as progress 50.
        this.widthSeekBar.setProgress((int) (this.brushSize - 20.0f));
        this.widthSeekBar.setOnSeekBarChangeListener(new WidthChangeListener());
        this.offsetSeekBar.setMax(350);
        this.offsetSeekBar.setProgress(this.brushOffset);
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetChangeListener());

        EraseImageActivity.originalBitmap = StartActivity.pickedBitmap;
        if (this.scaledBitmap != null) {
            this.scaledBitmap.recycle();
            this.scaledBitmap = null;
        }
        if (this.displayBitmap != null) {
            this.displayBitmap.recycle();
            this.displayBitmap = null;
        }
        this.displayCanvas = null;

        float originalWidth  = EraseImageActivity.originalBitmap.getWidth();
        float originalHeight = EraseImageActivity.originalBitmap.getHeight();
        float newWidth;
        float newHeight;

        // The image is fitted by its longer side. For example, 2000x1000 on a 1080-wide screen
        // gives 1080x540 with scaleFactor 0.54, while a portrait image is fitted to imageHeight
        // instead.
        if (originalWidth > originalHeight) {
            newWidth  = this.screenWidth;
            newHeight = (this.screenWidth * originalHeight) / originalWidth;
        }
        else {
            newHeight = this.imageHeight;
            newWidth  = (this.imageHeight * originalWidth) / originalHeight;
        }
        // Images smaller than the fitted size are never enlarged. An 800x600 image on a 1080-wide
        // screen gives newWidth 1080 > 800, so the original bitmap is used as it is.
        if (newWidth > originalWidth || newHeight > originalHeight) {
            this.scaledBitmap = EraseImageActivity.originalBitmap;
        } else {
            this.scaledBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, Config.ARGB_8888);
            Canvas canvas = new Canvas(this.scaledBitmap);
            float scaleFactor = newWidth / originalWidth;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postTranslate(0.0f, ((newHeight - (originalHeight * scaleFactor)) / 2.0f));
            scaleMatrix.preScale(scaleFactor, scaleFactor);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(EraseImageActivity.originalBitmap, scaleMatrix, paint);
        }
        // A mutable copy is needed because strokes are later drawn into workingBitmap.
        this.workingBitmap = this.scaledBitmap.copy(Config.ARGB_8888, true);
        this.displayBitmap = Bitmap.createBitmap(this.workingBitmap.getWidth(), this.workingBitmap.getHeight(), Config.ARGB_8888);
        this.displayCanvas = new Canvas(this.displayBitmap);
        this.displayCanvas.drawBitmap(this.workingBitmap, 0.0f, 0.0f, null);
        this.drawingImageView.setImageBitmap(this.displayBitmap);
        // A fresh image starts with empty undo and redo history, so both buttons begin disabled.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.undoPaths.clear();
        this.undoStrokeWidths.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        this.drawingImageView.setPan(false);
        this.brushView.invalidate();
        // Places the brush cursor at the screen centre until the first touch.
        updateBrushCursor(this.screenSize.x / 2, this.screenSize.y / 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rebuilds the display from workingBitmap and the undo strokes one last time, before the
        // bitmaps below are recycled.
        redrawStrokes();
        if (this.workingBitmap != null) {
            this.workingBitmap.recycle();
            this.workingBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (this.scaledBitmap != null) {
            this.scaledBitmap.recycle();
            this.scaledBitmap = null;
        }
        if (this.displayBitmap != null) {
            this.displayBitmap.recycle();
            this.displayBitmap = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    //** CLASS (s)  ,,

    public class WidthChangeListener implements OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress 0 to 150 onto a diameter of 20 to 170; for example, progress 50 gives
            // size 70 and cursor radius 35.
            brushSize = progress + 20.0f;
            brushView.radius = brushSize / 2.0f;
            brushView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class OffsetChangeListener implements OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brushOffset = progress;
            // Shift the cursor by the change in offset
            float change = progress - brushView.offset;
            brushView.touchY += change;
            brushView.offset = progress;
            brushView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    public class EraseTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventAction = event.getAction();
            // A second finger switches to zoom or pan, but only before the stroke reaches
            // samplesPerStroke samples. A stroke that is still short is undone on the display and
            // its path reset, so a stray touch from a pinch leaves no mark.
            if (event.getPointerCount() != 1 && !strokeLimitReached) {
                if (strokeSampleCount > 0) {
                    redrawStrokes();
                    currentPath.reset();
                    strokeSampleCount = 0;
                }
                drawingImageView.onTouchEvent(event);
                touchState = 2;
            } else if (eventAction == MotionEvent.ACTION_DOWN) { //0
                strokeInBounds = false;
                // The image view also receives the down event, so it already knows the first
                // pointer if a pinch follows.
                drawingImageView.onTouchEvent(event);
                touchState = 1;
                strokeSampleCount = 0;
                strokeLimitReached = false;

                float touchX = event.getX();
                float touchY = event.getY();
                float drawingImageZoom = drawingImageView.getCurrentZoom();
                // The erased point lies brushOffset pixels above the finger, matching where the
                // cursor is drawn.
                float translatedY = touchY - brushOffset;

                // Starting a new stroke throws away the redo history, even if this stroke is later
                // dropped as out of bounds.
                if (redoPaths.size() > 0) {
                    redoButton.setEnabled(false);
                    redoPaths.clear();
                    redoStrokeWidths.clear();
                }

                PointF impliedTranslation = drawingImageView.getTransForm();

                // Map the touch point into image coordinates
                double touchRelativeToStartingImageX = (touchX - impliedTranslation.x) / drawingImageZoom;
                double touchRelativeToStartingImageY = (translatedY - impliedTranslation.y) / drawingImageZoom;

                currentPath.moveTo((int) ((float) touchRelativeToStartingImageX), (int) ((float) (touchRelativeToStartingImageY)));
                // The width is stored in bitmap pixels, so the erased band matches the on-screen
                // brush size at the current zoom; for example, 70 at zoom 2 gives 35. It is fixed
                // for the whole stroke.
                strokeWidth = (int) (brushSize / drawingImageZoom);
                updateBrushCursor(event.getX(), event.getY());

            } else if (eventAction == MotionEvent.ACTION_MOVE) { //2
                // Moves that arrive during zoom (state 2) or after a lift (state 0) draw nothing.
                if (touchState == 1) {
                    touchX = event.getX();
                    touchY = event.getY();
                    updateBrushCursor(touchX, touchY);
                    // The count stops at samplesPerStroke; reaching it sets strokeLimitReached,
                    // which turns off the multi-touch cancel above.
                    if (strokeSampleCount < samplesPerStroke) {
                        strokeSampleCount++;
                        if (strokeSampleCount == samplesPerStroke) {
                            strokeLimitReached = true;
                        }
                    }
                    float imageZoom = drawingImageView.getCurrentZoom();
                    float translatedY = touchY - brushOffset;
                    PointF transForm = drawingImageView.getTransForm();

                    int x = (int) ((touchX - transForm.x) / imageZoom);
                    int y = (int) ((translatedY - transForm.y) / imageZoom);

                    // Coordinate 0 itself does not count as inside, and points outside the bitmap
                    // are still added to the path.
                    if (!strokeInBounds && x > 0 && x < displayBitmap.getWidth() && y > 0 && y < displayBitmap.getHeight()) {
                        strokeInBounds = true;
                    }

                    currentPath.lineTo(x, y);

                    // Transparent colour with SRC mode replaces pixels with full transparency
                    // instead of blending with them, which is what erases. The whole path is
                    // redrawn on each move, so the round joins and caps connect the samples into
                    // one smooth band.
                    Paint eraserPaint = new Paint();
                    eraserPaint.setStrokeWidth(strokeWidth);
                    eraserPaint.setColor(Color.TRANSPARENT);
                    eraserPaint.setStyle(Paint.Style.STROKE);
                    eraserPaint.setAntiAlias(true);
                    eraserPaint.setStrokeJoin(Paint.Join.ROUND);
                    eraserPaint.setStrokeCap(Paint.Cap.ROUND);
                    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                    displayCanvas.drawPath(currentPath, eraserPaint);
                    drawingImageView.invalidate();
                }

            } else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_POINTER_UP) { //1 // 6
                // Only strokes that touched the image are kept and made undoable.
                if (touchState == 1 && strokeInBounds) {
                    if (undoPaths.size() >= undoLimit) {
                        // Bake the oldest stroke into the working bitmap before dropping it from the undo list
                        Canvas canvas = new Canvas(workingBitmap);
                        // The loop runs only for index 0, so exactly the oldest stroke is drawn
                        // permanently into workingBitmap with its own width before being removed
                        // from both parallel lists.
                        for (int i = 0; i < 1; i++) {
                            int currentWidth = undoStrokeWidths.get(i);
                            Paint uneraserPaint = new Paint();
                            uneraserPaint.setColor(Color.TRANSPARENT);
                            uneraserPaint.setStyle(Paint.Style.STROKE);
                            uneraserPaint.setAntiAlias(true);
                            uneraserPaint.setStrokeJoin(Paint.Join.ROUND);
                            uneraserPaint.setStrokeCap(Paint.Cap.ROUND);
                            uneraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            uneraserPaint.setStrokeWidth(currentWidth);
                            canvas.drawPath(undoPaths.get(i), uneraserPaint);
                        }
                        undoPaths.remove(0);
                        undoStrokeWidths.remove(0);
                    }
                    // An empty list before the add means undo was disabled, so it is turned on by
                    // the first kept stroke.
                    if (undoPaths.size() == 0) {
                        undoButton.setEnabled(true);
                        redoButton.setEnabled(false);
                    }
                    undoStrokeWidths.add(Integer.valueOf(strokeWidth));
                    undoPaths.add(currentPath);
                    // The stored Path is now owned by the undo list, so a new object is needed;
                    // resetting this one would wipe the saved stroke.
                    currentPath = new Path();
                } else if (touchState == 1) {
                    // A stroke that is not kept leaves the display and does not join the next one.
                    redrawStrokes();
                    currentPath.reset();
                }
                strokeLimitReached = false;
                strokeSampleCount = 0;
                touchState = 0;
            }
            // This check runs after whichever branch handled the event, so a lift that passed
            // through the multi-touch branch still returns the state to idle.
            if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_POINTER_UP) {
                touchState = 0;
            }
            // Consuming every event keeps the following move and up events coming to this
            // listener.
            return true;

        }

    }
    /**
     * Clears the display to transparent, draws workingBitmap, then replays the undo paths oldest
     * first, each with its own width. The result holds only committed strokes, so any stroke in
     * progress disappears.
     */
    public void redrawStrokes() {
        displayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        displayCanvas.drawBitmap(workingBitmap, 0.0f, 0.0f, null);

        for (int i = 0; i < undoPaths.size(); i++) {
            int strokeWidth = undoStrokeWidths.get(i);
            Paint eraserPaint = new Paint();
            eraserPaint.setColor(Color.TRANSPARENT);
            eraserPaint.setStyle(Paint.Style.STROKE);
            eraserPaint.setAntiAlias(true);
            eraserPaint.setStrokeJoin(Paint.Join.ROUND);
            eraserPaint.setStrokeCap(Paint.Cap.ROUND);
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            eraserPaint.setStrokeWidth(strokeWidth);
            displayCanvas.drawPath(undoPaths.get(i), eraserPaint);
        }
        drawingImageView.invalidate();
    }

    /**
     * Pushes the current offset, position and brush radius to the cursor view and redraws it; the
     * cursor takes the raw screen point, not the image coordinates.
     */
    public void updateBrushCursor(float touchX, float touchY) {
        brushView.offset = brushOffset;
        brushView.touchX = touchX;
        brushView.touchY = touchY;
        brushView.radius = brushSize / 2.0f;
        brushView.invalidate();
    }

}
