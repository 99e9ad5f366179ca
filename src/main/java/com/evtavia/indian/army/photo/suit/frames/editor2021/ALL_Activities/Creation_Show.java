/*
 * Shows one saved image full-screen from the folder Creation lists, starting at the "position"
 * extra, with buttons to share it, set it as wallpaper, and step to the next or previous file.
 * currentIndex is the one cursor used by the stepping handlers; next and previous move it by one
 * and stop at the ends. Share and wallpaper both take the bitmap currently in showImage rather
 * than re-reading the file.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;
import app.base.AdSupportActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Creation_Show extends AdSupportActivity{
         public Intent intent;
         public Button shareButton,setButton,nextButton,previousButton;
         public int currentIndex;
         public File photoFolder,photoFiles[];
         public ImageView showImage;
            public ArrayList<String> photoPaths = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation__show);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadBannerAd();

        // Builds photoPaths in the same listFiles order as Creation, so an index sent from
        // Creation's grid names the same file here as long as the folder has not changed in
        // between.
        photoFolder = new File(Environment.getExternalStorageDirectory(),"Indian Army Photo Suit Frame");
        if (photoFolder.isDirectory()) {
            photoFiles = photoFolder.listFiles();
            for (int i = 0; i < photoFiles.length; i++) {
                photoPaths.add(photoFiles[i].getAbsolutePath());
            }
        }

        intent = getIntent();
        // A missing extra falls back to index 0.
        currentIndex = intent.getIntExtra("position", 0);
        showImage = findViewById(R.id.img_show);
        // Shown at full decoded size. decodeFile returns null when the file cannot be read.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(currentIndex));
        showImage.setImageBitmap(bitmap);

        shareButton=findViewById(R.id.bt_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inserts the currently shown bitmap into MediaStore as a new image, and
                // the resulting content URI is what gets shared. insertImage returns null when the
                // image cannot be stored, and nothing is shared.
                Bitmap bitmap = ((BitmapDrawable)showImage.getDrawable()).getBitmap();
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null);
                if (path == null) {
                    return;
                }
                Uri bmpUri = Uri.parse(path);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The MIME type is fixed to image/jpeg for every shared image.
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(shareIntent , "Share Image"));

            }
        });

        setButton=findViewById(R.id.bt_set);

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallpaperManager myWallpaperManager= WallpaperManager.getInstance(getApplicationContext());
                try {
                    // An IOException is printed and toasted. The success toast appears only after
                    // setBitmap returns.
                    myWallpaperManager.setBitmap(((BitmapDrawable)showImage.getDrawable()).getBitmap());
                    Toast.makeText(getApplicationContext(),"Image Set Successfully",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Image Not Set",Toast.LENGTH_SHORT).show();
                }
            }
        });

        nextButton=findViewById(R.id.bt_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                Bitmap bitmap;
                // Advances only while a later entry exists, and at the last index the same file is
                // decoded again. Example: with 3 paths at index 2, the check 2 < 2 fails and index
                // 2 is shown again.
                if (currentIndex < photoPaths.size() - 1)
                     bitmap = BitmapFactory.decodeFile(photoPaths.get(++currentIndex));

                else
                    bitmap = BitmapFactory.decodeFile(photoPaths.get(currentIndex));
                // Set even when the index did not move, so a tap at either end still replaces the
                // drawable with a fresh decode.
                showImage.setImageBitmap(bitmap);

            }
        });
        previousButton=findViewById(R.id.bt_previous);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                Bitmap bitmap;
                // Moves back only from above index 0; at 0 the same file is decoded again.
                if (currentIndex >0)
                    bitmap = BitmapFactory.decodeFile(photoPaths.get(--currentIndex));
                else
                    bitmap = BitmapFactory.decodeFile(photoPaths.get(currentIndex));
                showImage.setImageBitmap(bitmap);
            }
        });
    }

}
