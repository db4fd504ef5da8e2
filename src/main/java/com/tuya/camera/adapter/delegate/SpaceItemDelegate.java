/*
 * Gives SpaceItem entries of the IDisplayableItem list their own row, inflated from item_space,
 * with no data bound and no click handling.
 */
package com.tuya.camera.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.tuya.camera.R;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.SpaceItem;

import java.util.List;

public class SpaceItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;

    public SpaceItemDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Claims a position only when the item there is a SpaceItem; the other delegates claim their
     * own item types.
     */
    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SpaceItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_space, viewGroup, false));
    }

    /**
     * Left empty because the holder has no views that depend on the item, so a reused holder needs
     * no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
