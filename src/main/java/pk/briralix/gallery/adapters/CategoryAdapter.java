/*
 * Binds Category objects into item_category rows for a RecyclerView, loading each image with
 * Picasso from the upload folder. The adapter keeps the caller's list by reference and never
 * changes it; the caller edits that list and then calls refresh. Taps go to one optional listener,
 * along with the row's current position.
 */
package pk.briralix.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pk.briralix.gallery.models.Category;
import pk.briralix.gallery.utilities.ApiConfig;
import studio.kinza.NewHotWallpaper.R;

/** One row per category: its image, name and total. Shows the list it is given, as that changes. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Category> items;
    private OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onClick(View view, Category obj, int position);
    }

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Category category = items.get(position);
        holder.name.setText(category.getName());
        // getTotal returns a String, so this is the CharSequence overload of setText and the text
        // appears as it is.
        holder.total.setText(category.getTotal());
        // The image field holds only a file name. Example: "a.png" loads UPLOAD_URL + "a.png".
        Picasso.with(context).load(ApiConfig.UPLOAD_URL + category.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    // getAdapterPosition is read at tap time, not captured at bind time, so it
                    // follows later moves. It is NO_POSITION, -1, if the row is being removed.
                    listener.onClick(view, category, holder.getAdapterPosition());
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
        TextView name, total;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            total = view.findViewById(R.id.total);
        }
    }
}
