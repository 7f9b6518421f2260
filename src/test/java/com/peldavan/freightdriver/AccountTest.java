/*
 * Robolectric tests that drive the account screens through their views against the test server
 * from the base class. They check the toasts, the started intents and what the app stored in the
 * config preferences. The helpers type into fields, tap and wait for a toast, and drain started
 * intents until one of a given class appears. They also follow the logout path, in which the app
 * restarts MainActivity and that screen opens the login screen. Push tags are read from, and reset
 * in, a static field of JPushInterface through reflection.
 */
package com.peldavan.freightdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldavan.freightdriver.activity.ForgetPwdActivity;
import com.peldavan.freightdriver.activity.LoginActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.RegiAgreeActivity;
import com.peldavan.freightdriver.activity.RegisterActivity;
import com.peldavan.freightdriver.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/** Log in, register, forgot password, change password, log out. */
public class AccountTest extends AppTestBase {
    /**
     * Used only in the registration tests; it is not one of the numbers logged in elsewhere in
     * this file.
     */
    private static final String NEW_PHONE = "13800000009";

    private static Set<String> pushTags() {
        // Reads the static tags field, where the tests expect to see {driver} after a login and an
        // empty set after logout.
        return ReflectionHelpers.getStaticField(JPushInterface.class, "tags");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view and runs the main looper until a toast with that text shows. */
    private static void tapForToast(Activity a, int id, String toast) {
        // Reset first so a toast left over from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitForToast(toast);
    }

    /** Waits until the app starts an activity of that class and answers its intent. */
    private static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        // Each poll drains the queue of started activities and drops intents of other classes, so
        // those intents are gone once a match is found.
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // A one-element array, because the lambda cannot assign a local variable directly.
        return found[0];
    }

    /** The main screen's controller, once the user info that onResume asks for is stored. */
    private static ActivityController<MainActivity> loadedMain(String phone) {
        ActivityController<MainActivity> c = mainController(phone);
        // The empty default means the wait ends as soon as any value is stored under
        // contact_phone.
        waitUntil(() -> !SPUtils.getString("contact_phone", "").isEmpty());
        return c;
    }

    /** The logout asked for by the app reaches MainActivity (singleTask), which opens the login. */
    private static void assertLoggedOut(ActivityController<MainActivity> main) {
        Intent back = started(MainActivity.class);
        // The extra cccc carrying the same value marks this start as the logout; newIntent then
        // hands it to the running instance.
        assertEquals("cccc", back.getStringExtra("cccc"));
        main.newIntent(back);
        assertNotNull(started(LoginActivity.class));
        assertTrue(main.get().isFinishing());
        // Each default is the opposite of the expected value, so a missing key fails the check
        // instead of passing it.
        assertFalse(SPUtils.getBoolean("login", true));
        assertEquals("", SPUtils.getString("uid", "x"));
        assertEquals("", SPUtils.getString("sec", "x"));
        // Waits instead of asserting at once, since the tags may be cleared after the logout steps
        // return.
        waitUntil(() -> pushTags().isEmpty());
    }

    /** Asks the SMS code of the type on the screen and answers the code the server sent. */
    private String askSms(Activity a, String phone, String type) {
        type(a, R.id.mEt_Phone, phone);
        tapForToast(a, R.id.mTv_YZM, "验证码发送成功");
        // The code is looked up from the server's record for that phone and type; these tests use
        // type 1 for registration and type 2 for a password reset.
        return server.smsCode(phone, type);
    }

