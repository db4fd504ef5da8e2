/*
 * Renders SwitchItem entries as rows with a title, a SwitchButton and position-dependent dividers,
 * and reports toggles through OnItemOperateListener.onSwitched with the item's id and the new
 * state. The delegate claims positions holding a SwitchItem. The holder keeps the bound item so
 * the switch listener knows whose id to send. Binding sets the switch without firing that
 * listener, so only user toggles are reported.
 */
package com.tuya.camera.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.kyleduo.switchbutton.SwitchButton;
import com.tuya.camera.R;
import com.tuya.camera.adapter.OnItemOperateListener;
import com.tuya.camera.adapter.item.IDisplayableItem;
import com.tuya.camera.adapter.item.SwitchItem;

import java.util.List;

public class SwitchItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SwitchItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SwitchItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_switch, viewGroup, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        ((ViewHolder) viewHolder).update((SwitchItem) items.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View dividerStart;
        View dividerMid;
        View dividerEnd;

        TextView mTvTitle;
        SwitchButton mSwitchButton;

        OnItemOperateListener mOnItemOperateListener;
        SwitchItem mSwitchItem;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mTvTitle = (TextView) itemView.findViewById(R.id.menu_list_title);
            mSwitchButton = (SwitchButton) itemView.findViewById(R.id.sb_switch);
            // The new state is passed straight on and the stored SwitchItem is not updated here.
            // Its isOpen value changes only if the listener side changes the item and it is bound
            // again.
            mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignores changes before the first bind or when no listener was given.
                    if (mOnItemOperateListener != null && mSwitchItem != null) {
                        mOnItemOperateListener.onSwitched(mSwitchItem.getId(), isChecked);
                    }
                }
            });
        }

        public void update(SwitchItem item) {
            mSwitchItem = item;
            // Dividers are reset, then shown for recycled holders: START shows the start divider,
            // MIDDLE the middle one, and END both middle and end.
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
            // setCheckedNoEvent updates the switch without calling the change listener, so binding
            // a row cannot send an onSwitched for a state the user never chose.
            mSwitchButton.setCheckedNoEvent(item.isOpen());
            mTvTitle.setText(item.getTitle());
        }

    }

}
