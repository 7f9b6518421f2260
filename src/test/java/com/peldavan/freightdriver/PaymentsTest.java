/*
 * Robolectric tests that take the main screen through grabbing a pushed order and paying a
 * deposit, then judge the outcome by toasts, the fake server's recorded payment id and the
 * refreshed order list. pushed and rob bring up the pay-type dialog. The server inherited from
 * AppTestBase records each payment and can be marked paid. wechatAnswers replays WeChat's reply by
 * launching WXPayEntryActivity with a hand-built intent. Alipay's outcome comes from
 * PayTask.resultStatusForTests, and WeChat paths first need installWechat.
 */
package com.peldavan.freightdriver;

import static com.peldavan.freightdriver.OrdersTest.CERTIFIED;
import static com.peldavan.freightdriver.OrdersTest.LOW_DEPOSIT;
import static com.peldavan.freightdriver.OrdersTest.ORDER_10002;
import static com.peldavan.freightdriver.OrdersTest.drag;
import static com.peldavan.freightdriver.OrdersTest.newOrderDialog;
import static com.peldavan.freightdriver.OrdersTest.push;
import static com.peldavan.freightdriver.OrdersTest.rows;
import static com.peldavan.freightdriver.OrdersTest.startButtonReady;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** The platform fee, the deposit and the WeChat pay result, on a phone's screen. */
@Config(qualifiers = "w411dp-h891dp")
public class PaymentsTest extends AppTestBase {
    /**
     * Used both as the installed package's name and as the sending app named in the reply intent.
     */
    private static final String WECHAT = "com.tencent.mm";

    /**
     * Runs before each test, so subscribers left on the bus by an earlier test's activities are
     * dropped before this test posts events.
     */
    @Before
    public void freshBus() throws Exception {
        OrdersTest.dropOldSubscribers();
    }

