/*
 * Shows a list of control-panel functions as rows, each with a text label and an icon above it,
 * and reports row clicks by the function's id. Rows come from updateData into an internal list.
 * onCreateViewHolder inflates a row and attaches one shared click listener. ViewHolder.update
 * stores the bean's id as the row view's tag, and that listener reads the tag back to call
 * OnItemClickListener.
 */
package com.tuya.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.camera.R;
import com.tuya.camera.bean.ControlBean;

import java.util.ArrayList;
import java.util.List;

public class PanelControlAdapter extends RecyclerView.Adapter<PanelControlAdapter.ViewHolder> {

    /**
     * May be null, in which case row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;
    private List<ControlBean> mDataList;

    public PanelControlAdapter(Context context, OnItemClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
        mOnItemClickListener = listener;
    }

    /**
     * Appends to the rows already held rather than replacing them; a null list leaves them
     * unchanged.
     */
    public void updateData(List<ControlBean> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * One listener instance serves every row, so it finds the clicked item only through the view
     * tag. The tag is cast to String, so the ids set in update must be Strings.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick((String) v.getTag());
            }
        }
    };

    @Override
    public PanelControlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.item_control_panel, parent, false));
        viewHolder.itemView.setOnClickListener(mOnClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PanelControlAdapter.ViewHolder holder, int position) {
        holder.update(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_panel_func);
        }

        public void update(ControlBean controlBean) {
            // The tag is overwritten on each bind, so a recycled row reports the id of the item it
            // shows now.
            itemView.setTag(controlBean.getId());
            mTv.setText(controlBean.getName());
            // 0 means no drawable on that side
            mTv.setCompoundDrawablesWithIntrinsicBounds(0, controlBean.getFuncRes(), 0, 0);
        }


    }

    public interface OnItemClickListener {
        void onClick(String id);
    }

}
