/*
 * Lets a driver supply four credential photos, uploads each one as soon as it is picked, and sends
 * the resulting URLs either as a new qualification request or as an edit. onCreate injects the
 * views and calls getData, which either fetches the current URLs from the server or reads the
 * driver details from the intent. A select button opens the image picker with the slot constant as
 * its request code. onActivityResult passes the chosen path to setImage, whose upload callback
 * stores the URL in that slot's field. The submit button calls update() or commit() depending on
 * isUpdate, and both methods first check isUpComplete.
 */
package com.peldavan.freightdriver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.bean.CredentialsBean;
import com.peldavan.freightdriver.bean.Driver2Bean;
import com.peldavan.freightdriver.bean.DriverBean;
import com.peldavan.freightdriver.bean.UpInfoBean;
import com.peldavan.freightdriver.bean.UserInfo;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.mInterface.UrlListener;
import com.peldavan.freightdriver.utils.ActivityUtils;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.DialogHelper;
import com.peldavan.freightdriver.utils.LogUtils;
import com.peldavan.freightdriver.utils.MyAes;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;
import com.peldavan.freightdriver.utils.UpLoadYun;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

/**
 * Screen where a driver picks four credential photos. Each photo is uploaded through UpLoadYun,
 * which reports back a URL, and the URLs are then sent in one request. The "isUpdata" extra
 * chooses between first submission (commit()) and editing existing credentials (update()).
 */
public class UploadCredentialsActivity extends BaseActivity {
    private List<String> mList = new ArrayList<>();
    @InjectView(R.id.degreeImg_iv)
    ImageView degreeImg_iv;
    @InjectView(R.id.driveImg_iv)
    ImageView driveImg_iv;
    @InjectView(R.id.plyImg_iv)
    ImageView plyImg_iv;

