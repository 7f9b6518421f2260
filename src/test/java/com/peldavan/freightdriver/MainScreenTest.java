/*
 * Drives the logged-in main screen under Robolectric against the backend replacement that
 * AppTestBase starts. Each test logs a driver in through openMain, then taps menu rows, presses
 * back, answers dialogs or feeds a location fix. It then checks the fragment in the main content
 * area, the toolbar, toasts, started intents or what the server stored. The private helpers share
 * only the main looper, which they idle so that queued fragment transactions and callbacks run
 * before each assertion. Tests that change process-wide state, such as the SecurityManager or
 * BaseApplication's coordinates, restore it in finally blocks so later tests start from the same
 * state.
 */
package com.peldavan.freightdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldavan.freightdriver.activity.AboutActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.fragment.NotifyColumnFlag;
import com.peldavan.freightdriver.fragment.OrderNoteFrag;
import com.peldavan.freightdriver.fragment.OrderingFrag;
import com.peldavan.freightdriver.fragment.PwdFragment;
import com.peldavan.freightdriver.fragment.UserFrag;
import com.peldavan.freightdriver.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Main screen and side menu, location reporting, about screen. */
public class MainScreenTest extends AppTestBase {

    /**
     * Runs the tasks queued on the main looper, so fragment replacements and posted view work are
     * done before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Blocks the test thread in real time, for code that measures elapsed wall-clock time rather
     * than looper time.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * The fragment now in the content area, or null if none has been added yet.
     */
    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Finds a view inside the side menu's fragment; it fails with a NullPointerException if that
     * fragment or its view is not created yet, so call it only after openMain.
     */
    private static View menuView(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView().findViewById(id);
    }

    /** Taps a row of the open menu (0 is the header) and checks the content and toolbar it gives. */
    private static void row(MainActivity main, int position, Class<?> frag, String title) {
        // A row tap only counts from the open menu, so each call needs the menu reopened first.
        assertTrue(main.getSlidingMenu().isMenuShowing());
        ((ListView) menuView(main, R.id.mListView)).performItemClick(null, position, 0);
        // The row's replacement is queued, so without idling the old fragment would still be
        // found.
        idle();
        assertTrue(frag.isInstance(content(main)));
        assertFalse(main.getSlidingMenu().isMenuShowing());
        View toolbar = main.findViewById(R.id.main_toolbar);
        // A null title means the toolbar must be hidden; any other title means it is visible and
        // shows that text.
        assertEquals(title != null, toolbar.getVisibility() == View.VISIBLE);
        if (title != null) {
            assertEquals(title, ((TextView) main.findViewById(R.id.mian_title)).getText().toString());
        }
    }

