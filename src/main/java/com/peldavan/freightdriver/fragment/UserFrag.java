/*
 * Shows the driver's profile (avatar, nickname, contact phone, car type, plate, deposit amount and
 * verification status) from values stored through SPUtils, and lets the driver change them. Views
 * are injected in initView and released in onDestroyView; setData refills them on every onResume,
 * on NoyifyBean events, and after a ChangeInfoActivity edit once MainActivity reloads the user
 * info. Avatar and car-type edits go to Api.upUserInfo and update the view on code "200", log out
 * on "302", or toast the server message otherwise. The deposit flow runs from an amount dialog,
 * through a pay-type dialog, to an Alipay or WeChat order request, with the Alipay result posted
 * to MainActivity's handler.
 */
package com.peldavan.freightdriver.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.CarNeedActivity;
import com.peldavan.freightdriver.activity.ChangeInfoActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.UploadCredentialsActivity;
import com.peldavan.freightdriver.activity.basicMessageActivity;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.DriverBean;
import com.peldavan.freightdriver.bean.NoyifyBean;
import com.peldavan.freightdriver.bean.OrderResult;
import com.peldavan.freightdriver.bean.UpInfoBean;
import com.peldavan.freightdriver.bean.bzj;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.mInterface.LoadSuccess;
import com.peldavan.freightdriver.mInterface.UrlListener;
import com.peldavan.freightdriver.utils.ActivityUtils;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.DialogHelper;
import com.peldavan.freightdriver.utils.LogUtils;
import com.peldavan.freightdriver.utils.PayUtils;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UpLoadYun;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFrag extends BaseFragment implements View.OnClickListener {


    /**
     * These fields are package-private so UserFrag$$ViewInjector, in the same package, can assign
     * them directly; they are null before initView and after onDestroyView.
     */
    @InjectView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.user_phoneNum)
    TextView userPhoneNum;
    @InjectView(R.id.phoneNum)
    RelativeLayout phoneNum;
    @InjectView(R.id.user_car_type)
    TextView userCarType;
    @InjectView(R.id.car_type)
    RelativeLayout carType;
    @InjectView(R.id.user_car_num)
    TextView userCarNum;
    @InjectView(R.id.car_num)
    RelativeLayout carNum;
    @InjectView(R.id.user_attest)
    RelativeLayout userAttest;
    @InjectView(R.id.user_info_back)
    ImageView back;
    @InjectView(R.id.tv_ensure_num)
    TextView tvEnsureNum;
    @InjectView(R.id.rl_ensure)
    RelativeLayout rlEnsure;
    @InjectView(R.id.common_status)
    LinearLayout commonStatus;
    @InjectView(R.id.wait_sh)
    TextView waitSh;
    @InjectView(R.id.getAttestation_btn)
    Button getAttestationBtn;
    @InjectView(R.id.noagree_show)
    LinearLayout noagreeShow;

    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Request code for CarNeedActivity; its result carries the chosen type in the "cartype" extra.
     */
    private static final int CARTYPE = 4;
    /**
     * Request code for ChangeInfoActivity, which saves the change itself; onActivityResult only
     * reloads and redisplays.
     */
    public static final int REQUEST_OTHER_INFO = 201;
    public static final int RESULT_CARTYPECODE = 100;
    /**
     * The TYPE_ values go to ChangeInfoActivity as the "type" extra and pick which current text
     * upOtherInfo sends along as "info".
     */
    public static final int TYPE_NICKNAME = 11;
    public static final int TYPE_PHONENUM = 12;
    public static final int TYPE_CARNUM = 13;
    /**
     * Replaced with a new dialog on each rl_ensure tap, and kept so onClick can dismiss it from
     * the unsure or confirm buttons.
     */
    private AlertDialog alertEnsure;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used for layout params.
        View view = View.inflate(mActivity, R.layout.activity_user_info, null);
        // Binds the sixteen view fields and the nine click handlers that route to Click.
        ButterKnife.inject(this, view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up values saved while another activity was on top.
        setData();
    }

    /**
     * onEvent also subscribes to NoyifyBean, so each event updates the status views twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoyifyBean event) {
        setData();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each view is null-checked because ButterKnife.reset in onDestroyView nulls them, while
     * callers such as getUserInfo's loadComplete or an event can still arrive later.
     */
    private void setData() {

        if (userIcon != null) {
            userIcon.setImageURI(Uri.parse(SPUtils.getString("img", "")));

        }
        if (userName != null) {
            userName.setText(SPUtils.getString("nickname", ""));
        }
        if (userPhoneNum != null) {
            userPhoneNum.setText(SPUtils.getString("contact_phone", ""));
        }
        if (userCarType != null) {
            userCarType.setText(SPUtils.getString("car_type", ""));
        }
        if (userCarNum != null) {
            userCarNum.setText(SPUtils.getString("car_plate", ""));
        }
        if (tvEnsureNum != null) {
            tvEnsureNum.setText(SPUtils.getString("auth_money", ""));
        }

        // A missing driver_auth key counts as "1". "1" shows only commonStatus, "2" shows only
        // noagreeShow, and any other value shows only waitSh; for example a stored "0" takes the
        // last branch.
        if (SPUtils.getString("driver_auth", "1").equals("1")) {
            if (commonStatus != null) {
                commonStatus.setVisibility(View.VISIBLE);
            }
            if (waitSh != null) {
                waitSh.setVisibility(View.GONE);
            }
            if (noagreeShow != null) {
                noagreeShow.setVisibility(View.GONE);
            }

        } else if (SPUtils.getString("driver_auth", "1").equals("2")) {
            if (commonStatus != null) {
                commonStatus.setVisibility(View.GONE);
            }
            if (waitSh != null) {
                waitSh.setVisibility(View.GONE);
            }
            if (noagreeShow != null) {
                noagreeShow.setVisibility(View.VISIBLE);
            }
        } else {
            if (commonStatus != null) {
                commonStatus.setVisibility(View.GONE);
            }
            if (waitSh != null) {
                waitSh.setVisibility(View.VISIBLE);
            }
            if (noagreeShow != null) {
                noagreeShow.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why setData and the upload callbacks check
        // them first.
        ButterKnife.reset(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never read: any result carrying data is handled, and one without data is
        // ignored whatever its code.
        if (data != null) {
            switch (requestCode) {
                case PHOTO_REQUEST_GALLERY:
                    // The picker was started with max_select_count 1, so only the first returned
                    // path is uploaded.
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if (path != null) {
                        upUserIcon(path.get(0));//上传图片
                    }
                    break;
                case CARTYPE:
                    String type = data.getStringExtra("cartype");
                    LogUtils.d("type" + type);
                    // Only car_type is sent, and the label changes only after the server replies
                    // "200", so a failed save leaves the old type showing.
                    if (type != null) {
                        DriverBean driverBean = new DriverBean();
                        driverBean.setCar_type(type);
                        Api.upUserInfo(mActivity, driverBean, new IOAuthCallBack() {
                            @Override
                            public void onError() {
                                ToastUtils.showLongNetworkError();
                            }

                            @Override
                            public void onResponse(String response) {
                                UpInfoBean bean = new Gson().fromJson(response, UpInfoBean.class);
                                if (bean != null) {
                                    if (bean.getCode().equals("200")) {
                                        if (userCarType != null) {
                                            userCarType.setText(type);
                                        }
                                    } else if (bean.getCode().equals("302")) {
                                        // Code "302" means the session moved to another device;
                                        // the toast says so and loginUtil.logout ends the local
                                        // login.
                                        ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                        loginUtil.logout(mActivity);
                                    } else {
                                        ToastUtils.showToastLong(bean.getMessage());

                                    }
                                }
                            }
                        });

                    }
                    break;
                case REQUEST_OTHER_INFO:
                    // The success toast is shown for any returned data; the displayed values
                    // change only once MainActivity's getUserInfo finishes and calls back into
                    // setData.
                    ToastUtils.showToastLong("修改成功");
                    ((MainActivity) mActivity).getUserInfo(new LoadSuccess() {
                        @Override
                        public void loadComplete() {
                            setData();
                        }
                    });
                // REQUEST_OTHER_INFO has no break and falls into default, which only breaks.
                default:
                    break;
            }

        }
    }

    /**
     * Its progress dialog is shown at the start of upUserIcon and dismissed from the server
     * response or error, a failed upload or a missing file.
     */
    DialogHelper upIcon = new DialogHelper();

    /**
     * Two steps in order: upload the file through UpLoadYun to get a URL, then save that URL as
     * the profile image. A null path does nothing. A path with no file closes the progress dialog
     * and shows a toast.
     */
    private void upUserIcon(String imagePath) {
        if (imagePath != null) {
            upIcon.showProgressDialog(mActivity, "头像上传中", false);
            File file = new File(imagePath);
            // The progress dialog is already showing here, so every path below, success or
            // failure, must dismiss it.
            if (file != null && file.exists()) {
                UpLoadYun.upLoad(file, new UrlListener() {
                    @Override
                    public void getImage(final String url) {
                        // A null url from UpLoadYun means the file upload failed, and the profile
                        // is left unchanged.
                        if (url != null) {
                            DriverBean b = new DriverBean();
                            b.setImg(url);
                            Api.upUserInfo(mActivity, b, new IOAuthCallBack() {
                                @Override
                                public void onError() {
                                    upIcon.dismissProgressDialog(mActivity);
                                    ToastUtils.showLongNetworkError();
                                }

                                @Override
                                public void onResponse(String response) {
                                    // The dialog is closed before parsing, so a non-"200" reply or
                                    // an unparsable body still leaves no spinner open.
                                    if (upIcon != null) {
                                        upIcon.dismissProgressDialog(mActivity);
                                    }
                                    UpInfoBean bean = new Gson().fromJson(response, UpInfoBean.class);
                                    if (bean != null) {
                                        if (bean.getCode().equals("200")) {
                                            if (userIcon != null) {
                                                userIcon.setImageURI(Uri.parse(url));
                                            }
                                            if (mActivity != null) {
                                                ((MainActivity) mActivity).getUserInfo(null);
                                            }

                                        } else if (bean.getCode().equals("302")) {
                                            ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                            loginUtil.logout(mActivity);
                                        } else {
                                            ToastUtils.showToastLong(bean.getMessage());

                                        }
                                    }

                                }
                            });

                        } else {
                            if (upIcon != null && mActivity != null) {
                                upIcon.dismissProgressDialog(mActivity);
                            }

                            ToastUtils.showToastLong("头像上传失败");

                        }

                    }
                });
            } else {
                upIcon.dismissProgressDialog(mActivity);
                ToastUtils.showToastLong("文件不存在或已损坏");

            }

        }

    }

    @OnClick({R.id.user_icon, R.id.getAttestation_btn, R.id.user_name, R.id.phoneNum, R.id.car_type, R.id.car_num, R.id.user_attest, R.id.user_info_back, R.id.rl_ensure})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.getAttestation_btn:
                startActivity(new Intent(mActivity, basicMessageActivity.class));
                // Called after each startActivity here on the same activity, so both screens
                // opened this way go through it.
                ActivityUtils.jump2Next(mActivity);
                break;
            case R.id.user_info_back:
                ((MainActivity) mActivity).toggle();// 关闭的Slide的菜单
                break;
            case R.id.user_icon:
                // The single-selection picker with a camera option returns its paths in
                // "select_result" under PHOTO_REQUEST_GALLERY, which onActivityResult hands to
                // upUserIcon.
                Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

                break;
            case R.id.user_name:
                upOtherInfo(TYPE_NICKNAME);
                break;
            case R.id.phoneNum:
                upOtherInfo(TYPE_PHONENUM);
                break;
            case R.id.car_type:
                startActivityForResult(new Intent(mActivity, CarNeedActivity.class), CARTYPE);
                ActivityUtils.jump2Next(mActivity);
                break;
            case R.id.car_num:
                upOtherInfo(TYPE_CARNUM);
                break;
            case R.id.rl_ensure:
                // Only builds and shows the amount dialog; payment starts from its confirm button
                // in onClick.
                alertEnsure = showEnsureAlert();
                alertEnsure.show();

                break;
            case R.id.user_attest:
                Intent in = new Intent(mActivity, UploadCredentialsActivity.class);
                in.putExtra("isUpdata",true);
                // Started from the activity as a plain start, so no result comes back to this
                // fragment's onActivityResult.
                mActivity.startActivity(in);
                break;
            default:
                break;
        }


    }

    /**
     * Passes the field type and its current text as "info". Saving comes back through
     * REQUEST_OTHER_INFO in onActivityResult.
     */
    private void upOtherInfo(int type) {
        Intent intent = new Intent(mActivity, ChangeInfoActivity.class);
        intent.putExtra("type", type);
        // Only the three TYPE_ constants are passed in; any other type would start
        // ChangeInfoActivity with no "info" extra.
        switch (type) {
            case TYPE_NICKNAME:
                intent.putExtra("info", userName.getText().toString());
                break;
            case TYPE_PHONENUM:
                intent.putExtra("info", userPhoneNum.getText().toString());
                break;
            case TYPE_CARNUM:
                intent.putExtra("info", userCarNum.getText().toString());
                break;
        }
        startActivityForResult(intent, REQUEST_OTHER_INFO);
    }

    //=====设置充值保证金按钮=======
    EditText ensureMoney;
    TextView unsure;
    TextView confirm;


    /**
     * Builds but does not show the dialog and re-points the three dialog fields at the new views.
     * The fragment is their click listener, so unsure and confirm arrive in onClick.
     */
    public AlertDialog showEnsureAlert() {
        AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_ensure, null);
        ensureMoney = (EditText) view.findViewById(R.id.ensure_money);
        unsure = (TextView) view.findViewById(R.id.unsure);
        confirm = (TextView) view.findViewById(R.id.confirm);

        unsure.setOnClickListener(this);
        confirm.setOnClickListener(this);

        b.setView(view);
        return b.create();
    }

    @Override
    //=====设置充值保证金按钮点击事件=======
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unsure:
                alertEnsure.dismiss();
                break;
            case R.id.confirm:
                if (ensureMoney != null) {
                    // FLAG_TYPE 2 marks a deposit payment, so the payment-failure handlers do not
                    // cancel any order.
                    Constant.FLAG_TYPE = 2;
                    String money = ensureMoney.getText().toString();
                    // Blank input toasts and leaves the amount dialog open. Any other input closes
                    // it first, then must parse as an int: "12.5" closes it, fails parseInt and
                    // only toasts, while "50" opens the pay dialog showing "￥ 50".
                    if (money != null && money.trim().length() > 0) {
                        alertEnsure.dismiss();
                        try {
                            Integer.parseInt(money);
                        } catch (NumberFormatException e) {
                            ToastUtils.showToastLong("请输入有效的保证金金额");
                            // This break leaves the switch, so no pay-type dialog is built for a
                            // non-integer amount.
                            break;
                        }

                        alertSelectPayType = showSelectPayType(money);

                        if (alertSelectPayType != null) {
                            alertSelectPayType.show();
                        }
                    } else {
                        ToastUtils.showToastLong("请输入有效的保证金金额");
                    }
                }
                break;
            case R.id.pay_type_zfb:
                if (alertSelectPayType != null) {
                    alertSelectPayType.dismiss();
                }
                // The amount is parsed again from ensureMoney, which still holds the confirmed
                // dialog's text. The second argument is 1 here and 2 in the WeChat case, which is
                // how the two order requests differ.
                Api.driverGetAuthForAliPay(Integer.parseInt(ensureMoney.getText().toString()), 1, new IOAuthCallBack() {
                    @Override
                    public void onError() {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        OrderResult result = new Gson().fromJson(response, OrderResult.class);
                        if (result != null) {
                            if (result.getCode().equals("200")) {
                                // Only a "200" reply goes on to payment; other codes and network
                                // errors just stop, apart from the network-error toast.
                                final String payinfo = PayUtils.payForAli(result);
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask payTask = new PayTask(mActivity);
                                        Map<String, String> result = payTask.payV2(payinfo, true);
                                        // payV2 blocks on the worker thread, so the result map is
                                        // handed to MainActivity's mHandler with what set to 2 to
                                        // be handled there.
                                        Message msg = new Message();
                                        msg.what = 2;
                                        msg.obj = result;
                                        ((MainActivity) mActivity).mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                new Thread(payRunnable).start();
                            }
                        }
                    }
                });

                break;

            case R.id.pay_type_wx:
                if (alertSelectPayType != null) {
                    alertSelectPayType.dismiss();
                }
                // The WeChat check runs before any order is requested, and return skips the
                // request when WeChat is not installed.
                if (!CommonUtils.isWeixinAvailable(BaseApplication.getApplication())) {
                    ToastUtils.showToastLong("没有安装微信");
                    return;
                }

                Api.driverGetAuthForAliPay(Integer.parseInt(ensureMoney.getText().toString()), 2, new IOAuthCallBack() {
                    @Override
                    public void onError() {
                        ToastUtils.showShortNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        OrderResult result = new Gson().fromJson(response, OrderResult.class);
                        if (result != null) {
                            if (result.getCode().equals("200")) {
                                // The order data from the server is passed on with the shared
                                // BaseApplication.wxApi to start the WeChat payment.
                                Api.wxUnifyOrder(mActivity, result.getData(), BaseApplication.wxApi);
                            }
                        }
                    }
                });
                break;
        }
    }

    LinearLayout payTypeWx;
    LinearLayout payTypeZfb;
    TextView needMoney;
    private AlertDialog alertSelectPayType;

    /**
     * Re-points the three pay-type fields at a new dialog's views each call. nullToEmpty keeps the
     * price label from reading "null", and the fragment receives both pay-type clicks.
     */
    private AlertDialog showSelectPayType(String money) {
        AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_pay, null);
        payTypeWx = (LinearLayout) view.findViewById(R.id.pay_type_wx);
        payTypeZfb = (LinearLayout) view.findViewById(R.id.pay_type_zfb);
        needMoney = (TextView) view.findViewById(R.id.need_monoy);
        needMoney.setText("￥ " + CommonUtils.nullToEmpty(money));

        payTypeWx.setOnClickListener(this);
        payTypeZfb.setOnClickListener(this);
        b.setView(view);
        return b.create();
    }

    //=====修改保证金逻辑=======
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(bzj event) {//==保证金是修改后的
        // Only the label changes: auth_money in SPUtils is not updated here, so the next setData
        // shows the stored value again.
        tvEnsureNum.setText(event.getMoney() + "");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoyifyBean event) { //===实名认证处理事件  是否通过审核
        if (SPUtils.getString("driver_auth", "1").equals("1")) {
            if (commonStatus != null) {
                commonStatus.setVisibility(View.VISIBLE);
            }
            if (waitSh != null) {
                waitSh.setVisibility(View.GONE);
            }
            if (noagreeShow != null) {
                noagreeShow.setVisibility(View.GONE);
            }

        } else if (SPUtils.getString("driver_auth", "1").equals("2")) {
            if (commonStatus != null) {
                commonStatus.setVisibility(View.GONE);
            }
            if (waitSh != null) {
                waitSh.setVisibility(View.GONE);
            }
            if (noagreeShow != null) {
                noagreeShow.setVisibility(View.VISIBLE);
            }
        } else {
            if (commonStatus != null) {
                commonStatus.setVisibility(View.GONE);
            }
            if (waitSh != null) {
                waitSh.setVisibility(View.VISIBLE);
            }
            if (noagreeShow != null) {
                noagreeShow.setVisibility(View.GONE);
            }
        }
    }

}