    @InjectView(R.id.degreeImg_iv_and_body)
    ImageView degreeImgIvAndBody;
    /**
     * 标记选择的图片类型 身份证 行驶证 驾驶证 手持身份证
     */
    private static final int USE_DEGREE = 1;
    /**
     * These constants serve both as picker request codes and as the number argument of setImage,
     * so each must stay distinct; values 1 to 4 map to the four slots in onActivityResult.
     */
    private static final int USE_DRIVE = 2;
    private static final int USE_PLY = 3;
    private static final int USE_DEGREE_AND_BODY = 4;
    /**
     * Written by onActivityResult with the first picked path and read by setImage right after, so
     * it always holds the latest pick only.
     */
    private String picPath;
    /**
     * The driver and vehicle details are set only in first-submission mode from intent extras.
     * commit() sends them and, after a 200 response, saves them through SPUtils.
     */
    private String car_plate;
    private String car_type;
    /**
     * One of four slot URL fields, with identity_front_img, vehicle_license_front_img and
     * identity_front_and_body_img. getData fills them in update mode, a successful upload
     * overwrites them, and commit() and update() send them.
     */
    private String driving_license_front_img;
    private String driver_name;
    @InjectView(R.id.degreeImg_tv)
    TextView degreeImg_tv;
    @InjectView(R.id.degreeImg_ln)
    LinearLayout degreeImg_ln;
    @InjectView(R.id.selectDegreeImg_tv)
    TextView selectDegreeImg_tv;
    @InjectView(R.id.driveImg_ln)
    LinearLayout driveImg_ln;
    @InjectView(R.id.driveImg_tv)
    TextView driveImg_tv;
    @InjectView(R.id.selectDriveImg_tv)
    TextView selectDriveImg_tv;
    @InjectView(R.id.plyImg_ln)
    LinearLayout plyImg_ln;
    @InjectView(R.id.plyImg_tv)
    TextView plyImg_tv;
    @InjectView(R.id.selectPlyImg_tv)
    TextView selectPlyImg_tv;
    @InjectView(R.id.submit_tv)
    TextView submit_tv;
    @InjectView(R.id.rt_MainMenu)
    RelativeLayout rtMainMenu;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.degreeImg_tv_and_body)
    TextView degreeImgTvAndBody;
    @InjectView(R.id.selectDegreeImg_tv_and_body)
    TextView selectDegreeImgTvAndBody;
    @InjectView(R.id.degreeImg_ln_and_body)
    LinearLayout degreeImgLnAndBody;
    private String identity_front_and_body_img;

    /**
     * False from the moment setImage starts an upload until an upload callback sets it again.
     * commit() and update() refuse to submit while it is false. A failed upload leaves it false
     * when that slot still has no URL, so a first failure blocks submission until a retry
     * succeeds.
     */
    private boolean isUpComplete = true;
    /**
     * 加载框
     */
    DialogHelper dialogHelper = new DialogHelper();
    /**
     * Static, so the value from the latest launching intent is what doClick sees when it chooses
     * between update() and commit().
     */
    public static boolean isUpdate;
    private String identity;
    private String vehicle_license_front_img;
    /**
     * Set by setImage to the picked file. The upload callbacks read this field when they run and
     * load it into the slot's ImageView.
     */
    File file;
    private Bitmap picImg;
    private String identity_front_img;

    /**
     * ButterKnife.inject must come after setContentView, so the views exist, and before getData,
     * which writes to titleTv and the select buttons.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadcredentials);
        ButterKnife.inject(this);
        getData();
    }

    /**
     * Update mode pre-fills the four URL fields from the server, so update() can resend images the
     * driver does not replace. First-submission mode instead takes the driver and vehicle details
     * from intent extras for commit().
     */
    public void getData() {
        titleTv.setText("认证信息");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // Reads the extra named isUpdata; when it is absent the default false selects first
        // submission.
        isUpdate = intent.getBooleanExtra("isUpdata", false);

        if (isUpdate) {
            //修改信息请求数据
            Api.getUserInfo(this, new IOAuthCallBack() {
                @Override
                public void onError() {
                    ToastUtils.showShortNetworkError();
                }

                @Override
                public void onResponse(String response) {
                    // A 200 code fills the slots, and a 302 code shows a long toast and calls
                    // loginUtil.logout. Any other code, or a null parse, changes nothing on
                    // screen.
                    Driver2Bean driver2Bean = new Gson().fromJson(response, Driver2Bean.class);
                    if (driver2Bean != null && "200".equals(driver2Bean.getCode())) {
                        Driver2Bean.DataBean dataBean = driver2Bean.getData();
                        // The four blocks share one pattern: keep the server URL in the slot
                        // field, and if it is non-null tag the view with it and show it through
                        // setServerImage; otherwise give the button the pick text.
                        identity_front_img = dataBean.getIdentity_front_img();
                        if (identity_front_img != null) {
                            // The tag is stored under the view's own id with the same URL, so the
                            // check in setServerImage passes and the remote image is shown.
                            degreeImg_iv.setTag(R.id.degreeImg_iv, identity_front_img);
                            setServerImage(degreeImg_ln, degreeImg_tv, degreeImg_iv, selectDegreeImg_tv, USE_DEGREE, identity_front_img, R.id.degreeImg_iv);
                        } else {
                            selectDegreeImg_tv.setText("选择照片");
                        }
                        //手持正交
                        identity_front_and_body_img = dataBean.getIdentity_self_img();
                        if (identity_front_and_body_img != null) {
                            // This text is replaced inside setServerImage, which always sets the
                            // button to the re-upload label.
                            selectDegreeImgTvAndBody.setText("重新选择");
                            degreeImgIvAndBody.setTag(R.id.degreeImg_iv_and_body, identity_front_and_body_img);
                            setServerImage(degreeImgLnAndBody, degreeImgTvAndBody, degreeImgIvAndBody, selectDegreeImgTvAndBody, USE_DEGREE_AND_BODY, identity_front_and_body_img, R.id.degreeImg_iv_and_body);
                        } else {
                            selectDegreeImgTvAndBody.setText("选择照片");
                        }
                        vehicle_license_front_img = dataBean.getVehicle_license_front_img();
                        if (vehicle_license_front_img != null) {
                            selectDriveImg_tv.setText("重新选择");
                            driveImg_iv.setTag(R.id.driveImg_iv, vehicle_license_front_img);
                            setServerImage(driveImg_ln, driveImg_tv, driveImg_iv, selectDriveImg_tv, USE_DRIVE, vehicle_license_front_img, R.id.driveImg_iv);
                        } else {
                            selectDriveImg_tv.setText("选择照片");
                        }
                        driving_license_front_img = dataBean.getDriving_license_front_img();
                        if (driving_license_front_img != null) {
                            selectPlyImg_tv.setText("重新选择");
                            plyImg_iv.setTag(R.id.plyImg_iv, driving_license_front_img);
                            setServerImage(plyImg_ln, plyImg_tv, plyImg_iv, selectPlyImg_tv, USE_PLY, driving_license_front_img, R.id.plyImg_iv);
                        } else {
                            selectPlyImg_tv.setText("选择照片");
                        }
                        submit_tv.setText("确认修改");
                    } else if (driver2Bean != null && "302".equals(driver2Bean.getCode())) {
                        ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                        loginUtil.logout(UploadCredentialsActivity.this);
                    }
                }
            });
        } else {
            // First submission starts with every slot empty, so all four buttons get the pick text
            // and the URL fields stay null until uploads succeed.
            selectDegreeImg_tv.setText("选择照片");
            selectDegreeImgTvAndBody.setText("选择照片");
            selectDriveImg_tv.setText("选择照片");
            selectPlyImg_tv.setText("选择照片");
            // These four extras are read only by commit(); update() never sends them.
            driver_name = intent.getStringExtra("driver_name");
            car_plate = intent.getStringExtra("car_plate");
            car_type = intent.getStringExtra("car_type");
            identity = intent.getStringExtra("identity");
            submit_tv.setText("提交申请");
        }
    }

    /**
     * These six ids are the same six that the view injector gives click listeners, and each one
     * must have a case below.
     */
    @OnClick({R.id.selectDegreeImg_tv, R.id.selectDegreeImg_tv_and_body, R.id.selectDriveImg_tv, R.id.selectPlyImg_tv, R.id.submit_tv, R.id.rt_MainMenu})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rt_MainMenu:
                finish();
                break;
            case R.id.selectDegreeImg_tv://身份证正面
                // The slot constant becomes the request code, which is how onActivityResult knows
                // which slot the picked image belongs to.
                selectImg(USE_DEGREE);
                break;
            case R.id.selectDegreeImg_tv_and_body://手持身份证正面
                selectImg(USE_DEGREE_AND_BODY);
                break;
            case R.id.selectDriveImg_tv://行驶证
                selectImg(USE_DRIVE);

                break;
            case R.id.selectPlyImg_tv://驾驶证
                selectImg(USE_PLY);
                break;
            case R.id.submit_tv:
                // A new helper is made on each submit, and commit() shows its progress dialog
                // through this instance.
                dialogHelper = new DialogHelper();
                // The return keeps update mode from falling through to commit().
                if (isUpdate) {
                    update();
                    return;
                }
                commit();
                break;
        }
    }

    /**
     * 提交请求
     */
    private void update() {
        // Unlike commit(), this does not require all four URLs; a slot the server returned as null
        // is sent as null.
        if (isUpComplete == false) {
            ToastUtils.showToastOnUiThreadShort(this, "图片上传中,请稍等");
        } else {
            // The body is built from the current four URL fields, whether getData or a later
            // upload set them.
            DriverBean driverBean = new DriverBean();
            driverBean.setIdentity_front_img(identity_front_img);
            driverBean.setIdentity_self_img(identity_front_and_body_img);
            driverBean.setDriving_license_front_img(driving_license_front_img);
            driverBean.setVehicle_license_front_img(vehicle_license_front_img);

            Api.upUserInfo(null, driverBean, new IOAuthCallBack() {
                @Override
                public void onError() {
                    ToastUtils.showShortNetworkError();
                }

                @Override
                public void onResponse(String response) {
                    UpInfoBean upInfoBean = new Gson().fromJson(response, UpInfoBean.class);
                    // A null parse shows a failure toast, a 200 code closes the screen, a 302 code
                    // logs out, and any other code shows the server's message.
                    if (upInfoBean == null) {
                        ToastUtils.showToastOnUiThreadLong(UploadCredentialsActivity.this, "修改失败");
                    } else if ("200".equals(upInfoBean.getCode())) {
                        ToastUtils.showToastShort("修改成功 ");
                        finish();
                    } else if ("302".equals(upInfoBean.getCode())) {
                        ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                        loginUtil.logout(mActivity);
                    } else {
                        ToastUtils.showToastOnUiThreadLong(UploadCredentialsActivity.this, upInfoBean.getMessage());
                    }
                }

            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends a first-time qualification request after two checks, in order: no upload in progress,
     * then all four URLs present. It builds a CredentialsBean from stored uid and sec, a Unix
     * time, the intent details and the four URLs. It serialises the bean to JSON, encrypts it with
     * MyAes and posts it as the data parameter to WebUrl.DRIVER plus driverQualification.
     */
    private void commit() {
        if (isUpComplete == false) {
            ToastUtils.showToastOnUiThreadShort(this, "图片上传中,请稍等");
        } else if (identity_front_img == null || driving_license_front_img == null
                || vehicle_license_front_img == null || identity_front_and_body_img == null) {
            ToastUtils.showToastOnUiThreadShort(this, "请选择有效证件!");
        } else {
            // Stored values default to empty strings, so a missing uid or sec is sent as empty
            // text instead of failing here.
            String shortUid = SPUtils.getString("uid", "");
            SPUtils.getString("user", "");
            String shortSec = SPUtils.getString("sec", "");
            long unixTime = CommonUtils.getUnixTime();
            // The dialog is shown before encryption and dismissed in both network callbacks.
            dialogHelper.showProgressDialog(mActivity, "上传中", false);
            CredentialsBean credentialsBean = new CredentialsBean(shortUid, "" + shortSec, "" + unixTime, driver_name,
                    car_plate, car_type, identity, identity_front_img, driving_license_front_img, vehicle_license_front_img
                    , identity_front_and_body_img);
            String str = new Gson().toJson(credentialsBean);
            // The try covers encryption and building the request; the catch only prints the stack
            // trace.
            try {
                String json = MyAes.Encrypt(str);
                LogUtils.d("json: " + json);
                OkHttpUtils.post().url(WebUrl.DRIVER + "driverQualification")
                        .addParams("data", json)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortNetworkError();
                                dialogHelper.dismissProgressDialog(mActivity);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.d("login: " + response);
                                UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
                                // On a 200 code the driver details are saved so later screens can
                                // read them, then jump2Next runs and MainActivity is started.
                                if (userInfo != null && "200".equals(userInfo.getCode())) {
                                    SPUtils.setString("driver_name", driver_name);
                                    SPUtils.setString("car_plate", car_plate);
                                    SPUtils.setString("car_type", car_type);
                                    SPUtils.setString("identity", identity);
                                    ToastUtils.showToastOnUiThreadShort(mActivity, "认证操作完成");
                                    ActivityUtils.jump2Next(mActivity);
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                } else {
                                    // Another non-200 code is dropped silently apart from the
                                    // dialog dismissal below.
                                    if (userInfo != null && "302".equals(userInfo.getCode())) {
                                        ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                        loginUtil.logout(UploadCredentialsActivity.this);
                                    }

                                }
                                // This runs for every response that reaches onResponse, whatever
                                // its code.
                                dialogHelper.dismissProgressDialog(mActivity);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 选择图片
     */
    private void selectImg(int requestCode) {
        // requestCode is one of the slot constants and comes back unchanged in onActivityResult.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // select mode: single
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, requestCode);
    }

    /**
     * resultCode is not read. Only non-null data with a non-null select_result list leads to an
     * upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**上传图片*/
        if (data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            if (path != null) {
                // The picker allows one image, so only the first path is kept; a null path ends
                // the method before any slot changes.
                picPath = path.get(0);
                if (picPath == null) {
                    return;
                }
                // A request code other than the four constants matches no case, so the pick is
                // ignored.
                switch (requestCode) {
                    case USE_DEGREE:
                        setImage(degreeImg_ln, degreeImg_tv, degreeImg_iv, selectDegreeImg_tv, USE_DEGREE);
                        break;
                    case USE_DRIVE:
                        setImage(driveImg_ln, driveImg_tv, driveImg_iv, selectDriveImg_tv, USE_DRIVE);
                        break;
                    case USE_PLY:
                        setImage(plyImg_ln, plyImg_tv, plyImg_iv, selectPlyImg_tv, USE_PLY);
                        break;
                    case USE_DEGREE_AND_BODY:
                        setImage(degreeImgLnAndBody, degreeImgTvAndBody, degreeImgIvAndBody, selectDegreeImgTvAndBody, USE_DEGREE_AND_BODY);
                        break;
                }
            }
        }

    }

    /**
     * Resizes the slot to show the picture, then uploads the picked file. Shows a non-cancelable
     * progress dialog and clears isUpComplete; each upload callback dismisses the dialog and
     * sets the flag again.
     */
    public void setImage(LinearLayout ln, TextView mImag_tv, final ImageView mImg_iv, final TextView mSelect_tv, final int number) {
        // The dialog is shown first, so each early return below must dismiss it, and the upload
        // callbacks dismiss it otherwise.
        dialogHelper.showProgressDialog(UploadCredentialsActivity.this, "图片上传中..",false);
        // The frame is sized with dp2px while the margins here are raw pixel values, so the 20 top
        // margin does not scale with screen density.
        LinearLayout.LayoutParams driveParams = new LinearLayout.LayoutParams(UIUtils.dp2px(355), UIUtils.dp2px(267));
        driveParams.topMargin = 20;
        if (ln != null) {
            ln.setLayoutParams(driveParams);
        }
        LinearLayout.LayoutParams driveTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        driveTv.leftMargin = 10;
        driveTv.gravity = Gravity.TOP | Gravity.LEFT;
        if (mImag_tv != null) {
            mImag_tv.setLayoutParams(driveTv);
        }
        LinearLayout.LayoutParams retractParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dp2px(204));
        retractParams.leftMargin = 10;
        retractParams.rightMargin = 10;
        // mImg_iv and mSelect_tv are used without a null check, so callers must pass real views;
        // only ln and mImag_tv may be null.
        mImg_iv.setLayoutParams(retractParams);

        file = new File(picPath);
        try {
            // If the picked path has no file, the dialog is closed, nothing is uploaded and
            // isUpComplete is left as it was.
            if (file == null || !file.exists()) {
                dialogHelper.dismissProgressDialog(this);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialogHelper.dismissProgressDialog(this);

            return;
        }
        // Cleared only after the file check passes, so a missing file never blocks submission; the
        // callback for the chosen slot sets it again.
        isUpComplete = false;



        // The select button is shrunk to a fixed 200 by 30 dp with small raw-pixel vertical
        // margins.
        LinearLayout.LayoutParams selectDriveTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectDriveTv.height = UIUtils.dp2px(30);
        selectDriveTv.width = UIUtils.dp2px(200);
        selectDriveTv.topMargin = 5;
        selectDriveTv.bottomMargin = 5;
        mSelect_tv.setLayoutParams(selectDriveTv);
        if (number == USE_DEGREE) {
            // Each branch writes the returned URL into its own slot field, and those fields are
            // what commit() and update() send. A null URL means the upload failed; the earlier URL
            // for that slot, if any, is kept.
            UpLoadYun.upLoad(file, new UrlListener() {

                @Override
                public void getImage(String url) {
                    dialogHelper.dismissProgressDialog(UploadCredentialsActivity.this);
                    if (url != null) {

                        identity_front_img = url;
                        // Glide shows the local file rather than the returned URL.
                        Glide.with(UploadCredentialsActivity.this)
                                .load(file)
                                .into(mImg_iv);
                        ToastUtils.showToastLong("图片上传成功");
                        if (mSelect_tv != null){
                            mSelect_tv.setText("重新上传");
                        }
                        isUpComplete = true;
                    } else {
                        dialogHelper.dismissProgressDialog(UploadCredentialsActivity.this);
                        // Worked case: a first upload for this slot fails, the field is still
                        // null, so the flag stays false and commit() refuses. If an earlier upload
                        // had set the field, the flag returns to true and that earlier URL is what
                        // gets sent.
                        if (identity_front_img != null) {
                            isUpComplete = true;
                        } else {
                            isUpComplete = false;
                        }

                    }
                }
            });
        } else if (number == USE_DEGREE_AND_BODY) {
            // Same flow for the front-and-body slot, but a failure also shows a toast.
            UpLoadYun.upLoad(file, new UrlListener() {

                @Override
                public void getImage(String url) {
                    dialogHelper.dismissProgressDialog(UploadCredentialsActivity.this);
                    if (url != null) {

                        identity_front_and_body_img = url;
                        Glide.with(UploadCredentialsActivity.this)
                                .load(file)
                                .into(mImg_iv);
                        ToastUtils.showToastLong("图片上传成功");
                        if (mSelect_tv != null) {
                            mSelect_tv.setText("重新上传");
                        }
                        isUpComplete = true;
                    } else {
                        ToastUtils.showToastLong("图片上传失败");
                        if (identity_front_and_body_img != null) {
                            isUpComplete = true;
                        } else {
                            isUpComplete = false;
                        }

                    }
                }
            });
        } else if (number == USE_DRIVE) {
            // Same flow for the drive slot, storing into vehicle_license_front_img.
            UpLoadYun.upLoad(file, new UrlListener() {

                @Override
                public void getImage(String url) {
                    dialogHelper.dismissProgressDialog(UploadCredentialsActivity.this);

                    if (url != null) {
                        vehicle_license_front_img = url;
                        Glide.with(UploadCredentialsActivity.this)
                                .load(file)
                                .into(mImg_iv);
                        ToastUtils.showToastLong("图片上传成功");
                        if (mSelect_tv != null) {
                            mSelect_tv.setText("重新上传");
                        }
                        isUpComplete = true;
                    } else {

                        ToastUtils.showToastLong("图片上传失败");
                        if (vehicle_license_front_img != null) {
                            isUpComplete = true;
                        } else {
                            isUpComplete = false;
                        }

                    }
                }
            });

        } else if (number == USE_PLY) {
            // Same flow for the ply slot, storing into driving_license_front_img.
            UpLoadYun.upLoad(file, new UrlListener() {

                @Override
                public void getImage(String url) {
                    dialogHelper.dismissProgressDialog(UploadCredentialsActivity.this);
                    if (url != null) {
                        driving_license_front_img = url;
                        Glide.with(UploadCredentialsActivity.this)
                                .load(file)
                                .into(mImg_iv);
                        ToastUtils.showToastLong("图片上传成功");
                        if (mSelect_tv != null) {
                            mSelect_tv.setText("重新上传");
                        }
                        isUpComplete = true;
                    } else {
                        ToastUtils.showToastLong("图片上传失败");
                        if (driving_license_front_img != null) {
                            isUpComplete = true;
                        } else {
                            isUpComplete = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows an image that is already on the server. It uses the same layout as setImage but does
     * no upload and leaves isUpComplete untouched. The caller assigns the slot's URL field,
     * and number is not read.
     */
    public void setServerImage(LinearLayout ln, TextView mImag_tv, final ImageView mImg_iv, final TextView mSelect_tv, int number, String imgUrl, int id) {
        // Unlike setImage, every view argument is used without a null check here, so all four must
        // be non-null.
        LinearLayout.LayoutParams driveParams = new LinearLayout.LayoutParams(UIUtils.dp2px(355), UIUtils.dp2px(267));
        driveParams.topMargin = 20;
        ln.setLayoutParams(driveParams);

        LinearLayout.LayoutParams driveTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        driveTv.leftMargin = 10;
        driveTv.gravity = Gravity.TOP | Gravity.LEFT;
        mImag_tv.setLayoutParams(driveTv);

        LinearLayout.LayoutParams retractParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dp2px(204));
        retractParams.leftMargin = 10;
        retractParams.rightMargin = 10;
        mImg_iv.setLayoutParams(retractParams);
        // only load when the tag still holds this image url
        String key = (String) mImg_iv.getTag(id);
        // The tag under id must be a non-null String; getData stores the same URL just before each
        // call, so the equals holds on that path.
        if (key.equals(imgUrl)) {
            Glide.with(UploadCredentialsActivity.this)
                    .load(imgUrl)
                    .into(mImg_iv);
        }

        LinearLayout.LayoutParams selectDriveTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectDriveTv.height = UIUtils.dp2px(30);
        selectDriveTv.width = UIUtils.dp2px(200);
        selectDriveTv.topMargin = 5;
        selectDriveTv.bottomMargin = 5;
        // Gives the button the same re-upload label a successful upload sets in setImage,
        // replacing the text getData set before the call.
        mSelect_tv.setText("重新上传");
        mSelect_tv.setLayoutParams(selectDriveTv);
    }

}
