/*
 * Robolectric tests of EraseImageActivity, which erases the picked photo along finger strokes,
 * keeps undo and redo, and passes the result to MainActivity on Done. Each test starts from a 200
 * x 100 red StartActivity.pickedBitmap, set before the activity is built. fingers() builds one
 * MotionEvent with one pointer per coordinate pair. stroke() sweeps one finger from x 20 to 100 at
 * a chosen height.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EraseImageActivityTest {

    EraseImageActivity e;

    @Before
    public void open() {
        StartActivity.pickedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        StartActivity.pickedBitmap.eraseColor(Color.RED);
        e = Robolectric.buildActivity(EraseImageActivity.class).setup().get();
        e.widthSeekBar.setProgress(0);   // brush 20 wide
        e.offsetSeekBar.setProgress(50); // erases 50 px above the finger
    }

    void fingers(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        e.drawingImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void stroke(float fingerY) {
        fingers(MotionEvent.ACTION_DOWN, 20, fingerY);
        for (int x = 30; x <= 100; x += 10) fingers(MotionEvent.ACTION_MOVE, x, fingerY);
        fingers(MotionEvent.ACTION_UP, 100, fingerY);
    }

    int px(int x, int y) {
        // Reads the bitmap the view shows, so checks see what the user sees.
        return ((BitmapDrawable) e.drawingImageView.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void eraseUndoRedoThenDoneShowsResultInEditor() {
        assertFalse(e.undoButton.isEnabled());
        assertFalse(e.redoButton.isEnabled());
        // A finger at y 100 erases around y 50. y 65 is 15 px off the line, past the brush's
        // half-width of 10, and x 150 is past the stroke's end at 100.
        stroke(100);
        assertEquals(0, Color.alpha(px(60, 50)));
        assertEquals(Color.RED, px(60, 65));
        assertEquals(Color.RED, px(150, 50));
        Bitmap cursor = Bitmap.createBitmap(320, 350, Bitmap.Config.ARGB_8888);
        e.brushView.draw(new Canvas(cursor)); // ring of radius 10 at (100, 50)
        // The ring's edge at x 110 is drawn; the finger's own spot at (100, 100) is not.
        assertNotEquals(0, Color.alpha(cursor.getPixel(110, 50)));
        assertEquals(0, Color.alpha(cursor.getPixel(100, 100)));
        // One undo empties the history, so undo turns off and redo turns on.
        e.undoButton.performClick();
        assertEquals(Color.RED, px(60, 50));
        assertFalse(e.undoButton.isEnabled());
        assertTrue(e.redoButton.isEnabled());
        e.redoButton.performClick();
        assertEquals(0, Color.alpha(px(60, 50)));

        e.doneButton.performClick();
        Intent next = shadowOf(e).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        Bitmap shown = ((BitmapDrawable) MainActivity.pickImage.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(60, 50)));
        assertEquals(Color.RED, shown.getPixel(150, 50));
    }

    @Test
    public void undoLimitRedoClearingAndStrokesNotKept() {
        stroke(70);                                 // erases y 20: becomes permanent
        for (int i = 0; i < 10; i++) stroke(130);   // erases y 80
        // Eleven undos after eleven strokes undo only ten. y 80 is red again, the first stroke at
        // y 20 stays, and ten strokes wait to be redone.
        for (int i = 0; i < 11; i++) e.undoButton.performClick();
        assertEquals(Color.RED, px(60, 80));
        assertEquals(0, Color.alpha(px(60, 20)));
        assertFalse(e.undoButton.isEnabled());
        assertEquals(10, e.redoPaths.size());

        stroke(300);                                // all below the bitmap
        // A new stroke clears redo, and a stroke that touches no pixel adds no undo step.
        assertFalse(e.redoButton.isEnabled());
        assertEquals(0, e.redoPaths.size());
        assertEquals(0, e.undoPaths.size());

        Bitmap before = e.displayBitmap.copy(Bitmap.Config.ARGB_8888, false);
        fingers(MotionEvent.ACTION_DOWN, 90, 120);
        // Or-ing 256 puts pointer index 1 into the action, so the second finger is the one going
        // down here and up later.
        fingers(MotionEvent.ACTION_POINTER_DOWN | 256, 90, 120, 110, 120);
        fingers(MotionEvent.ACTION_MOVE, 70, 130, 130, 130);
        fingers(MotionEvent.ACTION_MOVE, 50, 140, 150, 140);
        fingers(MotionEvent.ACTION_POINTER_UP | 256, 50, 140, 150, 140);
        fingers(MotionEvent.ACTION_UP, 50, 140);
        // Finger spacing grows 20, 60, 100, giving zoom 5. The midpoint x stays at 100, so keeping
        // it still needs a shift of 100 - 5 x 100 = -400.
        assertEquals(5f, e.drawingImageView.getCurrentZoom(), 0.01f);
        assertEquals(-400f, e.drawingImageView.getTransForm().x, 0.5f);
        // A pinch changes neither the bitmap nor the undo history.
        assertTrue(before.sameAs(e.displayBitmap));
        assertEquals(0, e.undoPaths.size());
    }
}
