/*
 * Checks under Robolectric that the application object is registered and its WeChat API field is
 * set by the time a test runs, then that the login screen opens with an empty phone field and an
 * empty password field.
 */
package com.peldavan.freightdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.EditText;

import com.peldavan.freightdriver.activity.LoginActivity;
import com.peldavan.freightdriver.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application initialises, then the launcher shows the phone and password fields. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        // assertSame requires the very instance Robolectric created, so the static reference must
        // have been set while that application was being created.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getApplication());
        assertNotNull(BaseApplication.wxApi);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.mEt_Phone);
        EditText pwd = login.findViewById(R.id.mEt_Pwd);
        assertEquals("", phone.getText().toString());
        assertEquals("", pwd.getText().toString());
    }
}
