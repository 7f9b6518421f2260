/*
 * Lists finished orders, each row showing a FinishBean's creation time and its start and end
 * places. addData swaps in a new batch and notifies the list. getView reuses rows through a
 * ViewHolder kept in the view's tag, whose fields ButterKnife fills from item_order_detail.
 */
package com.peldavan.freightdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.OrderNote;
import com.peldavan.freightdriver.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderNoteAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list reference and may be null, which getCount treats as zero rows.
     */
    private List<OrderNote.DataBean.FinishBean> mFinishBean;

    public OrderNoteAdapter(Context context, List<OrderNote.DataBean.FinishBean> list) {
        this.mContext = context;
        this.mFinishBean = list;
    }

    /**
     * Replaces the rows rather than appending. Because the constructor kept the caller's list,
     * clear empties that list too. Null datas leaves a fresh empty list, so the adapter shows no
     * rows.
     */
    public void addData(List<OrderNote.DataBean.FinishBean> datas) {
        if (mFinishBean == null) {
            mFinishBean = new ArrayList<>();
        } else {
            mFinishBean.clear();
        }
        if (datas == null) {
            mFinishBean = new ArrayList<>();
        } else {
            mFinishBean.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFinishBean == null ? 0 : mFinishBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mFinishBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag carries the holder, so a recycled view skips both inflation and the view
        // lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderNote.DataBean.FinishBean data = mFinishBean.get(position);
        // A null row shows empty texts, so a recycled view doesn't keep those of its previous row.
        if (data != null) {
            // c_time must be a decimal long, otherwise parseLong throws.
            holder.itemOrderTime.setText(CommonUtils.transferLongToDate(Long.parseLong(data.getC_time())));
            holder.posiFrom.setText(CommonUtils.nullToEmpty(data.getStarting()));
            holder.posiTo.setText(CommonUtils.nullToEmpty(data.getEnding()));
        } else {
            holder.itemOrderTime.setText("");
            holder.posiFrom.setText("");
            holder.posiTo.setText("");
        }
        return convertView;
    }

    /**
     * The fields are package-private so that the injector class can assign them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.item_order_time)
        TextView itemOrderTime;
        @InjectView(R.id.posi_from_img)
        ImageView posiFromImg;
        @InjectView(R.id.posi_from)
        TextView posiFrom;
        @InjectView(R.id.posi_to_img)
        ImageView posiToImg;
        @InjectView(R.id.posi_to)
        TextView posiTo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
