/*
 * Lets the user cut a free-form region out of the static image bitmap, which must be set before
 * the activity starts. onCreate shows the bitmap in a container and, after a short delay,
 * initCropView lays a new CropDrawView over it. onClickDone snapshots the container, keeps only
 * the pixels inside CropState.cropPaths, and clips the result to the CropState bounds. On success
 * it publishes the result through CropState.croppedBitmap and image, then finishes with RESULT_OK.
 * onClickReset clears the outline and bounds and turns the image a quarter turn.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.base.AdSupportActivity;
import app.camera.listeners.crop.CropDrawView;
import app.camera.listeners.crop.CropState;

import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class CropImageActivity extends AdSupportActivity {


    /**
     * Holds the activity itself, so the AsyncTask in onClickDone can build its dialog, toast and
     * result intent.
     */
    public Context context;
    /**
     * Static, so it is shared by every instance. It is replaced by the turned copy on reset and by
     * the cropped bitmap on a successful Done.
     */
    public static Bitmap image;
    public Drawable drawable;

    public RelativeLayout cropContainer, rootLayout;
    public CropDrawView cropView;
    public ImageView cutImageView, cropImageView, bitImageView;
    /**
     * Sets the snapshot size for initCropView and onClickDone. It is capped to screenWidth only in
     * onClickReset.
     */
    public int imageWidth;

    public int imageHeight;
    public Matrix matrix = new Matrix();
    public float scale = 0.8f;
    /**
     * Starts at 0 and is filled in initCropView from cropImageView's laid-out size.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int screenWidth;

    public void onClickReset(View view) {
        // Clear the drawn crop outline and start a new, empty path
        ArrayList<Pair<Path, Paint>> paths = cropView.paths;
        // Removing the list from itself empties it. One pair of the current path and the shared
        // crop paint is then put back, and that pair is also pushed onto CropState.pathHistory.
        paths.removeAll(paths);
        cropView.paths.add(new Pair(cropView.path, CropDrawView.cropPaint));
        CropState.pathHistory.add(new Pair(cropView.path, CropDrawView.cropPaint));
        cropView.path.reset();
        cropView.previewPath.reset();
        cropView.path.moveTo(0.0f, 0.0f);
        cropView.previewPath.moveTo(0.0f, 0.0f);
        cropView.lastX = 0.0f;
        cropView.lastY = 0.0f;
        cropView.startX = 0.0f;
        cropView.startY = 0.0f;
        cropView.touchX = 0.0f;
        cropView.touchY = 0.0f;
        cropView.invalidate();
        // With all bounds at 0, right minus left is 0, so Done rejects the crop until new strokes
        // widen the bounds.
        CropState.right = 0;
        CropState.left = 0;
        CropState.bottom = 0;
        CropState.top = 0;

        // Rotate the image a quarter turn counter-clockwise
        Matrix rotation = new Matrix();
        rotation.postRotate(-90.0f);
        // With the rotation the width and height swap, so a 600x800 bitmap becomes 800x600. The
        // true flag filters the resampling.
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotation, true);
        cropImageView.setImageBitmap(image);
        // The snapshot size follows the container, so Done cuts the turned image.
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        // Worked example: screenWidth 720 and a turned image of 1000x500 give imageWidth 720 and
        // imageHeight 720*500/1000 = 360. Integer division truncates any fraction.
        if (image.getWidth() > screenWidth) {
            imageWidth = screenWidth;
            imageHeight = (screenWidth * image.getHeight()) / image.getWidth();
            cropContainer.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, imageHeight));
            return;
        }
        cropContainer.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
    }

    public void initCropView() {
        viewHeight = cropImageView.getHeight();
        this.viewWidth = cropImageView.getWidth();

        // The container is drawn at the snapshot size. The result is used here only for its
        // intrinsic width and height.
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        cropContainer.draw(new Canvas(bitmap));
        drawable = new BitmapDrawable(bitmap);
        // Fit the view size to the image's aspect ratio
        if (drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
            this.viewWidth = drawable.getIntrinsicWidth() * this.viewHeight / drawable.getIntrinsicHeight();
        } else {
            this.viewHeight = drawable.getIntrinsicHeight() * this.viewWidth / drawable.getIntrinsicWidth();
        }
        cropImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Looks up the same id as cropContainer in onCreate, so the crop view is added inside the
        // image container itself.
        rootLayout = findViewById(R.id.CropLayoutMain);
        bitImageView = findViewById(R.id.bitimageview);
        // A fresh view is built on each call and wired to the bitimageview, the cut image view and
        // the container. This lets the failure path in onClickDone swap it out.
        cropView = new CropDrawView(getApplicationContext(), RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        cropView.setIb(bitImageView);
        cropView.setZoom(cutImageView);
        cropView.setMain(cropContainer);

        rootLayout.removeView(cropView);
        rootLayout.addView(cropView);
    }

    public void onClickBack(View view) {
         onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // Hides the status bar for the whole crop screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadBannerAd();

        context = this;
        cropContainer = findViewById(R.id.CropLayoutMain);
        cropImageView = findViewById(R.id.CropImgCrop);
        cutImageView = findViewById(R.id.CropImgCut);

        // image is static and must be set before this activity starts. These sizes are the
        // snapshot size used by initCropView and onClickDone, until onClickReset turns the image.
        imageHeight = image.getHeight();
        imageWidth = image.getWidth();

        cropImageView.setImageBitmap(image);
        cropContainer.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));

        matrix.postScale(scale, scale);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width in pixels. Only onClickReset uses it, to cap the turned image.
        screenWidth = displayMetrics.widthPixels;
        // CropState is static and can keep bounds from an earlier crop, so they start at zero
        // here.
        CropState.right = 0;
        CropState.left = 0;
        CropState.bottom = 0;
        CropState.top = 0;

        new RestartHandler(this);
        // initCropView reads the laid-out sizes of cropImageView, so it runs after a 100 ms delay
        // instead of directly in onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Disables the bitimageview before the new crop view is wired to it.
                findViewById(R.id.bitimageview).setEnabled(false);
                initCropView();
            }
        }, 100L);
    }

    @SuppressLint("HandlerLeak")
    public class RestartHandler extends Handler {
        public RestartHandler(CropImageActivity context) {
            new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 3) {
                startActivity(new Intent(getApplicationContext(), CropImageActivity.class));
                finish();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void onClickDone(View view) {
        new AsyncTask<Void, Void, Void>() {
            public Matrix cropMatrix = new Matrix();
            public Bitmap croppedResult;
            public Bitmap snapshot;
            public ProgressDialog progressDialog;

            @Override
            public void onPreExecute() {
                // Not cancelable, so the user cannot touch the screen while the task runs.
                this.progressDialog = new ProgressDialog(context);
                this.progressDialog.setMessage("Please wait");
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                // A fully transparent crop paint keeps the outline out of the container snapshot
                // taken here on the UI thread, since the crop view is added inside that layout.
                CropDrawView.cropPaint.setColor(Color.TRANSPARENT);
                cropView.invalidate();
                snapshot = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                cropContainer.draw(new Canvas(snapshot));
                super.onPreExecute();
            }

            @Override
            public Void doInBackground(Void... params) {

                // Starts fully transparent, at the same size and config as the snapshot.
                croppedResult = Bitmap.createBitmap(snapshot.getWidth(), snapshot.getHeight(), snapshot.getConfig());

                Canvas canvas = new Canvas(croppedResult);
                Paint paint = new Paint();
                paint.setAntiAlias(true);

                // Each path is filled with a default paint, which draws opaque black. This marks
                // the area that SRC_IN will keep, and anti-aliasing softens its edges.
                Iterator it = CropState.cropPaths.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    canvas.drawPath((Path) pair.first, paint);
                }

                // Keep only the image pixels inside the drawn paths
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(snapshot, 0.0f, 0.0f, paint);
                // A 1.0 scale leaves the matrix as identity, so the final createBitmap copies the
                // region without resizing it.
                cropMatrix.postScale(1.0f, 1.0f);

                // Clamp the crop bounds to the bitmap
                if (CropState.left < 0) {
                    CropState.left = 0;
                }
                if (CropState.top < 0) {
                    CropState.top = 0;
                }
                if (CropState.bottom > croppedResult.getHeight()) {
                    CropState.bottom = croppedResult.getHeight();
                }
                if (CropState.right > croppedResult.getWidth()) {
                    CropState.right = croppedResult.getWidth();
                }
                return null;
            }

            @Override
            @SuppressLint({"WrongConstant"})
            public void onPostExecute(Void result) {
                super.onPostExecute(result);

                // A crop must be more than 5 pixels wide and have some height. Otherwise the user
                // gets a toast and a fresh crop view replaces the old one.
                if (CropState.right - CropState.left > 5 && CropState.bottom > CropState.top) {
                    // Example: left 100, right 400, top 50 and bottom 250 cut a 300x200 region
                    // that starts at (100,50).
                    croppedResult = Bitmap.createBitmap(croppedResult, CropState.left, CropState.top, CropState.right - CropState.left, CropState.bottom - CropState.top, cropMatrix, true);

                    // The cropped bitmap leaves only through these two static fields. The result
                    // intent carries no extras.
                    CropState.croppedBitmap = croppedResult;
                    rootLayout.removeView(cropView);
                    image = CropState.croppedBitmap;

                    setResult(RESULT_OK, new Intent(context, MainActivity.class));
                    this.progressDialog.dismiss();
                    finish();
                } else {
                    // The progress dialog is dismissed only after the replacement crop view is in
                    // place.
                    Toast.makeText(context, "Please crop image first", Toast.LENGTH_SHORT).show();
                    rootLayout.removeView(cropView);
                    initCropView();
                    this.progressDialog.dismiss();
                }
            }
        }.execute();
    }

}
