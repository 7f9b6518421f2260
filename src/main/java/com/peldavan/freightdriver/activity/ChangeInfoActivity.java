/*
 * Edits one driver profile field and uploads only that field. The "type" extra selects the title,
 * the keyboard and the DriverBean setter that receives the text. The "info" extra fills in the box
 * beforehand. The right title-bar button sends the change through Api.upUserInfo. Code 200 closes
 * the screen with RESULT_OK, code 302 logs the driver out, and any other code shows the server's
 * message.
 */
package com.peldavan.freightdriver.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.bean.DriverBean;
import com.peldavan.freightdriver.bean.UpInfoBean;
import com.peldavan.freightdriver.fragment.UserFrag;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;

/**
 * 修改昵称 / 手机号 / 车牌号中的一项: extra "type" 选择哪一项, "info" 是当前的值。
 * 保存成功后返回 RESULT_OK 和一个空的 Intent。
 */
public class ChangeInfoActivity extends CanBackActivity {

    private EditText etInfo;
    private int type;

    @Override
    protected View initView() {
        // Any type other than TYPE_PHONENUM or TYPE_CARNUM is edited as the nickname. getTopTitle
        // and onTvRightClick fall back the same way, so the title, keyboard and uploaded field
        // stay consistent.
        type = getIntent().getIntExtra("type", UserFrag.TYPE_NICKNAME);
        LinearLayout root = new LinearLayout(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        etInfo = new EditText(this);
        etInfo.setSingleLine(true);
        if (type == UserFrag.TYPE_PHONENUM) {
            etInfo.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        String info = getIntent().getStringExtra("info");
        if (info != null) {
            etInfo.setText(info);
            // Places the cursor after the filled-in text so the driver can keep typing or delete
            // from the end.
            etInfo.setSelection(info.length());
        }
        root.addView(etInfo, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected String getTopTitle() {
        // 在 initView 之前调用, 所以直接读 extra
        switch (getIntent().getIntExtra("type", UserFrag.TYPE_NICKNAME)) {
            case UserFrag.TYPE_PHONENUM:
                return "修改手机号";
            case UserFrag.TYPE_CARNUM:
                return "修改车牌号";
            default:
                return "修改昵称";
        }
    }

    @Override
    public String getTvRight() {
        return "保存";
    }

    /**
     * 保存: 只上传这一项
     */
    @Override
    protected void onTvRightClick() {
        String value = UIUtils.getStrEditView(etInfo);
        // Empty input is rejected before any request, so an empty value is never uploaded.
        if (value.length() == 0) {
            ToastUtils.showToastShort("内容不能为空");
            return;
        }
        // A new bean leaves every other profile field null, and Gson omits nulls. The request
        // therefore carries only this field plus the uid, sec and utime that Api.upUserInfo adds.
        DriverBean driverBean = new DriverBean();
        switch (type) {
            case UserFrag.TYPE_PHONENUM:
                driverBean.setContact_phone(value);
                break;
            case UserFrag.TYPE_CARNUM:
                driverBean.setCar_plate(value);
                break;
            default:
                driverBean.setNickname(value);
                break;
        }
        Api.upUserInfo(this, driverBean, new IOAuthCallBack() {
            @Override
            public void onError() {
                ToastUtils.showShortNetworkError();
            }

            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body. In that case the screen stays open and
                // shows nothing.
                UpInfoBean bean = new Gson().fromJson(response, UpInfoBean.class);
                if (bean == null) {
                    return;
                }
                if ("200".equals(bean.getCode())) {
                    // The result carries no data, so the caller learns only that the save
                    // succeeded.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else if ("302".equals(bean.getCode())) {
                    ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                    loginUtil.logout(mActivity);
                } else {
                    ToastUtils.showToastLong(bean.getMessage());
                }
            }
        });
    }
}
