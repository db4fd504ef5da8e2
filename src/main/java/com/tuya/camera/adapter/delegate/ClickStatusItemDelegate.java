/*
 * Renders CheckClickItem entries as rows with a title, a subtitle, a three-state check icon, an
 * optional arrow and position-dependent dividers. Two separate tap targets feed
 * OnItemOperateListener: the check icon can report onChecked(id, true), and the whole row reports
 * onClick(id) when the item is clickable. The delegate claims positions holding a CheckClickItem
 * and on bind hands the item to the holder. The holder stores it so both handlers act on the item
 * currently shown.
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
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuyasmart.stencil.app.StencilApp;

import java.util.List;

import unnamed.ViewUtils;

public class ClickStatusItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ClickStatusItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof CheckClickItem;
    }

    /**
     * Payloads are ignored, so every bind redraws the dividers, arrow, check icon and both texts.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        ((ViewHolder) viewHolder).update((CheckClickItem) items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_checkable_clickable, viewGroup, false), mOnItemOperateListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View dividerStart;
        View dividerMid;
        View dividerEnd;

        ImageView mIvCheck;
        TextView mTvTitle;
        TextView mTvSubTitle;

        private OnItemOperateListener mOnItemOperateListener;
        private CheckClickItem mCheckClickItem;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mIvCheck = (ImageView) itemView.findViewById(R.id.iv_checked);
            mTvTitle = (TextView) itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = (TextView) itemView.findViewById(R.id.menu_list_sub_title);
            // The icon has its own click listener, so a tap on it is handled here rather than by
            // the row listener below.
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both handlers check for a bound item and a listener, so taps before the
                    // first bind, or with a null listener, do nothing.
                    if (mCheckClickItem != null && mOnItemOperateListener != null) {
                        // only an unchecked item reports a check
                        if (mCheckClickItem.getCheckStatus() == CheckClickItem.CHECK_STATUS.OFF) {
                            // The value sent is always true, so this icon never reports
                            // unchecking, and a NONE status sends nothing either.
                            mOnItemOperateListener.onChecked(mCheckClickItem.getId(), true);
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row whose item is not clickable report nothing.
                    if (mCheckClickItem != null && mCheckClickItem.isClickable() && mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mCheckClickItem.getId());
                    }
                }
            });

        }

        public void update(CheckClickItem item) {
            mCheckClickItem = item;
            // Uses the same reset-then-show divider scheme as the other list rows: everything is
            // hidden, then START shows the start divider, MIDDLE the middle one, and END both
            // middle and end.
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
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
            }
            // The arrow goes on the right side of the subtitle for clickable items, and all
            // drawables are cleared otherwise, so a reused holder never keeps an arrow from a
            // clickable row.
            if (item.isClickable()) {
                // The drawable is looked up through the static StencilApp.context on every bind,
                // not through the row's own context.
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, StencilApp.context.getResources().getDrawable(R.drawable.arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The selected state is what tells ON from OFF on the icon. Both cases set it
            // explicitly, so a recycled holder does not carry over the previous value.
            switch (item.getCheckStatus()) {
                case NONE:
                    ViewUtils.hide(mIvCheck);
                    break;
                case ON:
                    ViewUtils.show(mIvCheck);
                    mIvCheck.setSelected(true);
                    break;
                case OFF:
                    ViewUtils.show(mIvCheck);
                    mIvCheck.setSelected(false);
                    break;
            }
            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());
        }

    }

}
