/*
 * Click handler for a dialog in MainActivity that starts the system image-capture intent for a
 * result. On Android 6.0 and later it first checks the CAMERA permission; when that is missing, it
 * requests it and returns with the dialog still open. Older versions launch the camera without a
 * check.
 */
package app.camera.listeners;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;

public class CameraIntentClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public CameraIntentClickListener(final MainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // For Android 6.0 and higher, ask for run-time Camera permission
        Intent cameraIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                // Request code 0 matches the capture request below; permission results and
                // activity results come back through separate callbacks.
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                // Permission is not granted
                return;
            }
        } else {
            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        activity.startActivityForResult(cameraIntent, 0);
        // Dismissing after startActivityForResult means the dialog stays open whenever the method
        // returns early for a permission request.
        dialog.dismiss();
    }
}
