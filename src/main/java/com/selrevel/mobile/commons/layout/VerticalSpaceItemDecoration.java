/*
 * Adds a fixed bottom gap in pixels under RecyclerView items and can leave it off the last adapter
 * item.
 */
package com.selrevel.mobile.commons.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decorator that occupies extra room / space on each item for a {@link RecyclerView}.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;
    private boolean spaceOnLast;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this(verticalSpaceHeight, true);
    }

    public VerticalSpaceItemDecoration(int verticalSpaceHeight, boolean spaceOnLast) {
        this.verticalSpaceHeight = verticalSpaceHeight;
        this.spaceOnLast = spaceOnLast;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Example: with 5 items and spaceOnLast false, positions 0 to 3 get the gap and position 4
        // gets none. With spaceOnLast true, every item gets it.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() -1 || spaceOnLast) {
            outRect.bottom = verticalSpaceHeight;
        }
    }
}
