/*
 * Drives driver ...01's main screen under Robolectric through the side menu into the order records
 * and the notice board, checking the texts and intents the app produces. openMenuRow opens the
 * screen and taps a row, and openRecords and openDetail build on it. The lists fill
 * asynchronously, so every step waits on waitUntil instead of assuming data is present. The
 * confirm-delivery test changes the records, moving 10007 from the unfinished list to the finished
 * one. The static position in BaseApplication is shared between tests and is cleared after each
 * one.
 */
package com.peldavan.freightdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.OrderNoteDescActivity;
import com.peldavan.freightdriver.activity.RouteNaviActivity;
import com.peldavan.freightdriver.application.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Order records, a record's detail, route navigation and notices, from the side menu. */
public class RecordsTest extends AppTestBase {
    /**
     * Start of record 10007, the first unfinished row; after delivery is confirmed it becomes the
     * first finished row.
     */
    private static final String WUHAN = "武汉市江汉区解放大道";
    /**
     * Start of record 10008, the first finished row before any delivery is confirmed.
     */
    private static final String NANJING = "南京市鼓楼区中山北路";
    private MainActivity main;

    /**
     * BaseApplication.cLat and cLng are static and outlive a test, so a position set by one
     * navigation test would otherwise change where the next one's route starts.
     */
    @After
    public void forgetPosition() {
        BaseApplication.cLat = 0;
        BaseApplication.cLng = 0;
    }

