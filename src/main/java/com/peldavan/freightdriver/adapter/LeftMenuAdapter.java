/*
 * Draws the side-menu rows from item_left_menu, each showing its LeftMenuBean's normal icon and
 * its title. Inflated rows are recycled through a ViewHolder stored as the view's tag, so the
 * child lookups run once per row view rather than once per bind.
 */
package com.peldavan.freightdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.LeftMenuBean;

import java.util.List;

/**
 * 侧滑菜单的列表: 每行一个图标和标题
 */
public class LeftMenuAdapter extends CustomBaseAdapter<LeftMenuBean> {

    public LeftMenuAdapter(Context context, List<LeftMenuBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView is a recycled row that already has its holder as a tag. New rows
        // are inflated with attachToRoot false because the ListView adds them itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_left_menu, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_left_menu_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_left_menu_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LeftMenuBean bean = getItem(position);
        // Only the normal image is set here. Any icon change on selection would need handling
        // elsewhere.
        holder.icon.setImageResource(bean.getImgNormal());
        holder.title.setText(bean.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