    /** Orders first; the menu header shows the driver; each row replaces the content. */
    @Test
    public void menuRowsReplaceContent() {
        MainActivity main = openMain("13800000001");
        // The order list is the default content right after login.
        assertTrue(content(main) instanceof OrderingFrag);
        // This control on the order screen opens the side menu.
        content(main).getView().findViewById(R.id.rt_MainMenu).performClick();
        assertEquals("张师傅", ((TextView) menuView(main, R.id.mTv_Name)).getText().toString());
        SimpleDraweeView avatar = (SimpleDraweeView) menuView(main, R.id.mCir_User);
        // The avatar URI is checked through the controller's string form, which carries the image
        // path taken from the server's data.
        assertTrue(String.valueOf(avatar.getController()).contains("upload/avatar.png"));
        row(main, 0, UserFrag.class, null);
        // The user screen's back control reopens the menu, which the next row() call requires.
        content(main).getView().findViewById(R.id.user_info_back).performClick();
        row(main, 2, OrderNoteFrag.class, "接单记录");
        // Tapping the toolbar reopens the menu between rows.
        main.findViewById(R.id.main_toolbar).performClick();
        row(main, 3, NotifyColumnFlag.class, "公告栏");
        main.findViewById(R.id.main_toolbar).performClick();
        row(main, 5, PwdFragment.class, "修改密码");
        main.findViewById(R.id.main_toolbar).performClick();
        row(main, 1, OrderingFrag.class, null);

        // The driver leaves the orders before their banner's answer comes.
        ListView menu = (ListView) menuView(main, R.id.mListView);
        // Committing the transactions at once, without idling the looper, replaces the order list
        // while its banner request is still running.
        menu.performItemClick(null, 1, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        menu.performItemClick(null, 2, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        // The late banner answer arrives only after the records screen has taken over, and it must
        // leave that content in place.
        answered();
        assertTrue(content(main) instanceof OrderNoteFrag);
    }

    /** The user info loaded on resume (nickname falling back to the phone) shows on the next open. */
    @Test
    public void menuHeaderRefreshedOnOpen() {
        MainActivity main = openMain("13800000003");
        // The user info loads asynchronously on resume, so the test waits until the stored
        // nickname equals the phone.
        waitUntil(() -> "13800000003".equals(SPUtils.getString("nickname", "")));
        // Opening the menu makes the header read the stored name.
        main.toggle();
        assertEquals("13800000003", ((TextView) menuView(main, R.id.mTv_Name)).getText().toString());
    }

    /** The customer-service row asks for CALL_PHONE first, then calls the number. */
    @Test
    public void customerServiceCalls() {
        MainActivity main = openMain("13800000001");
        ShadowActivity shadow = shadowOf(main);
        // On the first pass CALL_PHONE is missing, so confirming only requests it; after the
        // grant, the second pass places the call.
        for (int i = 0; i < 2; i++) {
            main.toggle();
            ((ListView) menuView(main, R.id.mListView)).performItemClick(null, 4, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The confirmation dialog comes before any permission check, so it shows on both
            // passes.
            assertEquals("是否要呼叫客服电话:0100-12345678", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            if (i == 0) {
                assertEquals(Manifest.permission.CALL_PHONE, shadow.getLastRequestedPermission().requestedPermissions[0]);
                // Granted at application level, so the screen's permission check passes on the
                // second tap.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            }
        }
        // Skips earlier started intents, such as the permission request, until the call intent; if
        // none is found, call is null and the test fails.
        Intent call = shadow.getNextStartedActivity();
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadow.getNextStartedActivity();
        }
        assertEquals("tel:0100-12345678", call.getData().toString());
    }

    /** Back closes the menu; two presses within 2 s leave, presses further apart only warn. */
    @Test
    public void backClosesMenuThenTwoPressesLeave() {
        MainActivity main = openMain("13800000001");
        main.toggle();
        // With the menu open, back only closes it and does not count toward leaving.
        main.onBackPressed();
        assertFalse(main.getSlidingMenu().isMenuShowing());
        assertFalse(main.isFinishing());
        for (int i = 0; i < 2; i++) {
            // Cleared so that each pass checks its own toast.
            ShadowToast.reset();
            main.onBackPressed();
            idle();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                // Waiting 2.1 s puts the second press outside the 2 s window, so it warns again
                // instead of leaving.
                sleep(2100); // MainActivity reads the real clock
            }
        }
        assertFalse(main.isFinishing());
        // The third press comes within 2 s of the second, so the screen finishes and calls
        // System.exit; this manager turns that exit into an exception instead of stopping the test
        // JVM.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that every check other than exit passes.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            main.onBackPressed();
            fail("the app did not leave");
        } catch (SecurityException left) {
            // The screen finishes before it tries to exit, so isFinishing is already true when the
            // exception arrives.
            assertTrue(main.isFinishing());
        } finally {
            // Restored whether or not the exit happened, so later tests run without the throwing
            // manager.
            System.setSecurityManager(before);
        }
    }

    /**
     * The main screen asks for location; once the driver grants it, a location fix is kept
     * in BaseApplication and reported to driver/upLocation.
     */
    @Test
    public void locationIsKeptAndReported() {
        MainActivity main = openMain("13800000001");
        // openMain consumed the permission screen's intent, but the shadow still records the
        // request.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is delivered by hand, with a granted code for each asked permission, because
        // Robolectric does not answer the request itself.
        main.onRequestPermissionsResult(MainActivity.permissionLocationRequest, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        try {
            shadowOf(lm).simulateLocation(fix);
            // The app reports the fix asynchronously, so the test waits until the server has
            // stored the longitude as the string "116.4".
            waitUntil(() -> "116.4".equals(server.driverValue("13800000001", "lng")));
            assertEquals("39.9", server.driverValue("13800000001", "lat"));
            assertEquals(39.9, BaseApplication.cLat, 0);
            assertEquals(116.4, BaseApplication.cLng, 0);
        } finally {
            // Both static coordinates are reset to zero so that later tests do not see this fix.
            BaseApplication.cLat = 0;
            BaseApplication.cLng = 0;
        }
    }

    /** The menu's about row opens AboutActivity. */
    @Test
    public void aboutRowOpensAbout() {
        MainActivity main = openMain("13800000001");
        main.toggle();
        // The about entry sits in the menu view, outside the rows of the list.
        menuView(main, R.id.tv_about).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        // Skips other started intents until the one for AboutActivity; if they run out, about is
        // null and the test fails.
        while (!AboutActivity.class.getName().equals(about.getComponent().getClassName())) {
            about = shadowOf(main).getNextStartedActivity();
        }
        // Robolectric does not launch the started activity, so it is built from the captured
        // intent.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.views_title_text)).getText().toString());
    }
}
