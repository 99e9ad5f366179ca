/*
 * Backs a grid of font samples, one for each asset font path, with each label drawn in its own
 * typeface and the selected cell on a grey background. getView reuses convertView through a holder
 * kept in its tag. FontItemClickListener sets selectedPosition and calls notifyDataSetChanged to
 * move the highlight.
 */
package app.texteditor.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

public class FontGridAdapter extends BaseAdapter {

    public Context context;
    public final String[] fontNames;

    /**
     * -1 means no highlight; getView only paints grey when this is 0 or more.
     */
    public int selectedPosition = -1;

    public FontGridAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    public int getCount() {
        return fontNames.length;
    }

    public Object getItem(int position) {
        return fontNames[position];
    }

    public long getItemId(int position) {
        // Every item reports id 0; FontItemClickListener goes by position, not by this id.
        return 0;
    }

    // shows each font in its own typeface and highlights the selected one
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        FontViewHolder holder;
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, so the root's XML layout params are not applied.
            grid = inflater.inflate(R.layout.libtext_grid_assets, null);

            holder = new FontViewHolder();
            holder.label = grid.findViewById(R.id.grid_text);
            holder.layout = grid.findViewById(R.id.layItem);

            // The holder is stored in the tag, so a recycled cell skips the findViewById calls.
            grid.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
            grid = convertView;
        }

        // A new Typeface is created from the asset on every bind; an entry that names no asset
        // throws a RuntimeException.
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fontNames[position]));
        // Reset first, since a recycled cell may still be grey from another position.
        holder.layout.setBackgroundColor(Color.TRANSPARENT);
        if (selectedPosition >= 0) {
            if (position == selectedPosition) {
                holder.layout.setBackgroundColor(Color.GRAY);
            }
        }

        return grid;
    }

    public class FontViewHolder {

        public TextView label;
        public RelativeLayout layout;
    }
}