    /** Each driver_auth opens the main screen; the account and the push tag are stored. */
    @Test
    public void logInOpensMainForEachDriverAuth() {
        // A fresh empty set, so tags left by earlier tests cannot affect this test's check.
        ReflectionHelpers.setStaticField(JPushInterface.class, "tags", new HashSet<String>());
        // This account has driver_auth 1: the welcome toast is shown and FLAGCHECKING is true.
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
        // Scans every stored value, so the check holds whatever key the password might have been
        // stored under.
        assertFalse("the password is not kept", RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", 0).getAll().containsValue(PWD));
        waitUntil(() -> pushTags().equals(Collections.singleton("driver")));

        // The same main screen for an account with driver_auth 2, but with the not-certified
        // toast.
        main = logIn("13800000003", PWD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("你还没有认证", ShadowToast.getTextOfLatestToast());
        assertEquals("2", SPUtils.getString("driver_auth", ""));

        // The account under review is the only case where FLAGCHECKING is false; the true default
        // makes a missing extra fail.
        main = logIn("13800000004", PWD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("你的账号正在审核中", ShadowToast.getTextOfLatestToast());
        assertFalse(main.getBooleanExtra(MainActivity.FLAGCHECKING, true));
    }

    /** The login screen's checks, in their order: the first failing one speaks. */
    @Test
    public void logInChecksInOrder() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row gives a phone, a password and the expected toast, and fixes the failure of the
        // row before it, so each toast also shows that the earlier checks passed. For example,
        // 12800000001 fails the number rule on its second digit, and abc_123 fails on its
        // underscore.
        String[][] cases = {
                {"", "", "请输入手机号码"},
                {"12800000001", "", "请输入正确的手机号码"},
                {"13800000001", "", "请输入密码"},
                {"13800000001", "abc12", "密码最少6位"},
                {"13800000001", "abc12345678901234", "密码最多16位"},
                {"13800000001", "abc_123", "密码不能为非法字符"}};
        for (String[] c : cases) {
            type(login, R.id.mEt_Phone, c[0]);
            type(login, R.id.mEt_Pwd, c[1]);
            tapForToast(login, R.id.mTv_Login, c[2]);
        }
        // No case may move away from the login screen.
        assertFalse(login.isFinishing());
    }

    /** 403 unknown phone and 404 wrong password: a toast and the login screen again. */
    @Test
    public void logInRejectedByServer() {
        // A rejected login still yields a next screen, and it is LoginActivity again.
        Intent next = logIn("13900000000", PWD);
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        next = logIn("13800000001", "abc999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // login stays false after both rejections.
        assertFalse(SPUtils.getBoolean("login", false));
    }

    /** Agreement toggle and screen, SMS code with countdown, register, then logged in. */
    @Test
    public void registerLogsIn() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement link opens RegiAgreeActivity, whose back button closes it.
        reg.findViewById(R.id.mTv_RegAgree).performClick();
        Intent agree = started(RegiAgreeActivity.class);
        RegiAgreeActivity agreeScreen = Robolectric.buildActivity(RegiAgreeActivity.class, agree).setup().get();
        agreeScreen.findViewById(R.id.regi_aress_back).performClick();
        assertTrue(agreeScreen.isFinishing());

        // The agreement starts ticked: the first tap unticks it, and registering is refused until
        // a second tap ticks it again.
        reg.findViewById(R.id.mLt_RegAgree).performClick();
        assertFalse(reg.findViewById(R.id.mIv_RegAgree).isSelected());
        // Runs posted work before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        tapForToast(reg, R.id.mTv_Register, "请勾选同意注册协议");
        reg.findViewById(R.id.mLt_RegAgree).performClick();
        assertTrue(reg.findViewById(R.id.mIv_RegAgree).isSelected());
        shadowOf(Looper.getMainLooper()).idle();

        String code = askSms(reg, NEW_PHONE, "1");
        TextView button = reg.findViewById(R.id.mTv_YZM);
        assertFalse(button.isEnabled());
        // After a code request the button is disabled and counts down from 60 s; idling 61 s of
        // looper time brings back the original label.
        assertEquals("60秒", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        type(reg, R.id.mEt_YZM, code);
        type(reg, R.id.mEt_Pwd, PWD);
        reg.findViewById(R.id.mTv_Register).performClick();
        // Success closes the registration screen and starts MainActivity, and the number is stored
        // under user.
        waitUntil(reg::isFinishing);
        assertNotNull(started(MainActivity.class));
        assertEquals("你还没有认证", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PHONE, SPUtils.getString("user", ""));
    }

    /** 401 wrong SMS code, 402 phone already registered. */
    @Test
    public void registerRejectedByServer() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        askSms(reg, NEW_PHONE, "1");
        type(reg, R.id.mEt_YZM, "bad");
        type(reg, R.id.mEt_Pwd, PWD);
        // The wrong code is rejected first; the next step sends a valid code for a number that is
        // already registered, so only the duplicate-phone check can fail.
        tapForToast(reg, R.id.mTv_Register, "验证码错误");
        type(reg, R.id.mEt_YZM, askSms(reg, "13800000001", "1"));
        tapForToast(reg, R.id.mTv_Register, "手机号已被注册");
        assertFalse(reg.isFinishing());
    }

    /** SMS type 2, new password set, logged out and closed; the new password logs in. */
    @Test
    public void forgotPasswordSetsNewOne() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.mEt_YZM, askSms(forget, "13800000001", "2"));
        type(forget, R.id.mEt_Pwd, "abc456");
        tapForToast(forget, R.id.mTv_FindPwd, "密码找回成功");
        assertTrue(forget.isFinishing());
        // A reset also starts the logout intent and clears login, so the user must sign in again
        // with abc456.
        assertEquals("cccc", started(MainActivity.class).getStringExtra("cccc"));
        assertFalse(SPUtils.getBoolean("login", true));
        assertEquals(MainActivity.class.getName(), logIn("13800000001", "abc456").getComponent().getClassName());
    }

