/*
 * Lists every entry in the "Indian Army Photo Suit Frame" folder on external storage in a grid,
 * where tapping a cell opens Creation_Show at that index and a delete button removes the file
 * after a confirmation. photoPaths is the one list behind the adapter's count, its cells and the
 * delete handler, so removing from it and calling notifyDataSetChanged is what keeps the grid in
 * step with the folder. When the folder yields nothing, the grid gets no adapter and a button to
 * StartActivity is shown instead. Each confirmed delete also loads a fresh interstitial, released
 * in onDestroy.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;
import app.base.AdSupportActivity;
import app.base.CreationInterstitialListener;

import java.io.File;
import java.util.ArrayList;

public class Creation extends AdSupportActivity {

	public Button createButton;
	public GridAdapter adapter;
	public File photoFolder,photoFiles[];
	public InterstitialAd interstitialAd2;
	public ArrayList<String> photoPaths = new ArrayList<String>();
	public ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creation);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		loadBannerAd();

		GridView grid = findViewById(R.id.GridView);
		adapter = new GridAdapter();

		// Paths are collected once, in listFiles order. Creation_Show builds its list the same
		// way, and the "position" extra relies on both lists having the same order. listFiles
		// gives null when the folder cannot be read, and the list then stays empty.
		photoFolder = new File(Environment.getExternalStorageDirectory(),"Indian Army Photo Suit Frame");
		if (photoFolder.isDirectory()) {
			photoFiles = photoFolder.listFiles();
			for (int i = 0; photoFiles != null && i < photoFiles.length; i++) {
				photoPaths.add(photoFiles[i].getAbsolutePath());
			}
		}

		createButton = findViewById(R.id.btn_crate);
		// getCount reads photoPaths, so this checks the list filled above. With zero entries the
		// grid is left without an adapter.
		if (adapter.getCount() == 0) {
			createButton.setVisibility(View.VISIBLE);
			createButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(Creation.this,StartActivity.class));
				}
			});
		} else {
			grid.setAdapter(adapter);
		}
	}
	/**
	 * Positions are indexes into photoPaths, and getItem returns the position itself rather than a
	 * path.
	 */
	public class GridAdapter extends BaseAdapter {
		public LayoutInflater inflater;
		@Override
		public int getCount() {
			return photoPaths.size();
		}
		
		@Override
		public Object getItem(int position) {
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public GridAdapter() {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			final ViewHolder viewHolder;
			// A row is inflated only when no recycled view is passed in. Its child views are
			// cached in the tag, so later binds skip findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.grid_item, null);
				viewHolder.photoView = convertView.findViewById(R.id.img_grid);
				viewHolder.deleteButton = convertView.findViewById(R.id.itemCheckBox);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) convertView.getTag();
			// Each bind decodes the whole file at its stored size. decodeFile gives null for an
			// unreadable file, and the cell then shows no image.
			Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position));
			viewHolder.photoView.setImageBitmap(bitmap);
			viewHolder.photoView.getLayoutParams().width = 250;
			viewHolder.photoView.getLayoutParams().height = 250;
			
			// Both listeners are replaced on every bind, so a recycled view always carries the
			// position it was last bound to.
			viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					final Intent imagePreviewIntent = new Intent(getApplicationContext(), Creation_Show.class);
					imagePreviewIntent.putExtra("position", position);
					startActivity(imagePreviewIntent);
				}
			});
			viewHolder.deleteButton.setOnClickListener(new ItemDeleteListener(position));
			
			return convertView;
		}
		
		public class ViewHolder {
			public ImageView photoView;
			public Button deleteButton;
		}
		
		
		public class ItemDeleteListener implements View.OnClickListener {
			public final int position;
			
			public ItemDeleteListener(int position) {
				this.position = position;
			}
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Creation.this, R.style.MyAlertDialogStyle);
				builder.setTitle("Delete Image");
				builder.setMessage("Are you sure you want to delete this Image?");
				// Passes this listener along so the confirm step reads the position captured when
				// the row was bound.
				ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
				builder.setPositiveButton(android.R.string.yes, confirmListener);
				DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				};
				builder.setNegativeButton(android.R.string.no, cancelListener);
				builder.create().show();
			}
			
			public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
				public final ItemDeleteListener itemDeleteListener;
				
				public ConfirmDeleteListener(ItemDeleteListener itemDeleteListener) {
					this.itemDeleteListener = itemDeleteListener;
				}
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The dialog is shown non-cancelable, so neither back nor an outside touch
					// closes it, and this handler does not dismiss it.
					progressDialog = new ProgressDialog(Creation.this);
					progressDialog.setMessage("loading ...");
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					// The list entry is removed whatever delete() returns. Example: with paths [A,
					// B, C], confirming position 1 removes B and leaves [A, C]. The rebind after
					// notifyDataSetChanged then gives C position 1.
					new File(photoPaths.get(itemDeleteListener.position)).getAbsoluteFile().delete();

					photoPaths.remove(itemDeleteListener.position);
					adapter.notifyDataSetChanged();
					Toast.makeText(getApplicationContext(), "Delete Successfully", Toast.LENGTH_SHORT).show();

					// Each delete destroys the previous interstitial and creates a new one, and
					// onDestroy releases the latest.
					if (interstitialAd2 != null) {
						interstitialAd2.destroy();
					}
					interstitialAd2 = new InterstitialAd(Creation.this,
							getResources().getString(R.string.Facebook_InterstitialAD));
					InterstitialAdListener listener = new CreationInterstitialListener(Creation.this);
					InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd2.buildLoadAdConfig()
							.withAdListener(listener)
							.build();

					interstitialAd2.loadAd(loadAdConfig);


					dialog.dismiss();
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		if(interstitialAd2!=null){
			interstitialAd2.destroy();
		}
		super.onDestroy();
	}
}
