/*
 * Robolectric tests for the screen that lays a suit image over the user's photo, covering choosing
 * a suit, locking and dragging, replacing the photo, and capturing the layout to move on. open()
 * puts a solid-colour 100x100 photo into the static EraseImageActivity.originalBitmap before
 * building MainActivity. The tests then read the statics MainActivity.suitImage, pickImage and
 * layoutBitmap. Drawables are compared by rendering them and sampling one pixel at a fractional
 * position, so the resource and the view need not share an instance.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.EraseImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.SetImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.testing.ShadowStoreRefused;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Public and static so other test classes can open the screen the same way; the photo is set
     * before the build so it is in place when setup() runs onCreate.
     */
    public static MainActivity open(int color) {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        EraseImageActivity.originalBitmap = photo;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static int px(Drawable d, float fx, float fy) {
        // Renders at intrinsic size; Bitmap.createBitmap throws for a drawable whose intrinsic
        // size is -1 or 0.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        // fx and fy are fractions of the size, so (.5, .9) on a 100-pixel drawable reads pixel
        // (50, 90).
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    /**
     * Drags from the view's centre by (dx, dy) without idling the looper; the move and up events
     * share event time 9.
     */
    static void drag(View v, float dx, float dy) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 9, ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 9, ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void suitListPutsSuitOverPhoto() {
        MainActivity main = open(Color.RED);
        // There are 20 suits, and adapter position 4 is the fifth one, suit5.
        assertEquals(20, main.suitsList.getAdapter().getItemCount());
        main.suitsList.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The point 90% down and halfway across tells suit5 from suit1, as the assert on suit1
        // confirms.
        int suit5 = px(main.getDrawable(R.drawable.suit5), .5f, .9f);
        assertEquals(suit5, px(MainActivity.suitImage.getDrawable(), .5f, .9f));
        assertNotEquals(suit5, px(main.getDrawable(R.drawable.suit1), .5f, .9f));
        // The list starts visible, so one SuitsButton call hides it and a second shows it again.
        main.SuitsButton(null);
        assertEquals(View.GONE, main.suitsList.getVisibility());
        main.SuitsButton(null);
        assertEquals(View.VISIBLE, main.suitsList.getVisibility());
    }

    @Test
    public void lockTogglesSuitDrag() {
        MainActivity main = open(Color.RED);
        ImageView suit = MainActivity.suitImage;
        int shown = px(main.lockImage.getDrawable(), .5f, .5f);
        // Unlocking starts an animation on the suit and swaps the lock icon.
        main.SuitLockButton(null);
        assertNotNull(suit.getAnimation());
        assertNotEquals(shown, px(main.lockImage.getDrawable(), .5f, .5f));
        float x = suit.getX(), px = MainActivity.pickImage.getX();
        // While unlocked, a drag on the layout moves only the suit by 30, and the photo stays put.
        drag(main.layoutImage, 30, 40);
        assertEquals(x + 30, suit.getX(), .01);
        assertEquals(px, MainActivity.pickImage.getX(), .01);
        main.SuitLockButton(null);
        assertEquals(shown, px(main.lockImage.getDrawable(), .5f, .5f));
        // After locking, the same drag no longer moves the suit, which keeps x + 30.
        drag(main.layoutImage, 30, 40);
        assertEquals(x + 30, suit.getX(), .01);
    }

    @Test
    public void photoDragGalleryAndBack() throws Exception {
        MainActivity main = open(Color.RED);
        ImageView photo = MainActivity.pickImage;
        float x = photo.getX();
        // With the suit locked, as it is at start, a drag on the layout moves the photo instead.
        drag(main.layoutImage, 25, 0);
        assertEquals(x + 25, photo.getX(), .01);

        main.PickImageButton(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btD_gallery).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The gallery pick is started with request code 1.
        assertEquals(1, pick.requestCode);
        Bitmap blue = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        File f = new File(main.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The photo now shows the picked blue file's pixels.
        assertEquals(Color.BLUE, px(photo.getDrawable(), .5f, .5f));

        main.TopBackButton(null);
        assertEquals(StartActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextOpensSetImageWithCapture() {
        MainActivity main = open(Color.RED);
        // NextButton hides the suit list and fills layoutBitmap synchronously, since the asserts
        // read it before any idling.
        main.NextButton(null);
        assertEquals(View.GONE, main.suitsList.getVisibility());
        Bitmap b = MainActivity.layoutBitmap;
        int w = b.getWidth(), h = b.getHeight();
        // 45 pixels above centre still lies on the red photo, while 5 pixels above the bottom
        // matches the default suit1 at its 90% row.
        assertEquals(Color.RED, b.getPixel(w / 2, h / 2 - 45));
        assertEquals(px(main.getDrawable(R.drawable.suit1), .5f, .9f), b.getPixel(w / 2, h - 5));
        // Idled so any posted start has run before the next intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetImageActivity.class.getName(), next.getComponent().getClassName());
        SetImageActivity set = Robolectric.buildActivity(SetImageActivity.class, next).setup().get();
        // SetImageActivity shows the very bitmap instance captured here.
        assertSame(b, ((BitmapDrawable) set.getImage.getDrawable()).getBitmap());
    }

    @Test
    @Config(shadows = ShadowStoreRefused.class)
    public void cameraPhotoThatCannotBeStoredKeepsPhoto() {
        MainActivity main = open(Color.RED);
        Drawable before = MainActivity.pickImage.getDrawable();
        // With ShadowStoreRefused installed, a camera result with request code 0 and a 60x40
        // bitmap under "data" leaves pickImage holding the same drawable object.
        main.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        assertSame(before, MainActivity.pickImage.getDrawable());
    }
}
