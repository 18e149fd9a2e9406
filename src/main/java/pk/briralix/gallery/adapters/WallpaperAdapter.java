/*
 * Binds Wallpaper objects into item_wallpaper cells, one image each, loaded by Picasso from
 * getImageLink. The adapter keeps the caller's list by reference, and the caller must call refresh
 * after changing it. A tap goes to the single optional listener with the cell's current adapter
 * position, which ActivitySearch uses as the slider's start page.
 */
package pk.briralix.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pk.briralix.gallery.models.Wallpaper;
import studio.kinza.NewHotWallpaper.R;

/** One cell per wallpaper, showing its image. Shows the list it is given, as that changes. */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Wallpaper> items;
    private OnWallpaperClickListener listener;

    public interface OnWallpaperClickListener {
        void onClick(View view, Wallpaper obj, int position);
    }

    public WallpaperAdapter(Context context, ArrayList<Wallpaper> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnWallpaperClickListener(OnWallpaperClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Wallpaper wallpaper = items.get(position);
        Picasso.with(context).load(wallpaper.getImageLink()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time so that it matches the list after moves. It
                    // is -1 if the cell is leaving.
                    listener.onClick(view, wallpaper, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            super(view);
            // The inflated root itself is cast to ImageView, so item_wallpaper's root must be an
            // ImageView or this throws ClassCastException.
            image = (ImageView) view;
        }
    }
}
