/*
 * Binds an array of suit drawable ids to RecyclerView rows inflated from suit_row.
 * onCreateViewHolder inflates a row and caches its ImageView in the holder. onBindViewHolder sets
 * the picture and a click that writes the same id into the static MainActivity.suitImage, so that
 * view must exist before any row is tapped.
 */
package com.suitapp.indian.army.photo.suit.frames.editor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.MainActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

/**
 * One row per suit picture. Tapping a row puts that suit into MainActivity.suitImage.
 */
public class SuitAdapter extends RecyclerView.Adapter<SuitAdapter.SuitViewHolder> {

    public MainActivity activity;
    public int[] suitImages;

    public SuitAdapter(MainActivity activity, int[] suitImages) {
        this.activity = activity;
        this.suitImages = suitImages;
    }

    public static class SuitViewHolder extends RecyclerView.ViewHolder {

        public ImageView suitRowImage;

        public SuitViewHolder(View itemView) {
            super(itemView);
            suitRowImage = itemView.findViewById(R.id.suitRowImage);
        }
    }

    @Override
    public SuitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.suit_row, parent, false);
        return new SuitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuitViewHolder holder, int position) {
        // The id is kept in a final local so the click uses this row's suit. A recycled holder
        // gets a new listener on its next bind, which replaces the old one.
        final int suit = suitImages[position];
        holder.suitRowImage.setImageResource(suit);
        holder.suitRowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.suitImage.setImageResource(suit);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the array, so an empty array shows no rows.
        return suitImages.length;
    }
}
