/*
 * Feeds a list of drawable resource ids to a RecyclerView, one grid_item cell per id. A tap on a
 * cell sends DetailsActivity the cell's adapter position under the extra "id". The constructor
 * also publishes the same list object through the static field. DetailsActivity and
 * PermissionListener use that field to map a position back to a drawable without being handed the
 * list.
 */
package com.pelvizo.messi.wallpapershd.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvizo.messi.wallpapershd.R;
import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;

import java.util.ArrayList;

/**
 * Grid of wallpaper drawables; tapping a cell opens DetailsActivity at that position. The list
 * given last is kept in {@link #wallpapers}, which DetailsActivity pages through.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    /**
     * Static, so it holds whichever list the most recent adapter was built with. Readers index it
     * with a DetailsActivity position, so it must be set before that screen opens.
     */
    public static ArrayList<Integer> wallpapers;
    private final Context context;
    private final ArrayList<Integer> images;

    public WallpaperAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        wallpapers = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each cell shows the resource id at its position; the list is referenced, not copied.
        holder.image.setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_wallpaper);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    // The position is read at click time, so it matches the holder's current
                    // binding rather than the one it had when created.
                    intent.putExtra("id", getAdapterPosition());
                    context.startActivity(intent);
                }
            });
        }
    }
}
