/*
 * Lets the user finish a photo frame: the composite bitmap from MainActivity.layoutBitmap is shown
 * in getImage over the bgImage background, and the user can add filters, stickers and text, lock
 * the frame image, and save the result. Stickers are StickerViews stacked inside layoutImages, and
 * currentEditView points at the one sticker in edit mode; touching the layout, adding a sticker or
 * saving switches that mode off first. imgSave captures layoutImages into a file in external
 * storage and can then load an interstitial that leads to Creation. The TextActivity result and
 * picked background images both come back through onActivityResult.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;
import com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule.TextActivity;

import app.base.AdSupportActivity;
import app.base.SetImageCallbackHandler;
import app.base.SetImageInterstitialListener;
import app.camera.listeners.dialog.BackgroundDialog;
import app.camera.listeners.dialog.StickerDialog;
import app.camera.listeners.sticker.StickerInfo;
import app.camera.listeners.sticker.StickerView;
import com.suitapp.indian.army.photo.suit.frames.editor.touch.TouchLockListener;

import app.effects.EffectUtils;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SetImageActivity extends AdSupportActivity {

    /**
     * The sticker this class last put in edit mode, or null before any sticker exists; addSticker,
     * imgSave and touches on layoutImages call setInEdit(false) on it.
     */
    public StickerView currentEditView;
    public ImageView getImage, editImage;
    public ImageView bgImage;
    public RelativeLayout layoutImages;
    public HorizontalScrollView effectsScroll;
    public StickerDialog stickersDialog;
    public BackgroundDialog bgDialog;
    public InterstitialAd interstitialAd3;
    public ProgressDialog progressDialog;

    /**
     * True while getImage has a TouchLockListener attached; SuitLockButton flips it and swaps the
     * icon in editImage to match.
     */
    public boolean locked = false;

    /**
     * Every sticker added by addSticker, in the order added; nothing in this class removes
     * entries.
     */
    public ArrayList<View> views = new ArrayList<View>();


    /**
     * Binds the views, shows the shared frame bitmap and gives each effect thumbnail its preview
     * filter: thumbnail effectK gets filter K-1, so effect1 previews filter 0 and effect23
     * previews filter 22, the same numbering effectClick uses for view tags 0 to 22.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_image);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadBannerAd();

        getImage = findViewById(R.id.imgGet);
        bgImage = findViewById(R.id.imgBg);

        effectsScroll = findViewById(R.id.effects_scroll);
        layoutImages = findViewById(R.id.layoutImages);
        editImage = findViewById(R.id.imgEdit);

        // The bitmap comes from a static field of MainActivity, so that screen has to set it
        // before this activity starts.
        getImage.setImageBitmap(MainActivity.layoutBitmap);

        EffectUtils.applyEffect0(findViewById(R.id.effect1));
        EffectUtils.applyEffect1(findViewById(R.id.effect2));
        EffectUtils.applyEffect2(findViewById(R.id.effect3));
        EffectUtils.applyEffect3(findViewById(R.id.effect4));
        EffectUtils.applyEffect4(findViewById(R.id.effect5));
        EffectUtils.applyEffect5(findViewById(R.id.effect6));
        EffectUtils.applyEffect6(findViewById(R.id.effect7));
        EffectUtils.applyEffect7(findViewById(R.id.effect8));
        EffectUtils.applyEffect8(findViewById(R.id.effect9));
        EffectUtils.applyEffect9(findViewById(R.id.effect10));
        EffectUtils.applyEffect10(findViewById(R.id.effect11));
        EffectUtils.applyEffect11(findViewById(R.id.effect12));
        EffectUtils.applyEffect12(findViewById(R.id.effect13));
        EffectUtils.applyEffect13(findViewById(R.id.effect14));
        EffectUtils.applyEffect14(findViewById(R.id.effect15));
        EffectUtils.applyEffect15(findViewById(R.id.effect16));
        EffectUtils.applyEffect16(findViewById(R.id.effect17));
        EffectUtils.applyEffect17(findViewById(R.id.effect18));
        EffectUtils.applyEffect18(findViewById(R.id.effect19));
        EffectUtils.applyEffect19(findViewById(R.id.effect20));
        EffectUtils.applyEffect20(findViewById(R.id.effect21));
        EffectUtils.applyEffect21(findViewById(R.id.effect22));
        EffectUtils.applyEffect22(findViewById(R.id.effect23));

        // Returning false leaves the event unconsumed, so this listener only ends edit mode of the
        // current sticker and does not take over the gesture.
        layoutImages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentEditView != null)
                    currentEditView.setInEdit(false);
                return false;
            }
        });
    }


    /**
     * Captures what layoutImages shows, writes it to a folder in external storage under a name
     * built from the current time in milliseconds, then offers a dialog that can lead to Creation.
     */
    public void imgSave(View view) {
        // Edit mode is switched off before the drawing cache is built, so no sticker is in edit
        // mode at the moment of capture.
        if (currentEditView != null)
            currentEditView.setInEdit(false);

        // The drawing cache is enabled only around the capture and switched off again once the
        // bitmap has been taken from it.
        layoutImages.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(layoutImages.getDrawingCache());
        layoutImages.setDrawingCacheEnabled(false);

        File folder = new File(Environment.getExternalStorageDirectory()
                .getPath(), "Indian Army Photo Suit Frame");
        // The result of mkdirs is not checked; if the folder still does not exist, opening the
        // stream below throws an IOException and the catch branch handles it.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String filepath = folder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";


        // If the file cannot be written, the trace is printed, the user is told, and no dialog
        // follows.
        try (FileOutputStream fos = new FileOutputStream(filepath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getApplicationContext(), "Image Save Successfully", Toast.LENGTH_SHORT).show();

        AlertDialog.Builder builder = new AlertDialog.Builder(SetImageActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle("Image Saved");
        builder.setMessage("Are you sure you want to see Your Creation ?");
        // Yes shows a non-cancelable progress dialog and loads a new interstitial.
        // SetImageInterstitialListener is given Creation.class as the next screen. Each Yes
        // destroys and replaces interstitialAd3, and onDestroy destroys the latest one.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                progressDialog = new ProgressDialog(SetImageActivity.this);
                progressDialog.setMessage("loading ...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                if (interstitialAd3 != null) {
                    interstitialAd3.destroy();
                }
                interstitialAd3 = new InterstitialAd(SetImageActivity.this, getResources().getString(R.string.Facebook_InterstitialAD));

                InterstitialAdListener interstitialAdListener = new SetImageInterstitialListener(SetImageActivity.this, Creation.class);

                interstitialAd3.loadAd(interstitialAd3.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                dialog.dismiss();

            }
        });
        // No only closes the dialog; the file has already been written by then.
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.show();


    }

    /**
     * Adds a bitmap as a new StickerView over the whole of layoutImages and makes it the sticker
     * in edit mode. Bitmaps with either side above 320dp are scaled down first with the aspect
     * ratio kept, e.g. at density 2 a 1000x500 px bitmap is 500x250 dp, so width becomes 640 px
     * and height 640*(250/500) = 320 px.
     */
    public void addSticker(Bitmap bitmap) {
        int width, height;
        final float MAX_SIZE_IN_DP = 320;
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = bitmap.getWidth() / density;
        float dpheight = bitmap.getHeight() / density;

        // Scale down so that the longer side is at most 320dp
        if (dpWidth > MAX_SIZE_IN_DP || dpheight > MAX_SIZE_IN_DP) {
            int outWidth = (int) (MAX_SIZE_IN_DP * density);
            int outHeight = (int) (MAX_SIZE_IN_DP * density);
            // Only a strictly wider bitmap takes the first branch; equal sides fall to the else
            // branch, so 400x400 dp at density 1 becomes 320x320 px.
            if (dpWidth > dpheight) {
                width = outWidth;
                height = (int) (outWidth * (dpheight / dpWidth));
            } else {
                width = (int) (outHeight * (dpWidth / dpheight));
                height = outHeight;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        final StickerView stickerView = new StickerView(this);
        StickerInfo stickerInfo = new StickerInfo(bitmap, false, "", null);
        stickerView.setBitmap(bitmap);
        stickerView.setTag(stickerInfo);
        // The handler receives both this activity and the new view, so sticker callbacks can reach
        // the activity together with the sticker they concern.
        stickerView.setOperationListener(new SetImageCallbackHandler(this, stickerView));

        // Each sticker view covers the whole layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutImages.addView(stickerView, layoutParams);
        views.add(stickerView);
        // The previous sticker leaves edit mode before the new one enters it, so this step leaves
        // only the newest sticker in edit mode.
        if (currentEditView != null)
            currentEditView.setInEdit(false);
        currentEditView = stickerView;
        stickerView.setInEdit(true);

    }

    /**
     * Toggles the frame lock, and both branches shake getImage. Locking attaches a
     * TouchLockListener to getImage and shows the unlock icon; unlocking removes the listener and
     * shows the lock icon.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void SuitLockButton(View view) {

        if (locked == false) {
            Animation animShake = AnimationUtils.loadAnimation(SetImageActivity.this, R.anim.shake);
            getImage.startAnimation(animShake);
            editImage.setImageResource(R.drawable.unlock);
            getImage.setOnTouchListener(new TouchLockListener());
            locked = true;

        } else {
            Animation animShake = AnimationUtils.loadAnimation(SetImageActivity.this, R.anim.shake);
            getImage.startAnimation(animShake);
            locked = false;
            getImage.setOnTouchListener(null);
            editImage.setImageResource(R.drawable.lock);

        }

    }


    /**
     * Applies filter n to both the background and the frame, where n is the clicked view's tag
     * parsed as an integer; a tag of "5" runs applyEffect5 on bgImage and getImage. The tag must
     * be a String of digits, or the cast or parse throws.
     */
    public void effectClick(View view) {
        if (getImage == null || bgImage == null) {
            return;
        } else {
            // Tags outside 0 to 22 match no branch, so neither image changes, but both views are
            // still invalidated below.
            int tag = Integer.parseInt((String) view.getTag());
            if (tag == 0) {
                EffectUtils.applyEffect0(bgImage);
                EffectUtils.applyEffect0(getImage);
            } else if (tag == 1) {
                EffectUtils.applyEffect1(bgImage);
                EffectUtils.applyEffect1(getImage);
            } else if (tag == 2) {
                EffectUtils.applyEffect2(bgImage);
                EffectUtils.applyEffect2(getImage);
            } else if (tag == 3) {
                EffectUtils.applyEffect3(bgImage);
                EffectUtils.applyEffect3(getImage);
            } else if (tag == 4) {
                EffectUtils.applyEffect4(bgImage);
                EffectUtils.applyEffect4(getImage);
            } else if (tag == 5) {
                EffectUtils.applyEffect5(bgImage);
                EffectUtils.applyEffect5(getImage);
            } else if (tag == 6) {
                EffectUtils.applyEffect6(bgImage);
                EffectUtils.applyEffect6(getImage);
            } else if (tag == 7) {
                EffectUtils.applyEffect7(bgImage);
                EffectUtils.applyEffect7(getImage);
            } else if (tag == 8) {
                EffectUtils.applyEffect8(bgImage);
                EffectUtils.applyEffect8(getImage);
            } else if (tag == 9) {
                EffectUtils.applyEffect9(bgImage);
                EffectUtils.applyEffect9(getImage);
            } else if (tag == 10) {
                EffectUtils.applyEffect10(bgImage);
                EffectUtils.applyEffect10(getImage);
            } else if (tag == 11) {
                EffectUtils.applyEffect11(bgImage);
                EffectUtils.applyEffect11(getImage);
            } else if (tag == 12) {
                EffectUtils.applyEffect12(bgImage);
                EffectUtils.applyEffect12(getImage);
            } else if (tag == 13) {
                EffectUtils.applyEffect13(bgImage);
                EffectUtils.applyEffect13(getImage);
            } else if (tag == 14) {
                EffectUtils.applyEffect14(bgImage);
                EffectUtils.applyEffect14(getImage);
            } else if (tag == 15) {
                EffectUtils.applyEffect15(bgImage);
                EffectUtils.applyEffect15(getImage);
            } else if (tag == 16) {
                EffectUtils.applyEffect16(bgImage);
                EffectUtils.applyEffect16(getImage);
            } else if (tag == 17) {
                EffectUtils.applyEffect17(bgImage);
                EffectUtils.applyEffect17(getImage);
            } else if (tag == 18) {
                EffectUtils.applyEffect18(bgImage);
                EffectUtils.applyEffect18(getImage);
            } else if (tag == 19) {
                EffectUtils.applyEffect19(bgImage);
                EffectUtils.applyEffect19(getImage);
            } else if (tag == 20) {
                EffectUtils.applyEffect20(bgImage);
                EffectUtils.applyEffect20(getImage);
            } else if (tag == 21) {
                EffectUtils.applyEffect21(bgImage);
                EffectUtils.applyEffect21(getImage);
            } else if (tag == 22) {
                EffectUtils.applyEffect22(bgImage);
                EffectUtils.applyEffect22(getImage);
            }

            // Both views are redrawn right after the filter calls, so the change shows at once.
            bgImage.invalidate();
            getImage.invalidate();
        }
    }


    /**
     * Opens a new BackgroundDialog on each call and keeps it in bgDialog, which onActivityResult
     * dismisses once a picked image arrives.
     */
    public void imgBg(View view) {
        bgDialog = new BackgroundDialog(SetImageActivity.this);
        bgDialog.show();
    }


    /**
     * Toggles the effect thumbnail strip between visible and gone; a view that is only invisible
     * counts as not visible and is made visible.
     */
    public void imgFilter(View view) {
        if (effectsScroll.getVisibility() == View.VISIBLE) {
            effectsScroll.setVisibility(View.GONE);
        } else {
            effectsScroll.setVisibility(View.VISIBLE);
        }
    }


    public void imgStickers(View view) {
        stickersDialog = new StickerDialog(SetImageActivity.this);
        stickersDialog.show();
    }


    /**
     * Request code 2 is how onActivityResult tells this text result apart from others.
     */
    public void imgText(View view) {
        startActivityForResult(new Intent(this, TextActivity.class), 2);

    }


    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result whose Intent has a Uri becomes the background and closes bgDialog,
        // which is only assigned in imgBg.
        if (resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                bgImage.setImageURI(selectedImage);
                bgDialog.dismiss();
            }
        } else if (requestCode == 2) {

            if (data != null) {

                addSticker(TextActivity.resultBitmap);


            } else {
                Toast.makeText(this, " ", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Destroys the last interstitial created in imgSave before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd3 != null) {
            interstitialAd3.destroy();
        }
        super.onDestroy();
    }




}
