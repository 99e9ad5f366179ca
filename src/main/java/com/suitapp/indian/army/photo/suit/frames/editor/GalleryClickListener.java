/*
 * Does the same picker launch as the start-dialog listener, but for MainActivity. It sends
 * ACTION_PICK over external image media and then dismisses the dialog that holds the button.
 */
package com.suitapp.indian.army.photo.suit.frames.editor;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;

/**
 * Opens the system image picker from a dialog. The result comes back with request code 1.
 */
public class GalleryClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public GalleryClickListener(final MainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(galleryIntent, 1);
        // This is reached only if startActivityForResult returns normally, so a failed launch
        // leaves the dialog showing.
        dialog.dismiss();
    }
}