    /** Opens the main screen of driver ...01 and taps a side menu row (row 0 is the header). */
    private void openMenuRow(int row) {
        main = openMain("13800000001");
        ListView menu = main.findViewById(R.id.mListView);
        // The row's position is passed as both position and id, so the app's item listener sees
        // the same values a real tap on that row would give.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        // Runs the main-thread work the tap queued, so the screen for the chosen row exists before
        // the caller looks up its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the order records and waits until both lists are loaded. */
    private void openRecords() {
        openMenuRow(2);
        // Counts of 2 and 1 mean both lists hold the driver's records as they are before any
        // delivery is confirmed; the other tests rely on these starting counts.
        waitUntil(() -> list(R.id.order_note_list).getCount() == 2 && list(R.id.order_note_finish_list).getCount() == 1);
    }

    private ListView list(int id) {
        return main.findViewById(id);
    }

    private static View row(ListView list, int pos) {
        // Passing null as the recycled view makes the adapter build a fresh row, so this works
        // whether or not the ListView has laid out its children.
        return list.getAdapter().getView(pos, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a row and answers the intent it starts. */
    private Intent tapRow(ListView list, int pos) {
        list.performItemClick(row(list, pos), pos, pos);
        // Robolectric does not launch the activity; getNextStartedActivity removes the intent from
        // the queue and gives null if none was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Pulls the list down: the layout spins and calls the refresh listener the app set. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) does not call the listener, so the app's listener is read from the
        // private field and called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Set before calling the listener so the wait below ends only when the app's reload clears
        // the spinner; otherwise it would return at once.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        waitUntil(() -> !layout.isRefreshing());
    }

    /** Opens the detail of unfinished record 10007 from its row and waits until it is loaded. */
    private OrderNoteDescActivity openDetail() {
        openRecords();
        // The tapped row's intent is used to build the detail activity by hand, since nothing
        // starts it otherwise.
        OrderNoteDescActivity detail = Robolectric.buildActivity(OrderNoteDescActivity.class,
                tapRow(list(R.id.order_note_list), 0)).setup().get();
        // The order id appears only after the detail has loaded, so this waits for the loaded
        // record and not just for the layout.
        waitUntil(() -> "10007".equals(text(detail.getWindow().getDecorView(), R.id.detail_order_id)));
        return detail;
    }

    @Test
    public void recordsTabsSwitchListsAndRowsOpenTheRecord() {
        openRecords();
        ListView unfinished = list(R.id.order_note_list);
        ListView finished = list(R.id.order_note_finish_list);
        assertEquals(WUHAN, text(row(unfinished, 0), R.id.posi_from));
        assertEquals(NANJING, text(row(finished, 0), R.id.posi_from));
        assertTrue(unfinished.isShown());
        // Only the unfinished tab is visible at first.
        assertFalse(finished.isShown());

        main.findViewById(R.id.order_accomplish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished.isShown());
        assertFalse(unfinished.isShown());
        Intent done = tapRow(finished, 0);
        assertEquals(OrderNoteDescActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("10008", done.getStringExtra("orderId"));
        // The default passed to getBooleanExtra is the opposite of the expected value, so each
        // assertion proves the extra was set; finished rows send true and unfinished rows send
        // false.
        assertTrue(done.getBooleanExtra("checkWho", false));

        main.findViewById(R.id.order_unfinished).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unfinished.isShown());
        Intent open = tapRow(unfinished, 0);
        assertEquals("10007", open.getStringExtra("orderId"));
        assertFalse(open.getBooleanExtra("checkWho", true));
    }

    @Test
    public void confirmingDeliveryClosesTheDetailAndMovesTheRecordToFinished() throws Exception {
        OrderNoteDescActivity detail = openDetail();
        View v = detail.getWindow().getDecorView();
        assertEquals(WUHAN, text(v, R.id.detail_order_from));
        assertEquals("13900000071", text(v, R.id.out_phone_num));
        // The detail shows this fixed text in help_tv for record 10007.
        assertEquals("否", text(v, R.id.help_tv));
        // flag_over, with the confirm button, is shown only for an unfinished record.
        assertTrue(detail.findViewById(R.id.flag_over).isShown());

        detail.findViewById(R.id.affirm_over).performClick();
        // Confirming finishes the detail screen once the app has handled the confirmation.
        waitUntil(detail::isFinishing);

        // Both lists are pulled to reload. Unfinished goes from 2 to 1 and finished from 1 to 2,
        // with 10007 now at the top of the finished list.
        pull(main.findViewById(R.id.order_note_refresh));
        assertEquals(1, list(R.id.order_note_list).getCount());
        pull(main.findViewById(R.id.order_note_refresh_finish));
        ListView finished = list(R.id.order_note_finish_list);
        assertEquals(2, finished.getCount());
        assertEquals(WUHAN, text(row(finished, 0), R.id.posi_from));

        OrderNoteDescActivity record = Robolectric.buildActivity(OrderNoteDescActivity.class,
                tapRow(finished, 0)).setup().get();
        waitUntil(() -> "10007".equals(text(record.getWindow().getDecorView(), R.id.detail_order_id)));
        // Opened from the finished list, the same record no longer offers confirmation.
        assertFalse(record.findViewById(R.id.flag_over).isShown());
    }

    @Test
    public void shipperPhoneIsCalledOnceThePermissionIsGranted() {
        OrderNoteDescActivity detail = openDetail();
        ShadowActivity shadow = shadowOf(detail);
        detail.findViewById(R.id.out_phone_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, the first tap asks for CALL_PHONE; Robolectric records that
        // request as an activity start with the request-permissions action.
        assertEquals(Manifest.permission.CALL_PHONE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());

        // After the grant, the same tap places the call directly, with a tel: URI built from the
        // shown number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.out_phone_num).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000071", call.getDataString());
    }

    @Test
    public void navigationFromTheCurrentPositionOpensTheRouteScreen() {
        // A position inside China, so the route starts from the driver's location and the route
        // screen is opened for GPS navigation.
        BaseApplication.cLat = 30.58;
        BaseApplication.cLng = 114.29;
        openRecords();
        row(list(R.id.order_note_list), 0).findViewById(R.id.line_navigation).performClick();
        // The route is planned through a callback posted to the main thread, so the started
        // activity appears only after the looper has run it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent navi = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertTrue(navi.getBooleanExtra("gps", false));
    }

    @Test
    public void navigationOutsideChinaShowsTheRoutePlanningError() {
        forgetPosition(); // no current position: the route starts at the order's start
        openRecords();
        ListView unfinished = list(R.id.order_note_list);
        // Row 1's start lies outside China, and with no current position the route starts there.
        assertEquals("东京都千代田区丸之内", text(row(unfinished, 1), R.id.posi_from));
        row(unfinished, 1).findViewById(R.id.line_navigation).performClick();
        waitForToast("路径规划起点经纬度不合法,请选择国内坐标点，确保经纬度格式正常");
        // A failed route plan starts no activity; only the toast is shown.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noticeBoardListsNoticesAndRefreshesOnPull() throws Exception {
        openMenuRow(3);
        ListView notices = list(R.id.flag_notify_content);
        SwipeRefreshLayout refresh = main.findViewById(R.id.public_column_refresh);
        // Three notices load asynchronously for this driver.
        waitUntil(() -> notices.getCount() == 3);
        View first = row(notices, 0);
        assertEquals("平台服务费调整通知", text(first, R.id.item_notify_title));
        assertTrue(text(first, R.id.item_notify_content).startsWith("自下月起"));

        // Earlier toasts are cleared so the check below sees only toasts raised by the pull.
        ShadowToast.reset();
        pull(refresh);
        assertEquals(3, notices.getCount());
        // The refresh reloads the same three notices without showing any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
