package com.peldavan.freightdriver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.peldavan.freightdriver.activity.LoginActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.server.FreightServer;

/**
 * Starts the backend replacement from the tests' data file before each test, on the port that
 * freight.host names, and helps a test wait for the app's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PWD = "abc123";
    protected static final int PORT = Integer.getInteger("test.server.port", 18765);
    protected static final String DATA = "src/test/resources/test-data.json";
    protected FreightServer server;

    @Before
    public void startServer() throws Exception {
        server = FreightServer.start(PORT, DATA);
    }

    /** Idles first: ButterKnife's debounce re-enables clicks from the main looper, for the next test too. */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Types the phone and password on the login screen, taps log in and waits for the next screen. */
    protected static Intent logIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mEt_Phone)).setText(phone);
        ((EditText) login.findViewById(R.id.mEt_Pwd)).setText(pwd);
        login.findViewById(R.id.mTv_Login).performClick();
        waitUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and opens the main screen from the intent that the login starts. */
    protected static MainActivity openMain(String phone) {
        return mainController(phone).get();
    }

    /**
     * Like openMain, but hands back the controller, so that a test can deliver new intents to the
     * running screen (singleTask). Plays Android's part for the bound UpLocalServer (Robolectric
     * creates no service on bindService).
     */
    protected static ActivityController<MainActivity> mainController(String phone) {
        Intent intent = logIn(phone, PWD);
        Application app = RuntimeEnvironment.getApplication();
        UpLocalServer service = Robolectric.buildService(UpLocalServer.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UpLocalServer.class), service.onBind(null));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen asks for location on start; the driver answers that request later, or never.
        Intent asked = shadowOf(main.get()).peekNextStartedActivity();
        if (asked != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction())) {
            shadowOf(main.get()).getNextStartedActivity();
        }
        answered();
        return main;
    }

    /** Waits until the server has answered every request that the app has sent so far. */
    protected static void answered() {
        waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Runs the main looper until the condition holds; server answers arrive from okhttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in time");
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
