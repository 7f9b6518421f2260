/*
 * Robolectric tests for the driver's profile screen and the certification flow, checked against
 * the fake server and the values SPUtils stores. Screens are driven by hand: click idles the main
 * looper, started consumes the next launched intent and checks its target, and the test builds
 * that target itself, then hands its result back with receiveResult. pickPhoto and pickCarType
 * stand in for the gallery picker and CarNeedActivity, so forms receive a real image file and a
 * real car type result. basicForm and credentials chain the two certification steps, the form and
 * then the photo upload, and the submission tests reuse them.
 */
package com.peldavan.freightdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldavan.freightdriver.activity.CarNeedActivity;
import com.peldavan.freightdriver.activity.ChangeInfoActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.NoAttestationActivity;
import com.peldavan.freightdriver.activity.UploadCredentialsActivity;
import com.peldavan.freightdriver.activity.basicMessageActivity;
import com.peldavan.freightdriver.fragment.UserFrag;
import com.peldavan.freightdriver.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The profile and certification. */
public class ProfileTest extends AppTestBase {
    /** A 1x1 PNG, the photo the device's gallery holds. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /**
     * An identity number the form accepts; badIdNumberIsRefused changes only its last digit and
     * expects rejection.
     */
    private static final String ID = "110101199003071233";

