/*
 * Renders CheckItem entries as rows with a title, a check mark and position-dependent dividers,
 * and reports taps as a request to flip the item's checked state. The delegate claims positions
 * holding a CheckItem. The holder remembers the bound item so its click handler can send onChecked
 * with the id and the negated current state. The row's look changes only when an item is bound
 * again, since the handler itself touches no views.
 */
package com.tuya.camera.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.tuya.camera.R;
import com.tuya.camera.adapter.OnItemOperateListener;
import com.tuya.camera.adapter.item.CheckItem;
import com.tuya.camera.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.ViewUtils;

public class CheckItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public CheckItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof CheckItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_checkable, viewGroup, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        ((ViewHolder) viewHolder).update((CheckItem) items.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View dividerStart;
        View dividerMid;
        View dividerEnd;

        TextView mTvTitle;
        ImageView mIvChecked;

        OnItemOperateListener mOnItemOperateListener;
        CheckItem mCheckItem;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mTvTitle = (TextView) itemView.findViewById(R.id.menu_list_title);
            mIvChecked = (ImageView) itemView.findViewById(R.id.iv_checked);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against taps before the first bind, when no item is held yet.
                    if (mOnItemOperateListener != null && mCheckItem != null) {
                        // Example: a checked item reports onChecked(id, false), and an unchecked
                        // one reports onChecked(id, true).
                        mOnItemOperateListener.onChecked(mCheckItem.getId(), !mCheckItem.isChecked());
                    }
                }
            });
        }

        public void update(CheckItem item) {
            mCheckItem = item;
            // Holders are reused across rows, so all three dividers are hidden first and then only
            // the ones for this item's position are shown. Without the reset, a row moved from
            // START to MIDDLE would keep its start divider.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            switch (item.getLocate()) {
                case START:
                    dividerStart.setVisibility(View.VISIBLE);
                    break;
                case MIDDLE:
                    dividerMid.setVisibility(View.VISIBLE);
                    break;
                // The last row of a group shows both the middle and end dividers, while START and
                // MIDDLE each show one.
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
            }

            // Both branches run on every bind, so a recycled holder never keeps the previous row's
            // mark.
            if (item.isChecked()) {
                ViewUtils.show(mIvChecked);
            } else {
                ViewUtils.invisible(mIvChecked);
            }
            mTvTitle.setText(item.getTitle());
        }

    }

}
