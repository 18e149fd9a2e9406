/*
 * Converts a dimension resource to pixels once and applies it as the offset on all four sides of
 * each grid item.
 */
package pk.briralix.gallery.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The same space on every side of every item. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridSpacingDecoration(Context context, int dimenRes) {
        space = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset. With space 4 px, cells are 8 px apart but
        // only 4 px from the grid's edge.
        outRect.set(space, space, space, space);
    }
}