    /**
     * Gives each test a fresh folder for the picked image files, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Taps the menu header (list position 0) and waits until the profile shows the reloaded values. */
    private static UserFrag openProfile(MainActivity main, String phone) {
        ListView menu = main.findViewById(R.id.mListView);
        // performItemClick needs a row view, so the adapter builds the header's view for position
        // 0, the profile entry.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // The fragment swap is committed asynchronously, so the test waits until the profile
        // fragment holds the content area.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof UserFrag);
        UserFrag frag = (UserFrag) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Waiting for the phone number shows that the profile's reload has finished, not just that
        // the fragment exists.
        waitUntil(() -> phone.equals(text(frag, R.id.user_phoneNum)));
        return frag;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static int shown(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as handlers and fragment
        // transactions, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity started last, checked to lead to the given screen. */
    private static Intent started(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so each launch is checked once; if
        // nothing was started, it returns null and the next line fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Plays the gallery: the picker started from `from` returns a real image file. */
    private void pickPhoto(Activity from, String name) throws Exception {
        // The picker must already have been launched from `from`; checking it here also consumes
        // that intent.
        Intent picker = started(from, MultiImageSelectorActivity.class);
        File photo = tmp.newFile(name);
        Files.write(photo.toPath(), PNG);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The chosen path goes back under "select_result", the extra the selector returns its
        // picks in, as if the user had chosen the file.
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Opens the car type screen that `from` started, taps a type and hands its result back. */
    private static void pickCarType(Activity from, int typeId) {
        Intent intent = started(from, CarNeedActivity.class);
        // Builds the screen from the exact intent the caller launched, so it gets whatever extras
        // the caller put there.
        CarNeedActivity carNeed = Robolectric.buildActivity(CarNeedActivity.class, intent).setup().get();
        click(carNeed, typeId);
        assertTrue(carNeed.isFinishing());
        // The car type screen's own result code and intent are passed back unchanged.
        shadowOf(from).receiveResult(intent, shadowOf(carNeed).getResultCode(), shadowOf(carNeed).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form of basicMessageActivity filled in; the car type as CarNeedActivity gives it. */
    private static basicMessageActivity basicForm(Intent intent, String name, String plate, String id) {
        // A null intent, as in the validation tests, builds the form with a default intent.
        basicMessageActivity form = Robolectric.buildActivity(basicMessageActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.carNumber_et)).setText(plate);
        click(form, R.id.carModel_tv);
        // The submission test expects "厢式货车" stored as the car type, which comes from this choice.
        pickCarType(form, R.id.igm_xh);
        ((EditText) form.findViewById(R.id.degreeNumber_et)).setText(id);
        return form;
    }

    /** Opens the credentials screen from the checked form and picks the given photos (uploaded each). */
    private UploadCredentialsActivity credentials(Intent formIntent, int... selectIds) throws Exception {
        basicMessageActivity form = basicForm(formIntent, "王五", "京C11111", ID);
        click(form, R.id.next_tv);
        Intent intent = started(form, UploadCredentialsActivity.class);
        UploadCredentialsActivity up = Robolectric.buildActivity(UploadCredentialsActivity.class, intent).setup().get();
        // Each slot is selected, fed a photo, then awaited until its label reads "重新上传", which
        // marks the upload as done.
        for (int id : selectIds) {
            click(up, id);
            pickPhoto(up, "p" + id + ".png");
            // The loop variable is a fresh final value on each pass, so the lambda can capture it.
            waitUntil(() -> "重新上传".equals(((TextView) up.findViewById(id)).getText().toString()));
        }
        return up;
    }

    @Test
    public void profileShowsStoredValuesAndTheStatusPanel() {
        // The phone number picks the fake server's account: 01 is certified, 03 is not certified,
        // and 04 is under review, as the asserted panels show.
        UserFrag frag = openProfile(openMain("13800000001"), "13800000001");
        assertEquals("张师傅", text(frag, R.id.user_name));
        assertEquals("13800000001", text(frag, R.id.user_phoneNum));
        assertEquals("平板", text(frag, R.id.user_car_type));
        assertEquals("京A12345", text(frag, R.id.user_car_num));
        assertEquals("1000", text(frag, R.id.tv_ensure_num));
        assertEquals(View.VISIBLE, shown(frag, R.id.common_status));
        assertEquals(View.GONE, shown(frag, R.id.noagree_show));
        assertEquals(View.GONE, shown(frag, R.id.wait_sh));

        UserFrag notCertified = openProfile(openMain("13800000003"), "13800000003");
        assertEquals(View.VISIBLE, shown(notCertified, R.id.noagree_show));
        assertEquals(View.GONE, shown(notCertified, R.id.common_status));

        UserFrag underReview = openProfile(openMain("13800000004"), "13800000004");
        assertEquals(View.VISIBLE, shown(underReview, R.id.wait_sh));
        assertEquals(View.GONE, shown(underReview, R.id.common_status));
        assertEquals(View.GONE, shown(underReview, R.id.noagree_show));
    }

    @Test
    public void avatarIsPickedUploadedAndShown() throws Exception {
        MainActivity main = openMain("13800000001");
        UserFrag frag = openProfile(main, "13800000001");
        // Captures the stored avatar URL, so the wait below can tell when a new one arrives.
        String old = SPUtils.getString("img", "");
        click(frag, R.id.user_icon);
        pickPhoto(main, "avatar.png");
        // upUserInfo stored the upload's URL; the reload that follows brings it back
        waitUntil(() -> !old.equals(SPUtils.getString("img", "")));
        String url = SPUtils.getString("img", "");
        // Uploaded files come back from the fake server as f followed by digits and .png.
        assertTrue(url, url.matches("http://.*/upload/f\\d+\\.png"));
        String shown = ((SimpleDraweeView) frag.getView().findViewById(R.id.user_icon)).getController().toString();
        // Relies on the controller's text containing the URL it loads, which shows the new avatar
        // is displayed.
        assertTrue(shown, shown.contains(url));

        // The next photo is uploaded, then the network goes before the profile is updated.
        click(frag, R.id.user_icon);
        pickPhoto(main, "avatar2.png");
        // Waits until no OkHttp call is running, so the upload itself has finished before the
        // server stops and only the follow-up profile update fails.
        while (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        server.stop();
        waitForToast("网络连接失败，请检查网络");
        // The progress dialog must be dismissed after the network failure, not left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void carTypeFromCarNeedActivityIsSaved() {
        // A controller is kept instead of the activity alone, so the test can pause and resume it
        // later.
        ActivityController<MainActivity> c = mainController("13800000001");
        UserFrag frag = openProfile(c.get(), "13800000001");
        click(frag, R.id.car_type);
        pickCarType(c.get(), R.id.igm_lc);
        waitUntil(() -> "冷藏车".equals(text(frag, R.id.user_car_type)));
        // the server holds it: the next reload (on resume) stores it
        c.pause().resume();
        waitUntil(() -> "冷藏车".equals(SPUtils.getString("car_type", "")));
    }

    @Test
    public void nicknamePhoneAndPlateAreChangedAndReloaded() {
        MainActivity main = openMain("13800000001");
        UserFrag frag = openProfile(main, "13800000001");
        // Each pair holds the row to tap and the text that shows the value; for the nickname both
        // are the same view.
        int[][] rows = {{R.id.user_name, R.id.user_name}, {R.id.phoneNum, R.id.user_phoneNum}, {R.id.car_num, R.id.user_car_num}};
        String[] values = {"老张", "13912345678", "京B99999"};
        for (int i = 0; i < rows.length; i++) {
            String old = text(frag, rows[i][1]);
            click(frag, rows[i][0]);
            Intent intent = started(main, ChangeInfoActivity.class);
            ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, intent).setup().get();
            // The edit field is the first child of the first child of the views_content container.
            EditText field = (EditText) ((ViewGroup) ((ViewGroup) change.findViewById(R.id.views_content)).getChildAt(0)).getChildAt(0);
            assertEquals(old, field.getText().toString());
            field.setText(values[i]);
            // Clears earlier toasts, so the success toast checked below belongs to this round.
            ShadowToast.reset();
            click(change, R.id.views_title_right);
            waitUntil(change::isFinishing);
            shadowOf(main).receiveResult(intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
            // Copied into locals because the lambda can only capture effectively final values, and
            // i changes.
            String value = values[i];
            int shownId = rows[i][1];
            waitUntil(() -> value.equals(text(frag, shownId)));
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void depositRowOpensTheDepositDialog() {
        UserFrag frag = openProfile(openMain("13800000001"), "13800000001");
        click(frag, R.id.rl_ensure);
        // The deposit row uses the framework AlertDialog, which ShadowAlertDialog tracks.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.ensure_money) instanceof EditText);
    }

    @Test
    public void credentialsRowOpensUpdateModeWithTheServersImages() throws Exception {
        MainActivity main = openMain("13800000001");
        UserFrag frag = openProfile(main, "13800000001");
        UploadCredentialsActivity up = updateMode(main, frag);
        int[][] slots = {{R.id.degreeImg_iv, R.id.selectDegreeImg_tv}, {R.id.degreeImg_iv_and_body, R.id.selectDegreeImg_tv_and_body},
                {R.id.driveImg_iv, R.id.selectDriveImg_tv}, {R.id.plyImg_iv, R.id.selectPlyImg_tv}};
        for (int[] slot : slots) {
            // Each image view stores its URL as a tag keyed by its own id.
            String tag = (String) up.findViewById(slot[0]).getTag(slot[0]);
            // doc.png is the credential image the fake server holds for this account.
            assertTrue(tag, tag.matches("http://.*/upload/doc\\.png"));
            assertEquals("重新上传", ((TextView) up.findViewById(slot[1])).getText().toString());
        }
        // update mode changes one photo: picked, uploaded, saved; the next opening shows it
        click(up, R.id.selectPlyImg_tv);
        pickPhoto(up, "ply.png");
        waitForToast("图片上传成功");
        click(up, R.id.submit_tv);
        waitUntil(up::isFinishing);
        // Reopening shows the saved photo as an uploaded f-numbered file instead of doc.png.
        UploadCredentialsActivity again = updateMode(main, frag);
        String ply = (String) again.findViewById(R.id.plyImg_iv).getTag(R.id.plyImg_iv);
        assertTrue(ply, ply.matches("http://.*/upload/f\\d+\\.png"));
    }

    /** Taps the credentials row and opens the screen it starts, filled from the server. */
    private static UploadCredentialsActivity updateMode(MainActivity main, UserFrag frag) {
        click(frag, R.id.user_attest);
        Intent intent = started(main, UploadCredentialsActivity.class);
        UploadCredentialsActivity up = Robolectric.buildActivity(UploadCredentialsActivity.class, intent).setup().get();
        // The submit label switches to "确认修改" only after the server's images have loaded, which
        // marks update mode.
        waitUntil(() -> "确认修改".equals(((TextView) up.findViewById(R.id.submit_tv)).getText().toString()));
        return up;
    }

    @Test
    public void certificationIsSubmittedAndMainShowsUnderReview() throws Exception {
        ActivityController<MainActivity> c = mainController("13800000003");
        UserFrag frag = openProfile(c.get(), "13800000003");
        // both entries lead to the basic form: the not-certified panel and NoAttestationActivity
        NoAttestationActivity no = Robolectric.buildActivity(NoAttestationActivity.class).setup().get();
        click(no, R.id.getAttestation_btn);
        started(no, basicMessageActivity.class);
        // The profile's own button produces the intent the flow below continues with.
        click(frag, R.id.getAttestation_btn);

        UploadCredentialsActivity up = credentials(started(c.get(), basicMessageActivity.class), R.id.selectDegreeImg_tv, R.id.selectDegreeImg_tv_and_body,
                R.id.selectDriveImg_tv, R.id.selectPlyImg_tv);
        // Submitting stores the form's name, car type and identity locally, as the next assertions
        // check.
        click(up, R.id.submit_tv);
        waitForToast("认证操作完成");
        assertEquals("王五", SPUtils.getString("driver_name", ""));
        assertEquals("厢式货车", SPUtils.getString("car_type", ""));
        assertEquals(ID, SPUtils.getString("identity", ""));
        // MainActivity is singleTask: the running one gets the intent
        c.newIntent(started(up, MainActivity.class));
        waitUntil(() -> shown(frag, R.id.wait_sh) == View.VISIBLE);
        assertEquals(View.GONE, shown(frag, R.id.noagree_show));
        // "3" is the stored status that goes with the under-review panel.
        assertEquals("3", SPUtils.getString("driver_auth", ""));
        // the server holds the application: the next reload brings back what this device forgets
        SPUtils.setString("driver_auth", "2");
        SPUtils.setString("car_type", "");
        c.pause().resume();
        waitUntil(() -> "厢式货车".equals(SPUtils.getString("car_type", "")) && "3".equals(SPUtils.getString("driver_auth", "")));
    }

    @Test
    public void basicFormRefusesMissingOrMalformedFields() {
        // Each case is a name, a plate and the expected toast; names of one and seven characters
        // are malformed, and the valid identity number keeps other checks from firing.
        String[][] cases = {{"", "京C1", "姓名不能为空"}, {"王", "京C1", "姓名格式不正确"}, {"欧阳长名字先生", "京C1", "姓名格式不正确"},
                {"王五", "", "车牌号不能为空"}};
        for (String[] k : cases) {
            basicMessageActivity form = basicForm(null, k[0], k[1], ID);
            ShadowToast.reset();
            click(form, R.id.next_tv);
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
        // Built directly because basicForm always picks a car type, and this case needs none.
        basicMessageActivity noType = Robolectric.buildActivity(basicMessageActivity.class).setup().get();
        ((EditText) noType.findViewById(R.id.name_et)).setText("王五");
        ((EditText) noType.findViewById(R.id.carNumber_et)).setText("京C1");
        click(noType, R.id.next_tv);
        assertEquals("车型不能为空", ShadowToast.getTextOfLatestToast());
        // An empty identity number is refused with its own message.
        basicMessageActivity noId = basicForm(null, "王五", "京C1", "");
        click(noId, R.id.next_tv);
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badIdNumberIsRefused() {
        basicMessageActivity form = basicForm(null, "王五", "京C11111", "110101199003071234");
        click(form, R.id.next_tv);
        assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void submissionIsRefusedWhileAPhotoIsMissing() throws Exception {
        // Uploads three photos and leaves out the degree-and-body slot, so submission must be
        // refused.
        UploadCredentialsActivity up = credentials(null, R.id.selectDegreeImg_tv, R.id.selectDriveImg_tv, R.id.selectPlyImg_tv);
        click(up, R.id.submit_tv);
        assertEquals("请选择有效证件!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(up).getNextStartedActivity());
    }
}
