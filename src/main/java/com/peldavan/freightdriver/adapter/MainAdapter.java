/*
 * Binds freight order rows (creation time, start and end place, platform cost, total cost) into
 * list rows and makes each row's order button run a driver check before payment. refreshUI reads
 * the list field by position. addData replaces its contents and addMoreData appends to it, and
 * both then notify so the rows redraw. A click disables the button and asks
 * PayUtils.checkPermission for the driver record as JSON. It then branches on the record's code,
 * auth and money-check fields: it shows a toast, opens a dialog leading to MainActivity's ensure
 * alert, or stores the order id and opens payment selection.
 */
package com.peldavan.freightdriver.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.bean.Driver2Bean;
import com.peldavan.freightdriver.bean.MainBean;
import com.peldavan.freightdriver.mInterface.IOnSuccess;
import com.peldavan.freightdriver.utils.BaseViewHolder;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.PayUtils;
import com.peldavan.freightdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends CustomBaseAdapter<MainBean.DataBean> {
    /**
     * Same reference as the list given to the constructor, so changes made here reach the caller's
     * list; it is replaced by a new list only when it is null.
     */
    private List<MainBean.DataBean> list;
    private LayoutInflater inflater;
    /**
     * The click flow casts this to MainActivity, so the adapter must be built with that activity
     * for clicks to work.
     */
    private Context mContext;

    public MainAdapter(Context context, List<MainBean.DataBean> list) {
        super(context, list);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Replaces the rows rather than adding to them. removeData clears without notifying, and one
     * notify after addAll redraws once. Null input is ignored and keeps the old rows.
     */
    public void addData(List<MainBean.DataBean> addMoreList) {
        if (addMoreList == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        removeData();
        list.addAll(addMoreList);
        notifyDataSetChanged();
    }

    /**
     * Appends, for example for paging: 10 rows plus 5 gives 15, with the new rows at positions 10
     * to 14. Null input does nothing.
     */
    public void addMoreData(List<MainBean.DataBean> addMoreList) {
        if (addMoreList == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(addMoreList);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifyDataSetChanged; callers that need the view redrawn use
     * removeDataAndChangeData or notify themselves afterwards.
     */
    public void removeData() {
        if (list != null) {
            list.clear();
        }
    }

    public void removeDataAndChangeData() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Reuses convertView when given and inflates main_item (with no parent) only for a fresh row,
     * then rebinds every field so a recycled row shows its new order.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.main_item, null);
        }
        refreshUI(position,convertView);
        return convertView;
    }

    /**
     * position indexes the list field; c_time must hold a decimal long, otherwise parseLong
     * throws.
     */
    private void refreshUI(final int position,View convertView) {
        TextView cTime_tv = BaseViewHolder.get(convertView, R.id.cTime_tv);
        TextView start_tv = BaseViewHolder.get(convertView, R.id.start_tv);
        TextView ending_tv = BaseViewHolder.get(convertView, R.id.ending_tv);
        TextView platformCost_tv = BaseViewHolder.get(convertView, R.id.platformCost_tv);
        TextView totalCost_tv = BaseViewHolder.get(convertView, R.id.totalCost_tv);
        final TextView againstOrder_tv = BaseViewHolder.get(convertView, R.id.againstOrder_tv);
        cTime_tv.setText(CommonUtils.transferLongToDate(Long.parseLong(list.get(position).getC_time())));
        start_tv.setText(list.get(position).getStarting());
        ending_tv.setText(list.get(position).getEnding());
        platformCost_tv.setText("需要支付费用￥" + list.get(position).getPlatform_cost() + "元");
        totalCost_tv.setText(list.get(position).getTotal_cost());
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a click always uses the current position.
        againstOrder_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the callback finishes so repeated taps don't start several
                // checks; every path below, including the catch, enables it again.
                againstOrder_tv.setEnabled(false);
                PayUtils.checkPermission((MainActivity)mContext, new IOnSuccess() {
                    @Override
                    public void loadComplete(String result) {
                        if (result==null){
                            againstOrder_tv.setEnabled(true);
                            return;
                        }
                        try {
                            Driver2Bean driver = new Gson().fromJson(result, Driver2Bean.class);
                            if (driver==null){
                                againstOrder_tv.setEnabled(true);
                                return;
                            }
                            // Only code "200" goes on; any other code shows the server message and
                            // stops. A null code or null data throws and lands in the catch.
                            if (driver.getCode().equals("200")){
                                if (!driver.getData().getDriver_auth().equals("1")) {
                                    ToastUtils.showToastShort("账号审核中");
                                    againstOrder_tv.setEnabled(true);
                                    return;
                                } else {
                                    // A money check of "2" shows a confirm dialog whose positive
                                    // button builds and shows MainActivity's ensure alert; any
                                    // other value goes straight to payment selection.
                                    if (driver.getData().getAuth_money_check().equals("2")) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setMessage("当前保证金余额不足，是否前往缴纳保证金？");
                                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ((MainActivity) mContext).ensureAlert = ((MainActivity) mContext).showEnsureAlert();
                                                ((MainActivity) mContext).ensureAlert.show();
                                            }
                                        });
                                        builder.setNegativeButton("取消", null);
                                        builder.create().show();
                                    } else {
                                        MainActivity ac = (MainActivity) mContext;
                                        // The order id is stored on the activity before
                                        // selectPayType, so it is already set when payment handling
                                        // starts.
                                        ac.checkOrderId = list.get(position).getOrder_id();
                                        // Set before selectPayType, in the same way checkOrderId
                                        // is set above.
                                        Constant.FLAG_TYPE=1;
                                        PayUtils.selectPayType(ac, list.get(position).getOrder_id());
                                    }
                                }
                                // Reached after both the dialog branch and the payment branch, so
                                // the button is enabled again while the dialog or payment choice
                                // is on screen.
                                againstOrder_tv.setEnabled(true);
                            }else {
                                againstOrder_tv.setEnabled(true);
                                ToastUtils.showToastOnUiThreadLong((MainActivity) mContext, driver.getMessage());
                            }
                        } catch (Exception e) {
                            againstOrder_tv.setEnabled(true);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
