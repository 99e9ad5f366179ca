/*
 * Robolectric tests of CropImageActivity. An outline traced on cropView is cut out by Done,
 * rejected with a toast when too narrow or flat, and cleared by Reset, which also turns the image
 * left. open() runs AsyncTasks inline and advances the looper briefly so the image is ready before
 * any touch. Images come from MainActivity on request code 101 or straight from the static
 * CropImageActivity.image.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.camera.listeners.crop.CropDrawView;
import app.camera.listeners.crop.CropState;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    static CropImageActivity open(android.content.Intent intent) {
        // Paused AsyncTasks now execute on the calling thread as soon as they are started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return crop;
    }

    static void trace(View v, float... xy) {
        // Event times only need to rise: down at 0, each move at its index, up at 99.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 99, ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    static void done(CropImageActivity crop) {
        crop.onClickDone(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneCutsMainPhotoToOutline() {
        MainActivity main = MainActivityTest.open(Color.RED);
        main.CropButton(null);
        IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, req.requestCode);
        CropImageActivity crop = open(req.intent);
        // The triangle (20,20), (80,20), (20,80) has a 60 x 60 bounding box. Output (10,10) is
        // (30,30), inside it. Output (55,55) is (75,75), past the edge x + y = 100, so it is
        // transparent.
        trace(crop.cropView, 20, 20, 80, 20, 20, 80);
        done(crop);
        assertTrue(crop.isFinishing());
        // Hands the crop's result to the main screen as the system would.
        shadowOf(main).receiveResult(req.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap out = ((BitmapDrawable) MainActivity.pickImage.getDrawable()).getBitmap();
        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
        assertEquals(Color.RED, out.getPixel(10, 10));
        assertEquals(0, Color.alpha(out.getPixel(55, 55)));
    }

    @Test
    public void narrowOutlineToastsAndRenewsView() {
        // Set directly, so the test needs no main screen.
        CropImageActivity.image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        CropImageActivity crop = open(null);
        CropDrawView old = crop.cropView;
        // The outline is 5 px wide and 50 tall, too narrow. Done toasts, stays open and puts a
        // fresh cropView into rootLayout with a visible paint.
        trace(old, 20, 20, 25, 20, 22, 70);
        done(crop);
        assertEquals("Please crop image first", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
        assertNotSame(old, crop.cropView);
        assertSame(crop.rootLayout, crop.cropView.getParent());
        assertNotEquals(0, Color.alpha(CropDrawView.cropPaint.getColor()));
        // 60 wide but 0 tall is rejected the same way.
        trace(crop.cropView, 20, 20, 80, 20); // wide but flat
        done(crop);
        assertFalse(crop.isFinishing());
        assertSame(crop.rootLayout, crop.cropView.getParent());
    }

    @Test
    public void resetClearsOutlineAndTurnsImageLeft() {
        Bitmap img = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        img.eraseColor(Color.BLUE);
        // A single red mark at the left edge shows which way the image turns.
        img.setPixel(0, 30, Color.RED);
        CropImageActivity.image = img;
        CropImageActivity crop = open(null);
        trace(crop.cropView, 20, 20, 80, 20, 20, 50);
        crop.onClickReset(null);
        assertEquals(0, CropState.right);
        assertEquals(1, CropState.cropPaths.size());
        RectF box = new RectF();
        CropState.cropPaths.get(0).first.computeBounds(box, true);
        assertTrue(box.isEmpty());
        // Turned left, 100 x 60 becomes 60 x 100, and (0, 30) moves to (30, 99).
        assertEquals(60, CropImageActivity.image.getWidth());
        assertEquals(Color.RED, CropImageActivity.image.getPixel(30, 99));
        // Done cuts the turned image, below the old height too
        shadowOf(Looper.getMainLooper()).idle();
        // The outline (20,20), (50,20), (20,90) spans 30 x 70 and reaches y 90, below the old
        // height of 60. Output (5, 50) is (25, 70), left of the slanted edge at about x 28.6, so
        // it is blue.
        trace(crop.cropView, 20, 20, 50, 20, 20, 90);
        done(crop);
        assertTrue(crop.isFinishing());
        assertEquals(30, CropImageActivity.image.getWidth());
        assertEquals(70, CropImageActivity.image.getHeight());
        assertEquals(Color.BLUE, CropImageActivity.image.getPixel(5, 50));
    }
}
