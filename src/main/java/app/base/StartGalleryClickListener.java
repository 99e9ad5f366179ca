/*
 * Launches an ACTION_PICK intent over external image media from the owning StartActivity, then
 * closes the dialog that holds the button; the activity has to handle the picked image in its
 * result callback.
 */
package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.StartActivity;

/**
 * Opens the system image picker from the start dialog. The result comes back with request code 1.
 */
public class StartGalleryClickListener implements View.OnClickListener {

    public final StartActivity activity;
    public final Dialog dialog;

    public StartGalleryClickListener(final StartActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(galleryIntent, 1);
        // This runs only if the launch returns normally, so the dialog stays open when no app can
        // handle ACTION_PICK.
        dialog.dismiss();
    }
}
