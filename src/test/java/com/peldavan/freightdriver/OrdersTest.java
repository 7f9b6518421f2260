/*
 * Exercises the main screen's order list, listening on and off, pushed orders and the order
 * details screen against the backend replacement, on a phone-sized screen set by @Config. The
 * helpers build on one another: rows waits until the adapter holds an exact count, drag sends raw
 * touches to the refresh layout to pull up or down, push broadcasts what the push service would
 * deliver, and details logs in and opens one order. EventBus is process-wide, so before each test
 * the subscribers left from earlier tests are dropped. Server data comes from DATA, and one test
 * restarts the server with an enlarged copy.
 */
package com.peldavan.freightdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldavan.freightdriver.activity.FreightDescActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.OrderMessageActivity;
import com.peldavan.freightdriver.bean.MainBean;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.view.RereshAndLoadLayout.MaterialRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import stub.server.FreightServer;

/** The order list, listening, pushed orders and order details, on a phone's screen. */
@Config(qualifiers = "w411dp-h891dp")
public class OrdersTest extends AppTestBase {
    /**
     * In the test data this driver is certified and can listen and take orders; the next has too
     * low a deposit.
     */
    static final String CERTIFIED = "13800000001";
    static final String LOW_DEPOSIT = "13800000002";
    /**
     * The pushed order is the list's second row: same addresses, and a platform cost of 90 that
     * the screen shows as the cost hint.
     */
    static final String ORDER_10002 = "{\"order_id\":\"10002\",\"c_time\":\"1717208000\",\"starting\":\"上海市浦东新区张江路\","
            + "\"ending\":\"杭州市西湖区文三路\",\"platform_cost\":\"90\",\"total_cost\":\"1800\"}";

    /** Screens of earlier tests stay subscribed to the shared EventBus; a new test starts without them. */
    @Before
    public void freshBus() throws Exception {
        dropOldSubscribers();
    }

