/*
 * A RecyclerView that swaps its own visibility with a separate empty view according to the
 * adapter's item count. setAdapter moves one shared observer from the old adapter to the new one
 * and runs it once. Every data-change callback re-checks visibility through the same method.
 * setEmptyView runs no check, so set the empty view before the adapter or call refresh afterwards.
 */
package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exists in order to provide a functionality to show an empty view, when the recycler view is empty.
 */
public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * One observer instance is reused across adapters, so the same object can be unregistered from
     * the old adapter.
     */
    final private AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            showHideEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            showHideEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            showHideEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showHideEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showHideEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            showHideEmpty();
        }

        private void showHideEmpty() {
            Adapter<?> adapter = getAdapter();
            // Does nothing until both an adapter and an empty view are present, so visibility is
            // left as it is before setup.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // Hides this RecyclerView itself; it becomes visible again only when a later
                    // check finds items.
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public RecyclerViewEmptySupport(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // RecyclerView.Adapter throws IllegalStateException when asked to unregister an
            // observer it does not hold.
            try {
                oldAdapter.unregisterAdapterDataObserver(emptyObserver);
            } catch (IllegalStateException ignored) {
                // The previous adapter was not observed by this view.
            }
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }

        // Syncs visibility right away, because registering an observer does not fire it. With a
        // null adapter the check does nothing.
        emptyObserver.onChanged();
    }

    /**
     * Call in order to refresh the state of the view
     */
    public void refresh() {
        emptyObserver.onChanged();
    }


    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
