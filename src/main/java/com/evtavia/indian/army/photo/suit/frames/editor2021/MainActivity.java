/*
 * Editing screen that combines a picked photo with a suit image chosen from a horizontal list,
 * then captures the combined layout and hands it on. Views and bitmaps are kept in static fields
 * (pickImage, suitImage, currentBitmap, layoutBitmap), and bitmaps pass through the static images
 * of EraseImageActivity and CropImageActivity. Photos arrive in onActivityResult from the
 * two-button dialog opened by PickImageButton, or from the crop screen under request code 101.
 * NextButton snapshots the layout into layoutBitmap and loads an interstitial whose listener is
 * given SetImageActivity.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.CropImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.EraseImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.SetImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.StartActivity;
import app.camera.listeners.CameraIntentClickListener;
import com.suitapp.indian.army.photo.suit.frames.editor.GalleryClickListener;
import app.camera.listeners.MainInterstitialListener;
import com.suitapp.indian.army.photo.suit.frames.editor.adapters.SuitAdapter;
import app.base.AdSupportActivity;
import com.suitapp.indian.army.photo.suit.frames.editor.touch.TouchLockListener;

import java.io.ByteArrayOutputStream;

public class MainActivity extends AdSupportActivity {
	
	/**
	 * Static, so they outlive any one instance, and each onCreate rebinds them to the new views.
	 */
	public static ImageView pickImage,suitImage;
	public static Bitmap currentBitmap,layoutBitmap;
	public ImageView lockImage;
	public RelativeLayout layoutImage;
	public InterstitialAd interstitialAd5;
	public RecyclerView suitsList;
	public SuitAdapter suitAdapter;
	public ProgressDialog progressDialog;
	/**
	 * Twenty suit drawables, passed in this order to SuitAdapter for the horizontal list.
	 */
	public int[] suitImages = {
			R.drawable.suit1,
			R.drawable.suit2,
			R.drawable.suit3,
			R.drawable.suit4 ,
			R.drawable.suit5 ,
			R.drawable.suit6 ,

			R.drawable.suit7 ,
			R.drawable.suit8 ,
			R.drawable.suit9 ,
			R.drawable.suit10,

			R.drawable.suit11 ,
			R.drawable.suit12 ,
			R.drawable.suit13 ,
			R.drawable.suit14 ,

			R.drawable.suit15 ,
			R.drawable.suit16 ,
			R.drawable.suit17 ,
			R.drawable.suit18 ,

			R.drawable.suit19 ,
			R.drawable.suit20 ,
	};
	/**
	 * False until SuitLockButton first attaches the touch listener to suitImage; each press flips
	 * it.
	 */
	public boolean suitLocked = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		loadBannerAd();

		lockImage = findViewById(R.id.imglock);
		layoutImage = findViewById(R.id.LayoutImage);
		suitsList = findViewById(R.id.recyclerSuits);
		suitImage = findViewById(R.id.imgSuits);
		pickImage = findViewById(R.id.ImgPick);
		// Starts as the bg1 drawable and is replaced by CropButton's snapshot.
		currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
		// Shows whatever bitmap EraseImageActivity left in its static field.
		pickImage.setImageBitmap(EraseImageActivity.originalBitmap);
		pickImage.setOnTouchListener(new TouchLockListener());
		suitsList.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		suitAdapter = new SuitAdapter(this, suitImages);
		suitsList.setAdapter(suitAdapter);
	}

	public void TopBackButton(View v) {
		onBackPressed();
	}
	
	public void NextButton(View v) {
		suitsList.setVisibility(View.GONE);
		layoutImage.setDrawingCacheEnabled(true);
		// The drawing cache is copied with createBitmap before the cache is turned off, since
		// turning it off releases that bitmap. layoutBitmap keeps the copy.
		layoutBitmap = Bitmap.createBitmap(layoutImage.getDrawingCache());
		layoutImage.setDrawingCacheEnabled(false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("loading ...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// A new interstitial is made on each Next press, and onDestroy releases the most recent
		// one.
		interstitialAd5 = new InterstitialAd(this,
				getResources().getString(R.string.Facebook_InterstitialAD));
		InterstitialAdListener listener = new MainInterstitialListener(this, SetImageActivity.class);
		InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd5.buildLoadAdConfig()
				.withAdListener(listener)
				.build();

		interstitialAd5.loadAd(loadAdConfig);
	}
	
	public void SuitsButton(View v) {
		// Toggles only between GONE and VISIBLE; an INVISIBLE list counts as visible and is
		// hidden.
		if (suitsList.getVisibility() == View.GONE) {
			suitsList.setVisibility(View.VISIBLE);
		}
		else {
			suitsList.setVisibility(View.GONE);
		}
	}
	
	public void CropButton(View v) {
		suitsList.setVisibility(View.GONE);
		// Same snapshot pattern as NextButton, of the picked photo alone. The copy is handed over
		// through CropImageActivity's static image, and the crop screen starts under request code
		// 101.
		pickImage.setDrawingCacheEnabled(true);
		currentBitmap = Bitmap.createBitmap(pickImage.getDrawingCache());
		pickImage.setDrawingCacheEnabled(false);
		if(currentBitmap == null){
			Toast.makeText(this,"Null",Toast.LENGTH_LONG).show();
		}else {
			CropImageActivity.image =currentBitmap;
			Intent startCrop = new Intent(MainActivity.this, CropImageActivity.class);
			startActivityForResult(startCrop, 101);
		}
	}
	
	public void SuitLockButton(View v) {
		suitsList.setVisibility(View.GONE);
		// The first press sets the flag, shows the unlock icon and attaches TouchLockListener to
		// suitImage. The next press removes the listener and restores the lock icon, so suitImage
		// has that listener only while suitLocked is true. Both branches play the shake animation.
		if (!suitLocked) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
			suitImage.startAnimation(animation);
			suitLocked = true;
			lockImage.setImageResource(R.drawable.unlock);
			suitImage.setOnTouchListener(new TouchLockListener());
		}
		else {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
			suitImage.startAnimation(animation);
			suitLocked = false;
			suitImage.setOnTouchListener(null);
			lockImage.setImageResource(R.drawable.lock);
		}
	}
	
	public void PickImageButton(View v) {
		suitsList.setVisibility(View.GONE);
		// A fresh untitled dialog with a transparent background. Both button listeners get the
		// dialog along with this activity.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		
		dialog.setContentView(R.layout.dialog);
		Button btn_camera = dialog.findViewById(R.id.btD_camera);
		btn_camera.setOnClickListener(new CameraIntentClickListener(this, dialog));
		Button btn_gallery = dialog.findViewById(R.id.btD_gallery);
		btn_gallery.setOnClickListener(new GalleryClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back starts StartActivity while this activity stays in the back
		// stack.
		startActivity(new Intent(this, StartActivity.class));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		super.onActivityResult(requestCode, resultCode, data);
		Uri selectedImageUri = null;
		// Handled before the switch and without checking resultCode: whatever CropImageActivity
		// left in its static image is shown.
		if (requestCode == 101) {
			pickImage.setImageBitmap(CropImageActivity.image);
			return;
		}
		
		switch (requestCode) {
			case 0:
				// Code 0 takes the Bitmap in the "data" extra and stores it in MediaStore so it
				// can be shown by URI, like the code 1 path.
				if (resultCode == RESULT_OK) {
					Bitmap photo = (Bitmap) data.getExtras().get("data");
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 0, bytes);
					String path = MediaStore.Images.Media.insertImage(getContentResolver(), photo, "Title", null);
					// insertImage returns null when the photo cannot be stored.
					selectedImageUri = path == null ? null : Uri.parse(path);
					if (selectedImageUri == null) {
						return;
					}
					
				} else {
					return;
				}
				
				break;
			case 1:
				if (resultCode == RESULT_OK) {
					// Code 1 uses the URI returned in data. A cancelled result or a null URI
					// leaves the current image unchanged.
					selectedImageUri = data.getData();
					if (selectedImageUri == null) {
						return;
					}
				} else {
					return;
				}
				
				
				break;
			default:
				// Any other request code only shows a toast and returns.
				Toast.makeText(this, "Plz Select Your Image",
						Toast.LENGTH_SHORT).show();
				return;
		}
		// Both accepted paths end here, loading the photo into pickImage from its URI.
		pickImage.setImageURI(selectedImageUri);
		
		
	}
	
	
	
	

	@Override
	public void onDestroy() {
		if (interstitialAd5 != null) {
			interstitialAd5.destroy();
		}
		super.onDestroy();
	}
}
