/*
 * Done-button handler that stores the bitmap now shown in the erase activity's drawingImageView in
 * the static originalBitmap, then opens MainActivity.
 */
package app.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.EraseImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;

public class EraseDoneListener implements View.OnClickListener {

    public final EraseImageActivity activity;

    public EraseDoneListener(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the view to hold a BitmapDrawable; the bitmap reaches MainActivity
        // through this static field, not through the intent.
        EraseImageActivity.originalBitmap = ((BitmapDrawable) activity.drawingImageView.getDrawable()).getBitmap();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
