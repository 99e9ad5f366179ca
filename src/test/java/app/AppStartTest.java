/*
 * Robolectric tests of the app's launch path. One follows the manifest's launcher through the
 * splash, one second at a time, into the start screen. The other presses back on the splash and
 * checks that its timed work stops. Time moves only when a test calls idleFor on the main looper,
 * so each delayed step of the splash runs only where the test advances the clock.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.Activity_Splash;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.StartActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host: resolves the launcher from the manifest, runs the splash through
 * its normal lifecycle for its four seconds, then follows the intent it started into the next
 * screen. Prints each activity and saves a PNG of its window under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenStart() throws Exception {
        // Limited to the app's own package, so resolveActivity answers with this app's launcher
        // and not another installed one.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0);
        assertNotNull("no launcher activity", info);
        // Built from the resolved class name, so the test follows whatever the manifest declares
        // as the launcher.
        Activity splash = show(Class.forName(info.activityInfo.name), launch);

        ImageView logo = splash.findViewById(R.id.txtlogo);
        // Holds the logo's top-left pixel after each of four one-second steps. Pixels are compared
        // because the view's drawable and one loaded again from resources are separate objects.
        int[] seen = new int[4];
        for (int second = 0; second < 4; second++) {
            // Checked before each step, so nothing may start during the first three seconds; the
            // next screen is expected only after the fourth.
            assertNull("started early", shadowOf(splash).peekNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            seen[second] = ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0);
        }
        int[] expected = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4};
        for (int i = 0; i < 4; i++) {
            // Step i must show image p(i+1): after one second p1, after four seconds p4.
            assertEquals(((BitmapDrawable) splash.getDrawable(expected[i])).getBitmap().getPixel(0, 0),
                    seen[i]);
        }
        screenshot(splash, "1-splash");

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The splash must end itself when it hands over, so back from the next screen cannot
        // return to it.
        assertTrue(splash.isFinishing());
        Activity start = show(Class.forName(next.getComponent().getClassName()), next);
        screenshot(start, "2-start");

        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void backOnSplashStopsLogoAndStart() {
        ActivityController<Activity_Splash> splash = Robolectric.buildActivity(Activity_Splash.class).setup();
        ImageView logo = splash.get().findViewById(R.id.txtlogo);
        // One second in, the logo has already changed once and the sequence is midway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        // Drives the rest of the lifecycle a finishing activity goes through, so any cleanup in
        // pause, stop or destroy has run.
        splash.pause().stop().destroy();
        Drawable shown = logo.getDrawable();
        // Five seconds is past the four-second sequence. Finding no started screen and the same
        // drawable shows back stopped both the hand-over and the logo changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        assertSame(shown, logo.getDrawable());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Class<?> type, Intent intent) {
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        // Runs work posted while the activity was created and resumed, before the caller inspects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.getClass().getName());
        return activity;
    }

    /** Draws the activity's window as the screen shows it and writes it as a PNG. */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at the display size gives the decor view full-screen bounds
        // before it draws, so each PNG has the display's dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
