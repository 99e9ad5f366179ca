/*
 * Feeds a RecyclerView of colour swatches from an array of colour strings, marking one of them
 * with a check image. The selection lives in selectedPosition: ColorItemClickListener moves it row
 * by row, while setSelectedPosition rebinds every row. Each row has its own view type, equal to
 * its position, so a view holder is only reused for the same position.
 */
package app.texteditor.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public String[] colors;
    /**
     * 500 means no selection as long as the array has fewer entries; ColorPickerOpener resets the
     * selection to 500 when a custom colour is chosen.
     */
    public int selectedPosition = 500;


    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView swatch;
        public ImageView checkMark;
        public LinearLayout itemLayout;


        public ColorViewHolder(View itemView) {
            super(itemView);

            swatch = itemView.findViewById(R.id.item_image);
            checkMark = itemView.findViewById(R.id.view_image);
            itemLayout = itemView.findViewById(R.id.lay);
        }
    }


    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_adapter, parent, false);

        ColorViewHolder colorViewHolder = new ColorViewHolder(view);

        // viewType equals the position, per getItemViewType. The row takes it as its id, and the
        // list keeps its own.
        view.setId(viewType);

        // Keeps the list itself from taking focus.
        parent.setFocusable(false);

        parent.setFocusableInTouchMode(false);

        return colorViewHolder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {

        // Entries must be strings that Color.parseColor accepts, such as #RRGGBB; anything else
        // throws IllegalArgumentException.
        holder.swatch.setBackgroundColor(Color.parseColor(colors[position]));

        holder.checkMark.setVisibility((selectedPosition == position)
                ?
                View.VISIBLE
                :
                View.INVISIBLE);


        // A fresh listener is bound on each bind, so that the click carries this row's position.
        holder.itemLayout.setOnClickListener(new ColorItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows, since the previous selection is not known here.
        notifyDataSetChanged();
    }

    /**
     * The context is not kept; colors must not be null, because getItemCount reads its length.
     */
    public ColorAdapter(Context context, String[] colors) {
        this.colors = colors;
    }
}