    /** 401 wrong SMS code, 405 the password it already has. */
    @Test
    public void forgotPasswordRejectedByServer() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // The real code is kept for after the wrong one, to reach the same-password rejection.
        String code = askSms(forget, "13800000001", "2");
        type(forget, R.id.mEt_YZM, "bad");
        type(forget, R.id.mEt_Pwd, "abc456");
        tapForToast(forget, R.id.mTv_FindPwd, "验证码错误");
        type(forget, R.id.mEt_YZM, code);
        type(forget, R.id.mEt_Pwd, PWD);
        tapForToast(forget, R.id.mTv_FindPwd, "密码相同");
        assertFalse(forget.isFinishing());
    }

    /** Opens the change-password row of the menu. */
    private static void openChangePwd(MainActivity main) {
        main.toggle();
        // The menu list is in the fragment inside menu_frame; row position 5 is change password,
        // which the title check confirms.
        ListView rows = main.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView().findViewById(R.id.mListView);
        rows.performItemClick(null, 5, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改密码", ((TextView) main.findViewById(R.id.mian_title)).getText().toString());
    }

    private static void changePwd(Activity main, String old, String newPwd, String again, String toast) {
        type(main, R.id.mEt_OldPwd, old);
        type(main, R.id.mEt_NewPwd, newPwd);
        type(main, R.id.mEt_Pwd, again);
        tapForToast(main, R.id.mTv_confirm, toast);
        // Lets the answer's follow-up work run before the next attempt.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu's change password; success logs out; the new password logs in. */
    @Test
    public void changePasswordLogsOut() {
        ActivityController<MainActivity> main = loadedMain("13800000001");
        openChangePwd(main.get());
        changePwd(main.get(), PWD, "abc456", "abc456", "密码修改成功");
        assertLoggedOut(main);
        assertEquals(MainActivity.class.getName(), logIn("13800000001", "abc456").getComponent().getClassName());
    }

    /** The change-password checks, then 404 wrong old password and 405 the same password. */
    @Test
    public void changePasswordChecksAndRejections() {
        MainActivity main = loadedMain("13800000001").get();
        openChangePwd(main);
        changePwd(main, "", PWD, PWD, "请输入密码");
        // As in the login checks, each row fixes the failure of the row before it; the last two
        // pass the local checks and are rejected by the server.
        changePwd(main, PWD, "abc12", "abc12", "密码最少6位");
        changePwd(main, PWD, "abc12345678901234", "abc12345678901234", "密码最多16位");
        changePwd(main, PWD, "abc_123", "abc_123", "密码不能为非法字符");
        changePwd(main, PWD, "abc456", "abc457", "两次密码输入不一致");
        changePwd(main, "abc999", "abc456", "abc456", "原始密码错误");
        changePwd(main, PWD, PWD, PWD, "密码相同");
        // None of these attempts logs the user out.
        assertTrue(SPUtils.getBoolean("login", false));
    }

    /** The menu's exit logs out and the main screen opens the login screen. */
    @Test
    public void exitLogsOut() {
        ActivityController<MainActivity> main = loadedMain("13800000001");
        main.get().toggle();
        // tv_exit is in the menu, so the menu is opened first.
        main.get().findViewById(R.id.tv_exit).performClick();
        assertLoggedOut(main);
    }

    /** A "302" answer (the account logged in elsewhere) forces the same logout. */
    @Test
    public void staleSessionLogsOut() {
        ActivityController<MainActivity> main = loadedMain("13800000001");
        // A second login gets a new sec, which makes the one the screen held stale; writing the
        // old one back makes the next resume send it.
        String oldSec = SPUtils.getString("sec", "");
        logIn("13800000001", PWD);
        SPUtils.setString("sec", oldSec);
        ShadowToast.reset();
        // Pausing and then resuming repeats onResume's request with the restored, stale sec.
        main.pause().resume();
        waitForToast("你的账号已在别的设备登录，你被迫下线了");
        assertLoggedOut(main);
    }
}
