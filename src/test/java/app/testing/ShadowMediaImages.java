/*
 * Replaces MediaStore.Images.Media.getBitmap in tests that list it in @Config. The Uri's stream is
 * decoded, a missing file throws from openInputStream, and bytes that are not an image give null.
 */
package app.testing;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** Test shadow: getBitmap decodes the Uri's real bytes, as the platform does. */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