    /**
     * Reads EventBus's private typesBySubscriber map by reflection; the keys are copied into a
     * list first because unregister removes entries from that map while the loop runs.
     */
    static void dropOldSubscribers() throws Exception {
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(s);
        }
    }

    /** The order ids of the list's rows, once the list holds count rows. */
    static List<String> rows(Activity main, int count) {
        ListView lv = main.findViewById(R.id.main_lv);
        // The app's orderingCanItemClick flag must hold as well as the count, so the ids are read
        // only when both agree.
        waitUntil(() -> lv.getAdapter().getCount() == count && Constant.orderingCanItemClick);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The adapter's items are MainBean.DataBean, and each row yields its order id.
            ids.add(((MainBean.DataBean) lv.getAdapter().getItem(i)).getOrder_id());
        }
        return ids;
    }

    /** The driver's finger on the list (its rows fit the phone's screen): down, moves over dy pixels, up. */
    static void drag(Activity main, float dy) {
        View layout = main.findViewById(R.id.ordering_list_refresh);
        long t = SystemClock.uptimeMillis();
        // The gesture starts at mid-height, so every event falls inside the layout.
        float y = layout.getHeight() / 2f;
        // Each pair gives an action and a multiple of dy/2; with dy = -400 the finger goes down at
        // y, moves to y-200 and y-400, and lifts at y-400, which is a pull up. A positive dy pulls
        // down.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 10, y + e[1] * dy / 2, 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    /** The push service delivers (the device has a notification sound) a notification with the order's JSON as its extra. */
    static void push(String action, String extra) {
        // Gives every media source empty media info, so that the notification sound the receiver
        // plays can be set up under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // A condition that always holds idles the main looper once, which delivers the broadcast.
        waitUntil(() -> true);
    }

    /**
     * Waits until exactly shown dialogs have been shown in total, then returns the newest one.
     */
    static Dialog newOrderDialog(int shown) {
        waitUntil(() -> ShadowDialog.getShownDialogs().size() == shown);
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static MainActivity startButtonReady(String phone) {
        MainActivity main = openMain(phone);
        // The start button is enabled only after the screen's startup answers arrive.
        waitUntil(() -> main.findViewById(R.id.start_ln).isEnabled());
        return main;
    }

    @Test
    public void orderListShowsOpenOrdersBannerAndOpensDetails() {
        MainActivity main = openMain(CERTIFIED);
        // The six open orders of the test data, in list order.
        assertEquals(Arrays.asList("10001", "10002", "10003", "10004", "10005", "10006"), rows(main, 6));
        ListView lv = main.findViewById(R.id.main_lv);
        // The view for position 1 is built straight from the adapter, so it needs no layout pass.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("上海市浦东新区张江路", ((TextView) row.findViewById(R.id.start_tv)).getText().toString());
        assertEquals("杭州市西湖区文三路", ((TextView) row.findViewById(R.id.ending_tv)).getText().toString());
        assertEquals("需要支付费用￥90元", ((TextView) row.findViewById(R.id.platformCost_tv)).getText().toString());
        // The banner shows only after its answer arrives, and then the default ad is hidden.
        waitUntil(() -> main.findViewById(R.id.banner1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.adDefault).getVisibility());

        // Tapping position 1 opens the details screen with that row's order id.
        lv.performItemClick(row, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("order_id"));
    }

    /** Restarts the backend replacement with eleven more open orders from 南京 to 苏州: a search for them fills two pages. */
    private void elevenOrdersFromNanjing() throws Exception {
        // Reads the fixture and appends to its orders array, so the six existing orders stay.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 0; i < 11; i++) {
            JsonObject order = new JsonObject();
            // Ids run from 10101 to 10111, with c_time falling by one for each.
            order.addProperty("order_id", String.valueOf(10101 + i));
            order.addProperty("c_time", String.valueOf(1600000000 - i));
            order.addProperty("starting", "南京市鼓楼区中山北路");
            order.addProperty("ending", "苏州市姑苏区观前街");
            data.getAsJsonArray("orders").add(order);
        }
        // The server is started from a file path, so the enlarged data is written to a temporary
        // file.
        Path file = Files.createTempFile("orders", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // Stopped first because the new server binds the same port.
        server.stop();
        server = FreightServer.start(PORT, file.toString());
    }

    @Test
    public void searchPagesToTheEndAndPullDownRefreshes() throws Exception {
        elevenOrdersFromNanjing();
        MainActivity main = openMain(CERTIFIED);
        // The six fixture orders plus the eleven added make 17 rows.
        rows(main, 17);
        ((EditText) main.findViewById(R.id.mEt_start_address)).setText("北京");
        // Each change of the start field sends a search, so its answer is awaited before the
        // destination is typed.
        answered();
        // Typed fast: the answer for "天津" comes while "天津，石家庄" is the query, and is not added.
        ((EditText) main.findViewById(R.id.mEt_end_addresss)).setText("天津");
        ((EditText) main.findViewById(R.id.mEt_end_addresss)).setText("天津，石家庄");
        answered();
        // Only two orders match the final query.
        assertEquals(Arrays.asList("10001", "10004"), rows(main, 2));

        // A pull up loads more; the first reports that everything is loaded, and a second one
        // reports that there is nothing more.
        drag(main, -400);
        waitForToast("已成功加载全部");
        assertEquals(Arrays.asList("10001", "10004"), rows(main, 2));
        drag(main, -400);
        waitForToast("无更多信息");

        // A new search starts again at page 1, so loading more brings its second page.
        ((EditText) main.findViewById(R.id.mEt_start_address)).setText("南京");
        answered();
        ((EditText) main.findViewById(R.id.mEt_end_addresss)).setText("苏州");
        // The first page holds ten rows, and the tenth is 10110.
        assertEquals("10110", rows(main, 10).get(9));
        ListView lv = main.findViewById(R.id.main_lv);
        // Loading more needs the list at its end; canScrollVertically(1) is false once the bottom
        // is reached.
        lv.setSelection(9); // the driver scrolls to the end of the page first
        waitUntil(() -> !lv.canScrollVertically(1));
        drag(main, -400);
        // The second page adds 10111 as the eleventh row.
        assertEquals("10111", rows(main, 11).get(10));

        lv.setSelection(0);
        waitUntil(() -> !lv.canScrollVertically(-1));
        // From the top, a pull down reloads, and the list holds 17 rows again.
        drag(main, 400);
        assertEquals(17, rows(main, 17).size());
    }

    /** A search that the network fails, and a pull-up with no destination, both end their spinners. */
    @Test
    public void searchWithoutAnswerEndsItsSpinners() throws Exception {
        MainActivity main = openMain(CERTIFIED);
        rows(main, 6);
        MaterialRefreshLayout layout = main.findViewById(R.id.ordering_list_refresh);
        EditText destination = main.findViewById(R.id.mEt_end_addresss);
        ((EditText) main.findViewById(R.id.mEt_start_address)).setText("北京");
        // With the server down, the next search fails and the failure toast is shown.
        server.stop();
        destination.setText("天津");
        waitForToast("网络连接失败，请检查网络");
        // The failed answer must stop the refresh spinner.
        assertFalse(layout.isRefreshing());

        // Cleared, the destination asks for the default list (which fails too); its rows are gone.
        destination.setText("");
        answered();
        // A pull up with no destination shows the loading toast, then the load-more spinner has to
        // end.
        drag(main, -400);
        waitForToast("正在加载更多");
        waitUntil(() -> !layout.isLoadingMore());
    }

    @Test
    public void notCertifiedDriverSeesTheCertificationPanel() {
        // This driver is not certified, so the certification panel shows in place of the listening
        // panel.
        MainActivity main = openMain("13800000003");
        assertEquals(View.VISIBLE, main.findViewById(R.id.noagree_show).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.agree_show).getVisibility());
    }

    @Test
    public void listeningIsStoredAndRestoredOnTheNextStart() {
        MainActivity main = startButtonReady(CERTIFIED);
        TextView label = main.findViewById(R.id.start_ln).findViewById(R.id.start_tv);
        assertEquals("开始\n听单", label.getText().toString());
        // Tapping start turns listening on; the label changes and the flag is stored.
        main.findViewById(R.id.start_ln).performClick();
        waitUntil(() -> "停止\n听单".equals(label.getText().toString()) && label.getVisibility() == View.VISIBLE);
        assertTrue(SPUtils.getBoolean(Constant.ISLISTENING, false));

        // A second login builds a new main screen, which reads the stored flag and starts as
        // listening.
        MainActivity again = startButtonReady(CERTIFIED);
        assertEquals("停止\n听单", ((TextView) again.findViewById(R.id.start_ln).findViewById(R.id.start_tv)).getText().toString());
    }

    @Test
    public void listeningChecksReviewAndDeposit() {
        // An account under review gets a toast, and the label stays on start.
        MainActivity review = startButtonReady("13800000004");
        review.findViewById(R.id.start_ln).performClick();
        waitForToast("账号审核中");
        assertEquals("开始\n听单", ((TextView) review.findViewById(R.id.start_ln).findViewById(R.id.start_tv)).getText().toString());

        MainActivity low = startButtonReady(LOW_DEPOSIT);
        low.findViewById(R.id.start_ln).performClick();
        // The low deposit first brings up a support AlertDialog; its positive button opens the
        // screen's deposit dialog, and the start button stays enabled.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> low.ensureAlert != null && low.ensureAlert.isShowing());
        assertTrue(low.findViewById(R.id.start_ln).isEnabled());
    }

    @Test
    public void pushedOrderShowsOneDialogAndOpensDetails() {
        MainActivity main = openMain(CERTIFIED);
        // Counted first, so only dialogs shown by this test matter.
        int before = ShadowDialog.getShownDialogs().size();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, ORDER_10002);
        Dialog d = newOrderDialog(before + 1);
        assertEquals("新订单", text(d, R.id.title_tv));
        assertEquals("杭州市西湖区文三路", text(d, R.id.destination_tv));
        assertEquals("需要支付费用￥90元", text(d, R.id.hintCost_tv));

        // The same order pushed again must not show a second dialog.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, ORDER_10002);
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());

        // The details control on the dialog opens the details screen for the pushed order.
        d.findViewById(R.id.orderMessage_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("order_id"));
    }

    @Test
    public void openedNotificationBringsTheMainScreenForward() {
        // No screen is open; the opened notification starts the main screen from the application,
        // with the extra "cccc" set to "接单".
        Application app = RuntimeEnvironment.getApplication();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, ORDER_10002);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("接单", next.getStringExtra("cccc"));
    }

    /** The details screen the way a row or a pushed order opens it. */
    static OrderMessageActivity details(String phone, String orderId) {
        // The login sets up the session; the intent it returns is not needed here.
        logIn(phone, PWD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMessageActivity.class).putExtra("order_id", orderId);
        OrderMessageActivity d = Robolectric.buildActivity(OrderMessageActivity.class, intent).setup().get();
        // Waits for the details answer, which fills in the order id.
        waitUntil(() -> orderId.equals(((TextView) d.findViewById(R.id.detail_order_id)).getText().toString()));
        return d;
    }

    @Test
    public void orderDetailsShowBasicInfoAndFreightSizes() {
        OrderMessageActivity d = details(CERTIFIED, "10001");
        assertEquals("北京市朝阳区建国路88号", ((TextView) d.findViewById(R.id.detail_order_from)).getText().toString());
        assertEquals("4.2米平板", ((TextView) d.findViewById(R.id.detail_order_ask)).getText().toString());
        assertEquals("否", ((TextView) d.findViewById(R.id.help_tv)).getText().toString());

        // The freight description control opens a screen built from the captured intent; length
        // and weight are shown with their units.
        d.findViewById(R.id.freight_desc).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(FreightDescActivity.class.getName(), next.getComponent().getClassName());
        FreightDescActivity desc = Robolectric.buildActivity(FreightDescActivity.class, next).setup().get();
        assertEquals("4.2m", ((TextView) desc.findViewById(R.id.freight_length)).getText().toString());
        assertEquals("3t", ((TextView) desc.findViewById(R.id.freight_ton)).getText().toString());
    }

    @Test
    public void robbingFromDetailsChecksReviewAndDeposit() {
        // An account under review gets a toast when it tries to take the order.
        OrderMessageActivity review = details("13800000004", "10001");
        review.findViewById(R.id.detail_rob_order).performClick();
        waitForToast("账号审核中");

        OrderMessageActivity low = details(LOW_DEPOSIT, "10001");
        low.findViewById(R.id.detail_rob_order).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> low.ensureAlert != null && low.ensureAlert.isShowing());
        ((EditText) low.ensureAlert.findViewById(R.id.ensure_money)).setText("500");
        low.ensureAlert.findViewById(R.id.confirm).performClick();
        low.alertSelectPayType.findViewById(R.id.pay_type_zfb).performClick();
        waitForToast("支付失败");
    }
}
