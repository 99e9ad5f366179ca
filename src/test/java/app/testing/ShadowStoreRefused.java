package app.testing;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test shadow: the media store refuses the photo (e.g. storage permission denied), so null. */
@Implements(MediaStore.Images.Media.class)
public class ShadowStoreRefused {

    @Implementation
    protected static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        return null;
    }
}
