/*
 * Lists unfinished orders, each row showing an UnfinishBean's creation time and its start and end
 * places. A tap on the row's navigation area converts both ends' coordinates and hands them to
 * MainActivity.calculate. addData replaces the batch and notifies. getView reuses rows through a
 * ViewHolder stored in the view's tag.
 */
package com.peldavan.freightdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.navi.model.NaviLatLng;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.bean.OrderNote;
import com.peldavan.freightdriver.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderNoteAdapter2 extends BaseAdapter {
    private Context mContext;
    /**
     * Set only when the context is a MainActivity; the navigation click calls calculate on it.
     */
    private MainActivity activity;
    /**
     * The constructor replaces this initial list with the caller's list, which may be null;
     * getCount treats null as zero rows.
     */
    private List<OrderNote.DataBean.UnfinishBean> mUnfinishBean = new ArrayList<>();

    public OrderNoteAdapter2(Context context, List<OrderNote.DataBean.UnfinishBean> list) {
        this.mContext = context;
        this.mUnfinishBean = list;
        if(context instanceof MainActivity){
            this.activity=(MainActivity)context;
        }
    }

    /**
     * Replaces the rows; clear empties the caller's list too, since that list is the one held
     * here. Null datas leaves a fresh empty list.
     */
    public void addData(List<OrderNote.DataBean.UnfinishBean> datas) {
        if (mUnfinishBean == null) {
            mUnfinishBean = new ArrayList<>();
        } else {
            mUnfinishBean.clear();
        }

        if (datas == null) {
            mUnfinishBean = new ArrayList<>();
        } else {
            mUnfinishBean.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUnfinishBean == null ? 0 : mUnfinishBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mUnfinishBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_unorder_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can read this row's coordinates when it is
        // tapped.
        final OrderNote.DataBean.UnfinishBean data = mUnfinishBean.get(position);
        if (data != null) {
            holder.itemOrderTime.setText(CommonUtils.transferLongToDate(Long.parseLong(data.getC_time())));
            holder.posiFrom.setText(CommonUtils.nullToEmpty(data.getStarting()));
            holder.posiTo.setText(CommonUtils.nullToEmpty(data.getEnding()));
            //起点到终点的线路导航
            FrameLayout guide=holder.lineNavigation;
            // A new listener is set on each bind for a non-null row, so the row's current order
            // replaces the one from its previous position.
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four coordinate strings must parse as doubles, otherwise the click
                    // throws. Each converted pair is read with index 1 as latitude and index 0 as
                    // longitude.
                    double[] sDs = CommonUtils.bdToGaoDe(Double.parseDouble(data.getStarting_lat()), Double.parseDouble(data.getStarting_lng()));
                    double[] eDs = CommonUtils.bdToGaoDe(Double.parseDouble(data.getEnding_lat()), Double.parseDouble(data.getEnding_lng()));
                    // NaviLatLng takes latitude first, so sDs[1] and eDs[1] go first.
                    activity.calculate(new NaviLatLng(sDs[1],sDs[0]),new NaviLatLng(eDs[1],eDs[0]));
                }
            });
        }
        return convertView;
    }

    /**
     * The fields are package-private so that the injector class can assign them when
     * ButterKnife.inject runs in the constructor.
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
        @InjectView(R.id.flag_status)
        TextView flagStatus;
        @InjectView(R.id.line_navigation)
        FrameLayout lineNavigation;
        @InjectView(R.id.flag_order_state)
        RelativeLayout flagOrderState;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
