/*
 * Start screen: requests storage and phone-state permissions, loads a native ad, and lets the user
 * pick a photo through a small dialog with two buttons. A returned picture is decoded into the
 * static pickedBitmap, a loading dialog is shown, and showInterstitialThen loads an interstitial
 * and opens EraseImageActivity once the ad is closed or fails to load; imgCreation follows the
 * same path to open Creation. Result code 0 reads a bitmap from the extras under "data", and code
 * 1 reads a content Uri. Back closes every activity in the task.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import app.base.AdSupportActivity;
import app.base.StartCameraClickListener;
import app.base.StartGalleryClickListener;
import app.base.StartNativeAdListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AdSupportActivity {


    /**
     * Replaced on each showInterstitialThen call and destroyed in onDestroy.
     */
    public InterstitialAd interstitialAd4;
    /**
     * Always created in onCreate, which onDestroy relies on when it calls destroy without a null
     * check.
     */
    public NativeAd nativeAd;
    /**
     * The loading dialog the interstitial callbacks dismiss; each caller of showInterstitialThen
     * has to show a new one first, because onAdLoaded and onError call dismiss on this field.
     */
    public ProgressDialog progressDialog;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdView;
    public final String logTag = StartActivity.class.getSimpleName();


    /**
     * Shows a dialog with no title and a transparent window background, holding camera and gallery
     * buttons; each button listener gets this activity and the dialog.
     */
    public void imgStart(View view) {
        Dialog dialog = new Dialog(StartActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog);

        Button btD_camera =   dialog.findViewById(R.id.btD_camera);
        btD_camera.setOnClickListener(new StartCameraClickListener(this, dialog));
        Button btD_gallery =   dialog.findViewById(R.id.btD_gallery);
        btD_gallery.setOnClickListener(new StartGalleryClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



        int deviceSdk = Build.VERSION.SDK_INT;
        List<String> listPermissionsNeeded = new ArrayList<>();
        List<String> listMessagesPermissionsNeeded = new ArrayList<>();


        // A label is added only when addMissingPermission returns false, meaning the permission is
        // missing and no rationale is due.
        if (!addMissingPermission(listPermissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listMessagesPermissionsNeeded.add("Read Storage");
        }


        if (!addMissingPermission(listPermissionsNeeded, Manifest.permission.READ_PHONE_STATE)) {
            listMessagesPermissionsNeeded.add("Phone state");
        }

        // Either inner branch ends in one requestPermissions call with request code 1 on API 23 or
        // later. The label list only decides which branch runs, and below API 23 nothing is
        // requested.
        if (listPermissionsNeeded.size() > 0) {
            if (listMessagesPermissionsNeeded.size() > 0) {
                for (int i = 0; i < 1; i++) {

                    if (deviceSdk >= Build.VERSION_CODES.M) {
                        requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
                    }
                }
            } else {
                Log.e("outsiceforloop0", "forloop");

                if (deviceSdk >= Build.VERSION_CODES.M) {
                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
                }
            }
        }

        // The native ad is loaded asynchronously; StartNativeAdListener receives this activity and
        // handles its callbacks.
        nativeAd = new NativeAd(StartActivity.this, getResources().getString(R.string.Facebook_NativeAD));
        NativeAdListener nativeAdListener = new StartNativeAdListener(this);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Returns true when the permission is already granted or the device is below API 23, and adds
     * nothing to the list. Otherwise it adds the permission and returns
     * shouldShowRequestPermissionRationale, which is false, for example, on the first request.
     */
    @SuppressLint("WrongConstant")
    public final boolean addMissingPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                return shouldShowRequestPermissionRationale(permission);
            }
        }
        return true;
    }


    /**
     * Static handoff of the picked photo to the next screen. If loading fails, it keeps its
     * previous value and the next screen does not open.
     */
    public static Bitmap pickedBitmap;


    /**
     * The loading dialog is shown before showInterstitialThen, whose callbacks dismiss it.
     */
    public void imgCreation(View view) {

        progressDialog = new ProgressDialog(StartActivity.this);
        progressDialog.setMessage("loading ...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        showInterstitialThen(Creation.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The "data" extra holds a small bitmap. It is inserted into MediaStore and
                    // read back through the returned Uri, so both cases end by loading
                    // pickedBitmap with getBitmap.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 0, bytes);
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), photo, "Title", null);
                    // insertImage returns null when the photo cannot be stored.
                    Uri selectedImage = path == null ? null : Uri.parse(path);
                    if (selectedImage == null) {
                        return;
                    }
                    try {
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Plz Select Your Image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    progressDialog = new ProgressDialog(StartActivity.this);
                    progressDialog.setMessage("loading ...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    showInterstitialThen(EraseImageActivity.class);

                }
                break;
            // An Intent without a Uri ends the method with no message, while any result other than
            // RESULT_OK shows the toast in the else branch.
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    if (selectedImage == null) {
                        return;
                    }
                    try {
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Plz Select Your Image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    progressDialog = new ProgressDialog(StartActivity.this);
                    progressDialog.setMessage("loading ...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    showInterstitialThen(EraseImageActivity.class);

                } else {
                    // Only this case shows a toast when the result is not RESULT_OK; case 0
                    // ignores such results.
                    Toast.makeText(this, "Plz Select Your Image", Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it in the same task, so
        // Back leaves the whole task.
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd4 != null) {
            interstitialAd4.destroy();
        }
        // nativeAd needs no null check because onCreate always assigns it.
        nativeAd.destroy();
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        Log.e("requestcode", String.valueOf(grantResults));
        // The first grant result is read only when at least one permission was reported, since an
        // interrupted request can come back with empty arrays.
        if (permissions.length >= 1) {
            boolean cam_permission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

        }


    }

    /**
     * Loads a fresh interstitial on each call, destroying and replacing interstitialAd4. The target
     * opens after the ad is dismissed, or at once on a load error, so it opens whether or not an ad
     * is shown.
     */
    public void showInterstitialThen(Class activity) {
        if (interstitialAd4 != null) {
            interstitialAd4.destroy();
        }
        interstitialAd4 = new InterstitialAd(StartActivity.this, getResources().getString(R.string.Facebook_InterstitialAD));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
                // The ad was on screen, and onAdLoaded had already dismissed the loading dialog,
                // so only the target still has to open.
                startActivity(new Intent(StartActivity.this, activity));

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // On a load error no ad is shown, so the loading dialog is closed and the target
                // opens at once.
                progressDialog.dismiss();
                startActivity(new Intent(StartActivity.this, activity));

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                // Show the ad
                if (interstitialAd4 == null || interstitialAd4 != ad) {
                    startActivity(new Intent(StartActivity.this, activity));
                } else {

                    interstitialAd4.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };
        // Loading runs asynchronously, so the callbacks above run later and use whichever
        // progressDialog the field holds at that time.
        interstitialAd4.loadAd(
                interstitialAd4.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
