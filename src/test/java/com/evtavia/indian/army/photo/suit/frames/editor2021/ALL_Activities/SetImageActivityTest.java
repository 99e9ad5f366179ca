/*
 * Robolectric tests for the screen that decorates a captured suit photo, covering colour effects,
 * backgrounds, stickers, locking, saving and opening the creations list. Before each test, start()
 * builds a fresh SetImageActivity over a 100x100 bitmap whose bottom 30 rows are yellow, placed in
 * the static MainActivity.layoutBitmap. The helpers drive the UI as a user would, through clicks,
 * grid picks and touch sequences, and idle the main looper after each step. That way posted work
 * has run before the asserts read views, dialogs, toasts and started intents.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.camera.listeners.sticker.StickerView;
import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetImageActivityTest {
    /**
     * The activity under test, replaced for every test by start().
     */
    SetImageActivity a;

    @Before
    public void start() {
        Bitmap suit = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Only rows 70 to 99 are painted and the rest stays transparent, so the saved image's
        // lower band can be told apart from the layers around it.
        new Canvas(suit).drawRect(0, 70, 100, 100, paint(Color.YELLOW));
        // Set before the activity is built, so the static already holds this bitmap when setup()
        // runs onCreate.
        MainActivity.layoutBitmap = suit;
        a = Robolectric.buildActivity(SetImageActivity.class).setup().get();
        idle();
    }

    static Paint paint(int c) { Paint p = new Paint(); p.setColor(c); return p; }
    /**
     * Robolectric keeps main-looper tasks queued until idled; without this, posted layout and
     * click work would not have run when a test asserts.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    boolean shows(ImageView v, int res) {
        // Compares pixel for pixel with a fresh decode of the resource, since the drawable is a
        // different instance; throws ClassCastException if the view does not hold a
        // BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(a.getResources(), res));
    }
    boolean touch(View v, int action, float x, float y) {
        // Each event is delivered and the looper idled on its own; the result reports whether any
        // view consumed it, and down time and event time are both 0.
        boolean r = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
        return r;
    }
    void drag(View v, float x, float y, float x2, float y2) {
        touch(v, MotionEvent.ACTION_DOWN, x, y); touch(v, MotionEvent.ACTION_MOVE, x2, y2); touch(v, MotionEvent.ACTION_UP, x2, y2);
    }
    void pick(int grid, int position) {
        ((GridView) ShadowDialog.getLatestDialog().findViewById(grid)).performItemClick(null, position, 0);
        idle();
    }
    static float[] matrix(View v) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) v).getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }
    /**
     * Maps a point in the sticker's own coordinates through its transform; (0, 0) is its top-left
     * corner and (60, 60) its centre, as the asserts below show.
     */
    float[] map(StickerView s, float x, float y) { float[] p = {x, y}; s.matrix.mapPoints(p); return p; }

    @Test
    public void effectsAndFilterStrip() {
        // Tapping a preview copies that preview's colour matrix onto both the background and the
        // suit layer.
        a.findViewById(R.id.effect2).performClick();
        float[] preview = matrix(a.findViewById(R.id.effect2));
        assertArrayEquals(preview, matrix(a.bgImage), 0); assertArrayEquals(preview, matrix(a.getImage), 0);
        a.findViewById(R.id.effect1).performClick();
        // The first preview removes the filter from both layers instead of setting an identity
        // matrix.
        assertNull(a.bgImage.getColorFilter()); assertNull(a.getImage.getColorFilter());
        // The strip starts visible, so the first imgFilter call hides it and the second shows it
        // again.
        a.imgFilter(null);
        assertEquals(View.GONE, a.effectsScroll.getVisibility());
        a.imgFilter(null);
        assertEquals(View.VISIBLE, a.effectsScroll.getVisibility());
    }

    @Test
    public void builtInAndGalleryBackground() throws Exception {
        a.imgBg(null);
        // Position 1 in the built-in grid is bg2, and choosing it also closes the dialog.
        pick(R.id.bgGrid, 1);
        assertTrue(shows(a.bgImage, R.drawable.bg2));
        assertFalse(a.bgDialog.isShowing());
        a.imgBg(null);
        a.bgDialog.findViewById(R.id.bgGallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 8x8 blue PNG returned as a file Uri lets the assert compare the decoded pixels
        // exactly.
        File f = File.createTempFile("bgpick", ".png");
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        blue.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertTrue(blue.sameAs(((BitmapDrawable) a.bgImage.getDrawable()).getBitmap()));
        assertFalse(a.bgDialog.isShowing());
    }

    @Test
    public void stickersMoveScaleRotateDelete() {
        // Each pick reopens the dialog; stickers are appended to layoutImages after its first two
        // children, so s1 and s2 sit at indexes 2 and 3.
        a.imgStickers(null); pick(R.id.stickerGrid, 0);
        a.imgStickers(null); pick(R.id.stickerGrid, 2);
        assertFalse(a.stickersDialog.isShowing());
        StickerView s1 = (StickerView) a.layoutImages.getChildAt(2), s2 = (StickerView) a.layoutImages.getChildAt(3);
        assertTrue(s2.inEdit); assertFalse(s1.inEdit);
        float cx = s2.getWidth() / 2f, cy = s2.getHeight() / 2f;
        // A new sticker is centred on the layout, with its origin at (cx - 60, cy - 60).
        assertArrayEquals(new float[]{cx - 60, cy - 60}, map(s2, 0, 0), 0.5f);
        // Dragging from its centre 80 to the right moves only the sticker in edit, so origin x
        // goes from cx - 60 to cx + 20 and y stays put.
        drag(a.layoutImages, cx, cy, cx + 80, cy);
        assertArrayEquals(new float[]{cx + 20, cy - 60}, map(s2, 0, 0), 0.5f);
        // Centre is no longer on s2: the touch passes it and reaches s1 below, which takes edit.
        touch(a.layoutImages, MotionEvent.ACTION_DOWN, cx, cy);
        assertTrue(s1.inEdit); assertFalse(s2.inEdit);
        // Empty layout clears edit mode, even though s1 was not the last sticker added.
        assertFalse(touch(a.layoutImages, MotionEvent.ACTION_DOWN, 3, 3));
        assertFalse(s1.inEdit || s2.inEdit);
        // Handle is only live in edit: tap s2, then turn its corner handle 90 degrees, twice as far.
        touch(a.layoutImages, MotionEvent.ACTION_DOWN, cx + 80, cy);
        // The drag starts on s2's corner (120, 120), now at (cx + 140, cy + 60); relative to the
        // centre (cx + 80, cy) the finger goes from (60, 60) to (-120, 120), so length grows from
        // 60√2 to 120√2 and the angle goes from 45 to 135 degrees.
        drag(a.layoutImages, cx + 140, cy + 60, cx - 40, cy + 120);
        // The dragged corner ends under the finger while the centre point (60, 60) stays at (cx +
        // 80, cy).
        assertArrayEquals(new float[]{cx - 40, cy + 120}, map(s2, 120, 120), 0.5f);
        assertArrayEquals(new float[]{cx + 80, cy}, map(s2, 60, 60), 0.5f);
        // s1 still spans (cx - 60, cy - 60) to (cx + 60, cy + 60), so this tap inside it puts s1
        // in edit.
        touch(a.layoutImages, MotionEvent.ACTION_DOWN, cx - 50, cy - 50);
        // A tap 5 units beyond s1's top-left corner on each axis removes s1, while s2 keeps its
        // parent.
        touch(a.layoutImages, MotionEvent.ACTION_DOWN, cx - 65, cy - 65);
        assertNull(s1.getParent());
        assertSame(a.layoutImages, s2.getParent());
    }

    @Test
    public void lockAndUnlock() {
        // Unlocking gives the suit an animation and shows the unlock drawable, after which a drag
        // on the suit moves it by the drag distance.
        a.SuitLockButton(null);
        assertNotNull(a.getImage.getAnimation());
        assertTrue(shows(a.editImage, R.drawable.unlock));
        float x = a.getImage.getX();
        drag(a.getImage, 50, 50, 80, 50);
        assertEquals(x + 30, a.getImage.getX(), 0.5f);
        a.SuitLockButton(null);
        // Once locked again, the suit consumes no touch at all.
        assertFalse(a.getImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(shows(a.editImage, R.drawable.lock));
    }

    @Test
    public void saveThatCannotBeWrittenSaysSoAndAsksNothing() throws Exception {
        Environment.getExternalStorageDirectory().mkdirs();
        // A plain file is created where the output folder would go, so the folder cannot be made
        // or written into.
        new File(Environment.getExternalStorageDirectory(), "Indian Army Photo Suit Frame").createNewFile();
        a.imgSave(null);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void saveThenOpenCreations() throws Exception {
        // The effect and a sticker are set before saving so the file can be checked for both.
        a.findViewById(R.id.effect2).performClick();
        a.imgStickers(null); pick(R.id.stickerGrid, 0);
        // side is the shorter layout edge; the suit sample below assumes the square suit bitmap
        // sits in a centred square of that size.
        int w = a.layoutImages.getWidth(), h = a.layoutImages.getHeight(), side = Math.min(w, h);
        a.imgSave(null);
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Image Saved", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        File[] files = new File(Environment.getExternalStorageDirectory(), "Indian Army Photo Suit Frame").listFiles();
        assertEquals(1, files.length);
        // The name is digits followed by .jpg, while the next check reads the PNG signature
        // letters from bytes 1 to 3.
        assertTrue(files[0].getName().matches("\\d+\\.jpg"));
        byte[] head = new byte[4];
        new FileInputStream(files[0]).read(head);
        assertEquals("PNG", new String(head, 1, 3));
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        // Nine tenths down that centred square falls at row 90 of the 100-row suit bitmap, inside
        // its yellow band, while (2, 2) lies outside both the suit and the sticker.
        int bg = png.getPixel(2, 2), suit = png.getPixel(w / 2, (h - side) / 2 + side * 9 / 10);
        // After the effect, the background corner has equal red, green and blue.
        assertTrue(Color.red(bg) == Color.green(bg) && Color.green(bg) == Color.blue(bg));
        // The suit band keeps red equal to blue, with green within 3 of 236.
        assertTrue(Color.red(suit) == Color.blue(suit) && Math.abs(Color.green(suit) - 236) < 4);
        // The layout centre holds sticker 0's colour, so the sticker is drawn above the suit.
        assertEquals(0xFFFFC107, png.getPixel(w / 2, h / 2));
        // Every pixel is scanned, and neither of the two listed colours may appear anywhere in the
        // file.
        for (int y = 0; y < png.getHeight(); y++)
            for (int x = 0; x < png.getWidth(); x++)
                assertTrue(png.getPixel(x, y) != 0xFFF44336 && png.getPixel(x, y) != 0xFF2196F3);
        // The negative button only closes the dialog.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        // A second save gives a new dialog whose positive button opens Creation, which lists the
        // first file's absolute path.
        a.imgSave(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Creation.class.getName(), next.getComponent().getClassName());
        Creation c = Robolectric.buildActivity(Creation.class, next).setup().get();
        assertTrue(c.photoPaths.contains(files[0].getAbsolutePath()));
    }
}
