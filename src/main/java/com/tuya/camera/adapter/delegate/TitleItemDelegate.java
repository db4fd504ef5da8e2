/*
 * Renders TitleItem entries of the IDisplayableItem list as plain text headings that take no
 * clicks and report nothing to a listener.
 */
package com.tuya.camera.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.tuya.camera.R;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.TitleItem;

import java.util.List;

public class TitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;

    public TitleItemDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof TitleItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_title, viewGroup, false));
    }

    /**
     * Payloads are ignored; each bind simply replaces the heading text, which is all the row
     * shows.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        ((ViewHolder) viewHolder).update((TitleItem) items.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated root is cast directly, so the root of item_title must be a TextView, or
            // holder creation fails with a ClassCastException.
            this.tvTitle = (TextView) itemView;
        }

        public void update(TitleItem titleItem) {
            tvTitle.setText(titleItem.getTitle());
        }
    }

}
