/*
 * Displays the notice list. addData replaces the rows of the list given to the constructor and
 * redraws. getView fills recycled item_notify rows through a ViewHolder with the title, the
 * formatted time and the content, and leaves a field blank when it is null.
 */
package com.peldavan.freightdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.NotifyColumnBean;
import com.peldavan.freightdriver.utils.CommonUtils;

import java.util.List;

/**
 * 公告栏的列表: 每行标题, 时间和内容
 */
public class NotifyAdapter extends CustomBaseAdapter<NotifyColumnBean.DataBean> {

    public NotifyAdapter(Context context, List<NotifyColumnBean.DataBean> list) {
        super(context, list);
    }

    /**
     * 用新的公告替换当前的行; null 时不变
     */
    public void addData(List<NotifyColumnBean.DataBean> data) {
        if (data == null) {
            return;
        }
        // Refills the constructor's list in place, so that list must be non-null and the caller's
        // reference also sees the new rows. An empty data list clears every row.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notify, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_notify_title);
            holder.time = (TextView) convertView.findViewById(R.id.item_notify_time);
            holder.content = (TextView) convertView.findViewById(R.id.item_notify_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NotifyColumnBean.DataBean bean = getItem(position);
        // Null fields become empty text so that a recycled row never keeps the previous notice's
        // values. The time below is handled the same way, but a non-empty c_time must be all
        // digits because Long.parseLong throws otherwise.
        holder.title.setText(CommonUtils.nullToEmpty(bean.getTitle()));
        holder.content.setText(CommonUtils.nullToEmpty(bean.getContent()));
        // c_time 是 unix 秒
        holder.time.setText(CommonUtils.isNull(bean.getC_time())
                ? "" : CommonUtils.transferLongToDate(Long.parseLong(bean.getC_time())));
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
    }
}
