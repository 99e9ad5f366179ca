/*
 * Builds a grid of built-in background drawables and a Gallery button, both acting on
 * SetImageActivity. Each grid cell comes from a one-key map from "image" to a drawable id.
 * SimpleAdapter binds that id into the cell's ImageView. A tapped position indexes BACKGROUNDS
 * directly, so the item list and the array must stay in the same order.
 */
package app.camera.listeners.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.SetImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Built-in backgrounds in a grid, and a Gallery button. A built-in one is set at once; a gallery
 * pick comes back in SetImageActivity.onActivityResult, which also dismisses this dialog.
 */
public class BackgroundDialog extends Dialog {

    public static final int[] BACKGROUNDS = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3};

    public BackgroundDialog(final SetImageActivity activity) {
        super(activity);
        // requestWindowFeature has to come before setContentView, because the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_background);

        List<Map<String, Integer>> items = new ArrayList<>();
        for (int background : BACKGROUNDS) {
            // The key "image" must match the from-array below, and SimpleAdapter treats the int
            // value as a drawable resource id.
            items.add(Collections.singletonMap("image", background));
        }
        GridView grid = findViewById(R.id.bgGrid);
        grid.setAdapter(new SimpleAdapter(activity, items, R.layout.item_compose_grid,
                new String[]{"image"}, new int[]{R.id.composeGridImage}));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, the second cell has position 1, which is bg2, because items was
                // filled in BACKGROUNDS order.
                activity.bgImage.setImageResource(BACKGROUNDS[position]);
                dismiss();
            }
        });

        findViewById(R.id.bgGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the grid tap, this leaves the dialog open while the picker runs.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
    }
}
