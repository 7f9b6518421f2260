package com.peldavan.freightdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/** Issue 4: log in, register, forgot password, change password, log out. */
public class AccountTest extends AppTestBase {

    private static Set<String> pushTags() {
        return ReflectionHelpers.getStaticField(JPushInterface.class, "tags");
    }

    /** Job 2: each driver_auth opens the main screen; the account and the push tag are stored. */
    @Test
    public void logInOpensMainForEachDriverAuth() {
        Intent main = logIn("13800000001", PWD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getBooleanExtra(MainActivity.FLAGCHECKING, true));
        assertEquals("1", SPUtils.getString("uid", ""));
        assertEquals("张师傅", SPUtils.getString("nickname", ""));
        assertTrue(SPUtils.getString("img", "").endsWith("upload/avatar.png"));
        assertEquals("1", SPUtils.getString("driver_auth", ""));
        assertFalse(SPUtils.getString("sec", "").isEmpty());
        assertTrue(SPUtils.getBoolean("login", false));
        waitUntil(() -> pushTags().equals(Collections.singleton("driver")));

        main = logIn("13800000003", PWD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("你还没有认证", ShadowToast.getTextOfLatestToast());
        assertEquals("2", SPUtils.getString("driver_auth", ""));

        main = logIn("13800000004", PWD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("你的账号正在审核中", ShadowToast.getTextOfLatestToast());
        assertFalse(main.getBooleanExtra(MainActivity.FLAGCHECKING, true));
    }
}
