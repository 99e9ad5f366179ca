package app.camera.listeners.crop;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;

import java.util.ArrayList;

/**
 * Static crop state shared by CropDrawView and CropImageActivity.
 */
public class CropState {

    /**
     * Bounding box of the traced outline, in CropLayoutMain's pixels.
     */
    public static int left, top, right, bottom;
    /**
     * The outline paths; CropDrawView.paths is this same list.
     */
    public static ArrayList<Pair<Path, Paint>> cropPaths = new ArrayList<>();
    public static ArrayList<Pair<Path, Paint>> pathHistory = new ArrayList<>();
    public static Bitmap croppedBitmap;
}
