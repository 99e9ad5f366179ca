/*
 * Robolectric tests of the My Creations grid (Creation) and the single-image viewer
 * (Creation_Show). saveImages writes three 8 x 8 solid PNGs into the folder the screens read, so
 * each cell or view is identified by one pixel, and positions are matched against dir.listFiles().
 * next() moves between screens by taking the last started intent and building the activity it
 * names, with the looper idled before and after.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import app.testing.ShadowStoreRefused;

/** My Creations grid and viewer. Image i.png is a solid COLOURS[i]. */
@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    /**
     * Integer, not int, so Arrays.asList yields a list of the three colours for the set
     * comparison; an int[] would become a one-element list.
     */
    static final Integer[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Must match the folder the screens list on external storage.
     */
    final File dir = new File(Environment.getExternalStorageDirectory(), "Indian Army Photo Suit Frame");

    File[] saveImages() throws Exception {
        dir.mkdirs();
        // Files are named 0.png to 2.png so colourOf can read the index back from the name.
        for (int i = 0; i < 3; i++) {
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLOURS[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return dir.listFiles(); // the order the screens' positions follow
    }

    static int shown(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getPixel(0, 0);
    }

    static int colourOf(File f) {
        // For example 2.png gives '2' - '0' = 2, which is BLUE; this holds only for one-digit
        // names.
        return COLOURS[f.getName().charAt(0) - '0'];
    }

    /** Runs the main looper, then creates the activity started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Idling first lets a click's posted work start the activity before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T t = Robolectric.buildActivity(cls, intent).setup().get();
        // The second idle lets the new screen finish work it posts while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    AlertDialog askDelete(GridView grid) {
        // Clicking the check box in the first cell asks for confirmation; the title check makes
        // any other dialog fail here.
        grid.getChildAt(0).findViewById(R.id.itemCheckBox).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete Image", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        return d;
    }

    @Test
    public void myCreationsListsOpensAndDeletes() throws Exception {
        // Cell 0 shows the first file, which is the one askDelete removes.
        File first = saveImages()[0];
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.imgCreation(null);
        Creation c = next(start, Creation.class);
        GridView grid = c.findViewById(R.id.GridView);
        assertEquals(3, grid.getChildCount());
        HashSet<Integer> colours = new HashSet<>();
        for (int i = 0; i < 3; i++) colours.add(shown(grid.getChildAt(i).findViewById(R.id.img_grid)));
        // Compared as a set, since which colour sits in which cell is not checked here.
        assertEquals(new HashSet<>(Arrays.asList(COLOURS)), colours);
        assertEquals(View.GONE, c.findViewById(R.id.btn_crate).getVisibility());

        grid.getChildAt(1).findViewById(R.id.img_grid).performClick();
        // Clicking cell 1 opens the viewer with position 1.
        assertEquals(1, next(c, Creation_Show.class).getIntent().getIntExtra("position", -1));

        askDelete(grid).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists());
        askDelete(grid).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // No ad fills, so Creation restarts itself, now with two cells.
        GridView after = next(c, Creation.class).findViewById(R.id.GridView);
        assertFalse(first.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, after.getChildCount());
    }

    @Test
    public void noImagesShowsCreateThatOpensStart() {
        // Nothing is saved in this test, so the folder has no images and the create button shows.
        Creation c = Robolectric.setupActivity(Creation.class);
        View create = c.findViewById(R.id.btn_crate);
        assertEquals(View.VISIBLE, create.getVisibility());
        create.performClick();
        next(c, StartActivity.class);
    }

    @Test
    public void viewerStepsStopsAtEndsSharesAndSetsWallpaper() throws Exception {
        File[] files = saveImages();
        Creation_Show s = Robolectric.buildActivity(Creation_Show.class,
                new Intent().putExtra("position", 1)).setup().get();
        // clicks and expect run in step, and 0 is the state before any click. From position 1,
        // next goes to 2, next again stays at 2 as the last, previous goes to 1 and then 0, and
        // previous again stays at 0.
        int[] clicks = {0, R.id.bt_next, R.id.bt_next, R.id.bt_previous, R.id.bt_previous, R.id.bt_previous};
        int[] expect = {1, 2, 2, 1, 0, 0};
        for (int i = 0; i < clicks.length; i++) {
            if (clicks[i] != 0) s.findViewById(clicks[i]).performClick();
            assertEquals(colourOf(files[expect[i]]), shown(s.findViewById(R.id.img_show)));
        }

        // Share wraps an image/jpeg ACTION_SEND carrying a stream in a chooser.
        s.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Set applies the image on screen, which after the steps above is files[0].
        s.findViewById(R.id.bt_set).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(s)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf(files[0]), wallpaper.getPixel(0, 0));
        assertEquals("Image Set Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowStoreRefused.class)
    public void shareThatCannotBeStoredStaysInViewer() throws Exception {
        saveImages();
        // Opened without a position extra. With saving refused, share starts nothing.
        Creation_Show s = Robolectric.buildActivity(Creation_Show.class).setup().get();
        s.findViewById(R.id.bt_share).performClick();
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
