/*
 * Robolectric tests of how the start screen takes in a photo. They cover the source chooser opened
 * by imgStart, gallery results on request code 1, camera results on request code 0, and the
 * hand-off through a progress dialog to the eraser. Results are fed by calling onActivityResult
 * directly. JUnit creates the class once per test, so each test gets a new start activity.
 */
package app.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.EraseImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.StartActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.testing.ShadowMediaImages;
import app.testing.ShadowStoreRefused;

@RunWith(RobolectricTestRunner.class)
public class PhotoIntakeTest {

    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

    /**
     * Opens the chooser and clicks one of its buttons; the dialog is returned so the test can
     * check whether the click closed it.
     */
    Dialog chooser(int button) {
        start.imgStart(null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        return d;
    }

    EraseImageActivity eraser() {
        // The hand-off is queued: a progress dialog must be showing before the looper runs, and
        // only idling starts the eraser.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(EraseImageActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the eraser receives whatever extras the start screen
        // put in it.
        return Robolectric.buildActivity(EraseImageActivity.class, next).setup().get();
    }

    @Test
    @Config(shadows = ShadowMediaImages.class)
    public void galleryPhotoReachesEraserScaledToScreen() throws Exception {
        Dialog d = chooser(R.id.btD_gallery);
        IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        assertFalse(d.isShowing());

        // Left half red, right half blue, so scaling and orientation can both be read back from
        // two pixels.
        Bitmap photo = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(320, 0, 640, 320, blue);
        File f = new File(start.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));

        // The 640 x 320 photo arrives halved as 320 x 160 with its 2:1 shape kept. Pixel (80, 80)
        // comes from (160, 160) in the red half, and (240, 80) from (480, 160) in the blue half.
        Bitmap shown = ((BitmapDrawable) eraser().drawingImageView.getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(80, 80));
        assertEquals(Color.BLUE, shown.getPixel(240, 80));
    }

    @Test
    public void cancelledPickCameraAndMissingPermission() {
        start.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("Plz Select Your Image", ShadowToast.getTextOfLatestToast());

        Dialog d = chooser(R.id.btD_camera);
        // Without the camera permission the button asks for it and the chooser stays open.
        assertEquals(Manifest.permission.CAMERA, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(d.isShowing());

        // Once granted, the same button starts the capture on request code 0 and closes the
        // chooser.
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        d.findViewById(R.id.btD_camera).performClick();
        IntentForResult shot = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(0, shot.requestCode);
        assertFalse(d.isShowing());

        // The field is static and outlives tests, so it is cleared first to prove this result sets
        // it.
        StartActivity.pickedBitmap = null;
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // A capture result carries its small bitmap in the data extra.
        start.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertNotNull(StartActivity.pickedBitmap);
        assertNotNull(eraser().drawingImageView.getDrawable());
    }

    /**
     * Runs queued work, then drains every started intent. Any intent that names a component,
     * meaning an explicit screen, fails the test.
     */
    void staysOnStart() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null; )
            assertNull(i.getComponent());
    }

    @Test
    @Config(shadows = ShadowMediaImages.class)
    public void unreadableGalleryPickStaysOnStart() {
        // The file is never written, so opening it through the shadow throws.
        start.onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(start.getCacheDir(), "gone.png"))));
        staysOnStart();
        assertEquals("Plz Select Your Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowStoreRefused.class)
    public void cameraPhotoThatCannotBeStoredStaysOnStart() {
        // The shadow's insertImage returns null, so the captured photo cannot be stored.
        start.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        staysOnStart();
    }
}
