/*
 * Renders ButtonItem entries of a mixed IDisplayableItem list as text buttons and reports presses
 * through OnItemOperateListener.onClick with the item's id. The delegate claims a position when
 * the item there is a ButtonItem, builds a holder around the inflated view, and on bind hands the
 * holder the item. The holder keeps that item so its click handler knows which id to report.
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
import com.tuya.camera.adapter.OnItemOperateListener;
import com.tuya.camera.adapter.item.ButtonItem;
import com.tuya.camera.adapter.item.IDisplayableItem;

import java.util.List;

public class ButtonItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ButtonItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_button, viewGroup, false), mOnItemOperateListener);
    }

    /**
     * Payloads are ignored, so every bind resets the full button text.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        ((ViewHolder) viewHolder).update((ButtonItem) items.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvButton;
        OnItemOperateListener mListener;
        /**
         * Set on each bind and read by the click handler, so it always points at the last item
         * bound to this holder.
         */
        ButtonItem curItem;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mListener = listener;
            // The inflated root itself is cast, so the root view of item_button must be a
            // TextView.
            tvButton = (TextView) itemView;
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(curItem.getId());
                    }
                }
            });
        }

        public void update(ButtonItem buttonItem) {
            curItem = buttonItem;
            tvButton.setText(buttonItem.getBtText());
        }
    }

}