    /** The main screen with order 10002 pushed and its new-order dialog open. */
    private static Dialog pushed(MainActivity main) {
        // Reads the list at six rows before the push, so the push arrives on a loaded list.
        rows(main, 6);
        // Counting the dialogs already shown lets newOrderDialog wait for exactly one more; with 2
        // shown, it waits for the third.
        int before = ShadowDialog.getShownDialogs().size();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, ORDER_10002);
        return newOrderDialog(before + 1);
    }

    /** Taps "抢单" in the new-order dialog, then the pay type. */
    private static void rob(Dialog order, int payType) {
        // The same count, taken again after the order dialog, picks out the pay-type dialog that
        // the grab button opens next.
        int before = ShadowDialog.getShownDialogs().size();
        order.findViewById(R.id.againstOrder_tv).performClick();
        newOrderDialog(before + 1).findViewById(payType).performClick();
    }

    /** Once the server has answered the app's requests, pulls the list down and tells whether order 10002 is open again. */
    private static boolean listed(MainActivity main, int rows) {
        // The pull happens only after the server has answered, so the refreshed list reflects
        // whether the order was released or taken.
        answered();
        drag(main, 400);
        // Six rows with 10002 among them means the order is open again; the paid case expects only
        // five.
        return rows(main, rows).contains("10002");
    }

    /** WeChat answers the payment to the app's WXPayEntryActivity, signed as its SDK expects. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // Serializing the response into a Bundle puts the fields where the SDK reads them back on
        // the receiving side.
        resp.toBundle(extras);
        // The token, SDK version, sending package and checksum extras are what the SDK inspects
        // before it hands the response to the activity; the checksum comes from the SDK's own
        // helper over the same version and package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, WECHAT));
        // The entry activity finishes itself once it has handled the reply, so isFinishing shows
        // that the reply was processed.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    /** The device with WeChat installed; robbing through WeChat keeps the query URL of this payment. */
    private void robWithWechat(Dialog order) {
        // String.valueOf turns a missing id into the text "null", so the comparison below still
        // works before any payment exists.
        String earlier = String.valueOf(server.lastPaymentId());
        rob(order, R.id.pay_type_wx);
        // Requires both a new payment id and a query URL ending in that id, so the URL cannot
        // belong to an earlier payment.
        waitUntil(() -> server.lastPaymentId() != null && !earlier.equals(server.lastPaymentId())
                && MainActivity.order_noty_url != null && MainActivity.order_noty_url.endsWith(server.lastPaymentId()));
    }

    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.signatures = new Signature[]{new Signature("0102")};
        // Registering the package with the shadow package manager is what makes the app find
        // WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void unpaidFeeFreesTheOrderAndWechatNeedsTheApp() {
        MainActivity main = openMain(CERTIFIED);
        Dialog order = pushed(main);
        // No result status is set here, so Alipay reports failure while the server still holds the
        // payment it created.
        rob(order, R.id.pay_type_zfb);
        waitForToast("支付失败--支付宝失败");
        assertNotNull(server.lastPaymentId());
        // The reservation is released after the failed payment, so the order returns to the
        // six-row list.
        assertTrue(listed(main, 6));

        // Reuses the same order dialog; with no WeChat package installed, the app stops before any
        // payment starts.
        rob(order, R.id.pay_type_wx);
        waitForToast("没有安装微信");
    }

    /** The deposit dialog the start button offers a driver whose deposit is too low. */
    private static MainActivity depositDialog() {
        MainActivity main = startButtonReady(LOW_DEPOSIT);
        // The start button first shows a confirmation AlertDialog, and its positive button leads
        // to the deposit amount dialog held in ensureAlert.
        main.findViewById(R.id.start_ln).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> main.ensureAlert != null && main.ensureAlert.isShowing());
        return main;
    }

    @Test
    public void depositRejectsAnEmptyAmountAndUnpaidFails() {
        MainActivity main = depositDialog();
        // An empty amount is refused and the dialog stays open for a new entry.
        main.ensureAlert.findViewById(R.id.confirm).performClick();
        waitForToast("请输入有效的保证金金额");
        assertTrue(main.ensureAlert.isShowing());

        ((EditText) main.ensureAlert.findViewById(R.id.ensure_money)).setText("500");
        main.ensureAlert.findViewById(R.id.confirm).performClick();
        // The entered amount is shown in the pay-type dialog with the yuan sign and two spaces in
        // front.
        assertEquals("￥  500", ((TextView) main.alertSelectPayType.findViewById(R.id.need_monoy)).getText().toString());
        main.alertSelectPayType.findViewById(R.id.pay_type_zfb).performClick();
        waitForToast("支付失败");
    }

    /** Opens the profile from the menu and waits until it shows the driver's deposit. */
    private static void openProfile(MainActivity main, String deposit) {
        ListView menu = main.findViewById(R.id.mListView);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        waitUntil(() -> main.findViewById(R.id.tv_ensure_num) != null
                && deposit.equals(((TextView) main.findViewById(R.id.tv_ensure_num)).getText().toString()));
    }

    /** The profile's deposit row: 500 as the amount, then the pay type. */
    private static void depositFromProfile(MainActivity main, int payType) {
        main.findViewById(R.id.rl_ensure).performClick();
        Dialog ensure = ShadowDialog.getLatestDialog();
        ((EditText) ensure.findViewById(R.id.ensure_money)).setText("500");
        ensure.findViewById(R.id.confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(payType).performClick();
    }

    @Test
    public void paidDepositReachesTheProfile() throws Exception {
        MainActivity main = openMain(LOW_DEPOSIT);
        openProfile(main, "100");
        // "9000" makes PayTask report success; the finally block sets it back to "6001" so later
        // tests are not affected.
        PayTask.resultStatusForTests = "9000";
        try {
            depositFromProfile(main, R.id.pay_type_zfb);
            // Alipay tells the server as the driver pays, before the app hears the result.
            while (server.lastPaymentId() == null) {
                Thread.sleep(10);
            }
            assertTrue(server.markPaid(server.lastPaymentId()));
            // The profile reloads the deposit from the server, and 100 + 500 gives 600.
            waitUntil(() -> "600".equals(((TextView) main.findViewById(R.id.tv_ensure_num)).getText().toString()));
        } finally {
            PayTask.resultStatusForTests = "6001";
        }
    }

    @Test
    public void wechatPaidResultShowsSuccess() {
        installWechat();
        MainActivity main = openMain(CERTIFIED);
        robWithWechat(pushed(main));
        // The payment is marked paid before WeChat's reply, so the app's status query finds it
        // paid.
        assertTrue(server.markPaid(server.lastPaymentId()));
        wechatAnswers(0);
        waitForToast("支付成功");
        // Once paid, the order stays taken and the list holds five rows.
        assertFalse(listed(main, 5));

        // A failed WeChat deposit from the profile afterwards is a deposit failure, not the grabbed order's.
        openProfile(main, "1000");
        String earlier = server.lastPaymentId();
        depositFromProfile(main, R.id.pay_type_wx);
        // Waits for the deposit's own payment id, so the failing reply is matched to the deposit
        // and not to the earlier order payment.
        waitUntil(() -> !earlier.equals(server.lastPaymentId()));
        // Clears the success toast from the order payment, so only a toast raised by this reply
        // can match.
        ShadowToast.reset();
        wechatAnswers(-2);
        waitForToast("支付失败");
    }

    @Test
    public void wechatFailureFreesTheReservedOrder() {
        installWechat();
        MainActivity main = openMain(CERTIFIED);
        robWithWechat(pushed(main));
        // WeChat reports success, but the server was never marked paid, so the app's query turns
        // it into the not-paid failure.
        wechatAnswers(0);
        waitForToast("支付失败,原因:未支付");
        assertTrue(listed(main, 6));

        // Pushes the order again, since the previous failure left it free; the second round tests
        // a reply that WeChat itself reports as failed.
        robWithWechat(pushed(main));
        wechatAnswers(-2);
        waitForToast("支付失败");
        assertTrue(listed(main, 6));
    }
}
