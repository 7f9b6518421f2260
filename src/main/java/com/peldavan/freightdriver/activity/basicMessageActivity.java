/*
 * Collects a driver's name, plate number, vehicle type and 18-digit ID number, then passes them on
 * to UploadCredentialsActivity. onCreate binds the views through mActivity and sets the title.
 * doClick either checks the form or starts CarNeedActivity for a result, and the "cartype" extra
 * it returns fills carModel_tv in onActivityResult. writeMessage checks the fields in order and
 * stops at the first failure with a long toast.
 */
package com.peldavan.freightdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.utils.ActivityUtils;
import com.peldavan.freightdriver.utils.IdcardValidatorUtil;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.utils.UIUtils;

public class basicMessageActivity extends BaseActivity {

    @InjectView(R.id.name_et)
    EditText name_et;
    @InjectView(R.id.carNumber_et)
    EditText carNumber_et;
    @InjectView(R.id.carModel_tv)
    TextView carModel_tv;
    @InjectView(R.id.degreeNumber_et)
    EditText degreeNumber_et;
    @InjectView(R.id.title_tv)
    TextView title_tv;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basicmessage);
        ButterKnife.inject (mActivity);
        title_tv.setText ("填写基本信息");

    }


    @OnClick({R.id.next_tv, R.id.carModel_tv})
    public void doClick(View view) {
        switch (view.getId()){
            case R.id.next_tv://确定
                writeMessage();
                break;

            case R.id.carModel_tv://车型
                // Request code 300 is sent, but onActivityResult never checks it; any result that
                // carries an intent updates carModel_tv.
                mActivity.startActivityForResult (new Intent (mActivity, CarNeedActivity.class),300);
                ActivityUtils.jump2Next (mActivity);
                break;

        }



    }

    private void writeMessage() {
        String name  =  UIUtils.getStrEditView (name_et);
        String carNumber = UIUtils.getStrEditView (carNumber_et);
        String carModel = UIUtils.getStrTextView (carModel_tv);
        String degreeNumber = UIUtils.getStrEditView (degreeNumber_et);
        if (TextUtils.isEmpty (name)){
            ToastUtils.showToastLong ("姓名不能为空");
        }else {
            // The name must be 2 to 5 characters long inclusive: "Li" passes, while one character
            // or six characters fails.
            if (name.length ()<2||name.length ()>5){
                ToastUtils.showToastLong ("姓名格式不正确");
            }else if (TextUtils.isEmpty (carNumber)){
                ToastUtils.showToastLong ("车牌号不能为空");
            }else {
                if (TextUtils.isEmpty (carModel)){
                    ToastUtils.showToastLong ("车型不能为空");
                }else {
                    if (TextUtils.isEmpty (degreeNumber)){
                        ToastUtils.showToastLong ("身份证号码不能为空");
                    }else {
                        // The ID number is checked only by IdcardValidatorUtil.isValidate18Idcard;
                        // if it passes, the four values go to the next screen as extras under
                        // these keys.
                        if (IdcardValidatorUtil.isValidate18Idcard (degreeNumber)) {
                            ActivityUtils.jump2Next (mActivity);
                            Intent intent = new Intent (mActivity, UploadCredentialsActivity.class);
                            intent.putExtra ("driver_name", name);
                            intent.putExtra ("car_plate", carNumber);
                            intent.putExtra ("car_type", carModel);
                            intent.putExtra ("identity", degreeNumber);
                            startActivity (intent);
                        }else{
                            ToastUtils.showToastLong ("身份证号码无效");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent leaves the text as it was; an intent without a "cartype" extra
        // gives null, which clears the text.
        if(data!=null){
            carModel_tv.setText(data.getStringExtra("cartype"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
    }
}
