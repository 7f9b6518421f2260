/*
 * Password-recovery screen: the back-enabled base activity takes its content from a ForgetPwdPage
 * root view and its top title from getTopTitle.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;

import com.peldavan.freightdriver.page.main.ForgetPwdPage;

public class ForgetPwdActivity extends CanBackActivity {

    @Override
    protected View initView() {
        return new ForgetPwdPage(this).getRootView();
    }



    @Override
    protected String getTopTitle() {
       return "找回密码";
    }

    public String getTvRight() {
        return null;
    }
}
