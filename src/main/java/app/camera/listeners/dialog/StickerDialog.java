/*
 * Shows a grid of built-in sticker drawables for SetImageActivity. The cells are built the same
 * way as the background grid: one "image" map per drawable, bound into item_compose_grid's
 * ImageView. A tap decodes the chosen drawable into a Bitmap, passes it to addSticker, and then
 * closes the dialog.
 */
package app.camera.listeners.dialog;

import android.app.Dialog;
import android.graphics.BitmapFactory;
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
 * Built-in stickers in a grid. Tapping one adds it to the activity as a new sticker.
 */
public class StickerDialog extends Dialog {

    public static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};

    public StickerDialog(final SetImageActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sticker);

        List<Map<String, Integer>> items = new ArrayList<>();
        for (int sticker : STICKERS) {
            items.add(Collections.singletonMap("image", sticker));
        }
        GridView grid = findViewById(R.id.stickerGrid);
        grid.setAdapter(new SimpleAdapter(activity, items, R.layout.item_compose_grid,
                new String[]{"image"}, new int[]{R.id.composeGridImage}));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexing STICKERS by position works only because items was filled in STICKERS
                // order. The decode happens on the UI thread at every tap.
                activity.addSticker(BitmapFactory.decodeResource(activity.getResources(), STICKERS[position]));
                dismiss();
            }
        });
    }
}
