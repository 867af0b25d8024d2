/*
 * Drives the app's photo flows under Robolectric against the Backend rule. Backend.picture makes a
 * gallery or camera picture that shows the text recognition should read, and the shadow activity's
 * receiveResult feeds it back. Each test then waits with Backend.idleUntil for the screen field,
 * the toast or the server order to change. The @Before step resets FileProvider's static cache and
 * grants camera and storage permissions. paidPlateOrder creates and pays an order on the server,
 * and payResult opens the payment result screen for it. pick and shoot answer the launch the
 * screen started for a result.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.search.carproject.act.BreakRuleActivity;
import com.search.carproject.act.Camera2Activity;
import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.act.EnforcementActivity;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.act.OrderListActivity;
import com.search.carproject.act.OrderSuccessActivity;
import com.search.carproject.act.PayResultActivity;
import com.search.carproject.frm.OrderListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;


import app.callback.DrivingLicenseCallback;
import app.callback.ImageRecognitionCallback;
import app.callback.OrderPhotoCallback;
import app.vin.SignatureDialog;
import stubs.server.BackendServer;

/** J13 (photo), J17, J19, J20, J32: VIN and licence photos, the licence after payment, going on without it, signing, the camera. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * The 17-character VIN written into test pictures and expected back in the VIN field and on
     * the server order.
     */
    private static final String VIN = "LFV2A21K8K4000001"; // the stand-in's car 京A12345
    /**
     * Only the start of the failure toast; assertions use startsWith, so any text the app appends
     * after it doesn't matter.
     */
    private static final String FAIL = "识别失败，请保持图片清晰完整且无反光";
    /** What the recognition service answers for a picture it can't take. */
    private static final String ERROR_REPLY = "{\"log_id\":1,\"error_code\":216201,\"error_msg\":\"image format error\"}";

    /**
     * As an instance field of a JUnit rule, a fresh Backend is made for each test; its server
     * field holds the orders the assertions read.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Taken when the test instance is built, which JUnit does once per test method, so it is that
     * test's Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: without clearing sCache a root cached for an earlier test's
     * Application would still be used, and the grant makes the screens see camera and storage as
     * permitted.
     */
    @Before
    public void grant() throws Exception {
        // FileProvider keeps the first test's (temporary) cache roots in a static map.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache isn't public, so reflection opens it before get(null) reads the static map.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /** Answers the gallery the screen opened with a picture showing the text. */
    private void pick(Activity activity, String text) throws Exception {
        // The gallery must be the next launch the screen started for a result; the assertion fails
        // at once if the screen opened the camera instead.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picture goes to a new temp file and comes back as a file URI in the result data, the
        // shape a gallery answer takes.
        File file = Backend.picture(File.createTempFile("pick", ".png"), text);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Answers the camera the screen opened: the photo shows the text. */
    private void shoot(Activity activity, String text) throws Exception {
        // The camera result carries no photo: the picture is written to the path the screen put in
        // the PHOTO_PATH extra, so it must exist before receiveResult, which passes a null data
        // Intent.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Backend.picture(new File(camera.getStringExtra("PHOTO_PATH")), text);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void aPhotoOfTheVinOrTheLicenceFillsTheVinAndABlankOneSaysItFailed() throws Exception {
        // setup() takes the screen through create, start and resume, so its views and click
        // handlers are in place.
        CarHistoryInfoActivity query = Robolectric.buildActivity(CarHistoryInfoActivity.class).setup().get();
        query.findViewById(R.id.pickerArea).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_male).performClick(); // VIN, from the album
        pick(query, "No. " + VIN);
        // Recognition answers asynchronously; idleUntil gets the same condition the next assertion
        // checks.
        Backend.idleUntil(() -> query.vinInput.getText().length() > 0);
        assertEquals(VIN, query.vinInput.getText().toString());

        // Emptying the field makes the next wait meaningful: it can only end once a new read fills
        // the field again.
        query.vinInput.setText("");
        // 1600 ms of real time pass between this round's taps and the next tap on the picker area.
        Thread.sleep(1600);
        query.findViewById(R.id.pickerArea).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // licence, by camera
        shoot(query, "VIN " + VIN);
        Backend.idleUntil(() -> query.vinInput.getText().length() > 0);
        assertEquals(VIN, query.vinInput.getText().toString());

        query.vinInput.setText("");
        Thread.sleep(1600);
        query.findViewById(R.id.pickerArea).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // An empty text gives a picture with nothing to read, so the failure toast appears and the
        // field stays empty.
        shoot(query, "");
        // The toast text is null until some toast is shown, hence the null check before
        // startsWith.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(FAIL));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(FAIL));
        assertEquals("", query.vinInput.getText().toString());
    }

    @Test
    public void anOcrErrorReplyReadsAsNothingRead() throws Exception {
        CarHistoryInfoActivity query = Robolectric.buildActivity(CarHistoryInfoActivity.class).setup().get();
        // The callback gets the error reply directly, with no camera or upload, and must answer as
        // for a failed read.
        new DrivingLicenseCallback(query).onResult(ERROR_REPLY);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(FAIL));
        assertEquals("", query.vinInput.getText().toString());

        BreakRuleActivity violations = Robolectric.buildActivity(BreakRuleActivity.class).setup().get();
        // reset drops the toast from the previous step, so the next assertion can only pass on a
        // toast from the violation screen.
        ShadowToast.reset();
        // The same callback class serves both screens with a different second argument; on the
        // error reply neither view-model field is set.
        new ImageRecognitionCallback(violations, 0).onResult(ERROR_REPLY);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(FAIL));
        assertNull(violations.getMViewModel().title.get());
        EnforcementActivity enforcement = Robolectric.buildActivity(EnforcementActivity.class).setup().get();
        new ImageRecognitionCallback(enforcement, 1).onResult(ERROR_REPLY);
        assertNull(enforcement.getMViewModel().hintText.get());

        // From the order list the licence photo still goes up, with blank fields.
        String orderNo = paidPlateOrder("13800000026");
        // Tapping the order tab brings up OrderListFragment, which loads the one order this new
        // user has.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_order).performClick();
        OrderListFragment orders = main.getOrderListFragment();
        Backend.idleUntil(() -> OrdersTest.rows(orders).size() == 1);
        OrdersTest.row(orders, orderNo).findViewById(R.id.btnOrderListStatus).performClick(); // 上传行驶证
        // A blank picture paired with the error reply: recognition failed, yet the callback still
        // has a file to send.
        File photo = Backend.picture(File.createTempFile("licence", ".png"), "");
        new OrderPhotoCallback(orders, photo.getPath()).onResult(ERROR_REPLY);
        // The error reply doesn't stop the upload; the server order ends up marked
        // licenceUploaded.
        Backend.idleUntil(() -> backend.server.order(orderNo).licenceUploaded);
        assertTrue(backend.server.order(orderNo).licenceUploaded);
    }

    @Test
    public void theCameraScreenStartsInTheModeAskedForAndSwitches() throws Exception {
        // A back-facing camera under id 0 is added to the shadow CameraManager, so the screen
        // finds a camera to open.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        // Request code 259 in the START_CANERA2_REQUEST_CODE extra leads the screen to start with
        // aiType 2, as the assertion checks.
        Intent intent = new Intent(app, Camera2Activity.class).putExtra(Camera2Activity.START_CANERA2_REQUEST_CODE, 259);
        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, intent).setup().get();
        assertEquals(2, camera.aiType);
        // The torch tapped before the preview runs waits in the preview request.
        Thread.sleep(300);
        // The sleeps give background camera callbacks real time, and idling the main looper runs
        // what they posted, before the torch tap.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        camera.findViewById(R.id.open_flash).performClick();
        // No toast at all means the torch tap raised no message.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Tapping the VIN scan control switches aiType from 2 to 1.
        camera.findViewById(R.id.view_scan_car_vin_click).performClick();
        assertEquals(1, camera.aiType);
        camera.findViewById(R.id.iv_photos_in_bottom).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(camera).getNextStartedActivityForResult().intent.getAction());
        camera.findViewById(R.id.view_finish_btn).performClick();
        assertTrue(camera.isFinishing());
    }

    /** A paid plate order of a new user: it waits for the driving licence (status 6). */
    private String paidPlateOrder(String phone) {
        // A new phone number per test keeps orders apart; ordersOf(phone).get(0) relies on this
        // user having just this one order.
        backend.login(phone);
        Map<String, String> order = new HashMap<>();
        order.put("pay_method", "2");
        order.put("amount", "29.9");
        order.put("report_type", "1");
        order.put("car_no", "京A12345");
        // blockingFirst waits for the reply, so the order exists on the server before it is looked
        // up.
        backend.api().launchPaySdk(order).blockingFirst();
        String orderNo = backend.server.ordersOf(phone).get(0).orderNo;
        // Payment is marked on the server, not through a payment screen; the status 6 assertion
        // guards the precondition every caller depends on.
        backend.server.markOrderPaid(orderNo);
        assertEquals(6, backend.server.order(orderNo).status);
        return orderNo;
    }

    /**
     * Opens the payment result screen as after a successful payment, for the given order and the
     * plate paidPlateOrder used.
     */
    private PayResultActivity payResult(String orderNo) {
        Intent intent = new Intent(app, PayResultActivity.class).putExtra("PAY_STATE", true).putExtra("ORDER_ID", orderNo)
                .putExtra("CAR_NO", "京A12345");
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }

    @Test
    public void afterPaymentTheLicencePhotoIsReadAndUploadedAndTheReportIsQueried() throws Exception {
        String orderNo = paidPlateOrder("13800000021");
        PayResultActivity result = payResult(orderNo);
        result.findViewById(R.id.btnPostDrivingLicense).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quick).performClick(); // camera
        shoot(result, "VIN " + VIN);
        // The screen finishes once the upload is done, so isFinishing serves as the wait
        // condition.
        Backend.idleUntil(result::isFinishing);
        BackendServer.Order order = backend.server.order(orderNo);
        assertTrue(order.licenceUploaded);
        assertEquals(VIN, order.vin);
        // With a VIN read, the order moves from status 6 to 3 and the screen starts
        // OrderSuccessActivity.
        assertEquals(3, order.status);
        assertEquals(OrderSuccessActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // A blank photo reads nothing: for a plate order it goes up without a VIN.
        String blank = paidPlateOrder("13800000025");
        PayResultActivity unread = payResult(blank);
        unread.findViewById(R.id.btnPostDrivingLicense).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quick).performClick();
        shoot(unread, "");
        Backend.idleUntil(unread::isFinishing);
        assertTrue(backend.server.order(blank).licenceUploaded);
        // Nothing read: the licence is uploaded but the order stays at status 6.
        assertEquals(6, backend.server.order(blank).status);
    }

    @Test
    public void theOrderDetailUploadsTheLicenceFromTheAlbum() throws Exception {
        String orderNo = paidPlateOrder("13800000022");
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("ORDER_ID", orderNo);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The function list loads from the server; while the order waits for the licence its first
        // item is the upload action.
        Backend.idleUntil(() -> detail.funItemAdapter.getItemCount() > 0);
        assertEquals("上传行驶证", detail.funItemAdapter.getItem(0).getText());
        // The click goes through the adapter's own listener, with mContainerView as the view, in
        // place of a tap on a row.
        detail.funItemAdapter.getOnItemClickListener().onItemClick(detail.funItemAdapter, detail.mContainerView, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // album
        pick(detail, "VIN " + VIN);
        // Waiting for the status to leave 6 shows the server has handled the upload.
        Backend.idleUntil(() -> backend.server.order(orderNo).status != 6);
        assertTrue(backend.server.order(orderNo).licenceUploaded);
        // The list reloads after the upload, so its first item changes to the report action.
        Backend.idleUntil(() -> "查看报告".equals(detail.funItemAdapter.getItem(0).getText()));
        assertEquals("查看报告", detail.funItemAdapter.getItem(0).getText());

        // A photo over 4 MB goes up as a compressed copy of it.
        String other = paidPlateOrder("13800000027");
        OrderDetailActivity detail2 = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("ORDER_ID", other)).setup().get();
        Backend.idleUntil(() -> detail2.funItemAdapter.getItemCount() > 0);
        // The assertion guards the precondition: 4 * 1024 * 1024 is 4,194,304 bytes.
        File big = noise(File.createTempFile("big", ".png"));
        assertTrue(big.length() > 4 * 1024 * 1024);
        // uploadImage is called directly with the VIN and two empty strings, skipping picker and
        // recognition.
        detail2.uploadImage(big.getPath(), "", "", VIN);
        Backend.idleUntil(() -> backend.server.order(other).licenceUploaded);
        assertTrue(backend.server.order(other).licenceUploaded);
    }

    /** A picture of random dots, too big for an upload as it is. */
    private static File noise(File file) throws Exception {
        // Seed 1 makes the same picture every run; 1400 × 1400 = 1,960,000 pixels at 3 bytes each
        // is about 5.9 MB of colour, and random values keep PNG compression from bringing it under
        // 4 MB.
        BufferedImage image = new BufferedImage(1400, 1400, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 1400; x++) for (int y = 0; y < 1400; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void withoutALicenceTheUserDeclaresItOrIsBackAtThePhotoChoice() throws Exception {
        String orderNo = paidPlateOrder("13800000023");
        PayResultActivity result = payResult(orderNo);
        View noLicence = result.findViewById(R.id.btnNoDrivingWithChuxianDep);
        noLicence.performClick();
        // Cancelling the declaration brings back the photo choice, whose btn_quick shows it is now
        // the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_quick) != null); // the photo choice
        // Dismissed so it no longer counts as the latest dialog when the declaration opens again.
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(1600);
        noLicence.performClick();
        // Confirming the declaration moves the order to status 3 and sends the screen to
        // OrderListActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Backend.idleUntil(result::isFinishing);
        assertEquals(3, backend.server.order(orderNo).status);
        assertEquals(OrderListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSignaturePadSignsClearsAndCloses() {
        PayResultActivity result = payResult(paidPlateOrder("13800000024"));
        result.findViewById(R.id.btnSigature).performClick();
        SignatureDialog dialog = (SignatureDialog) ShadowDialog.getLatestDialog();
        SignaturePad pad = dialog.getSignaturePad();
        // The pad has no size until laid out; 800 × 400 holds every point of the stroke below.
        pad.layout(0, 0, 800, 400);
        // The three events share one down time and advance 20 ms each, a single stroke from
        // (100,100) through (300,200) to (500,150).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 150, 0));
        assertFalse(pad.isEmpty());
        dialog.findViewById(R.id.clear_button).performClick();
        assertTrue(pad.isEmpty());
        // Saving after the clear still closes the dialog, with the pad empty.
        dialog.findViewById(R.id.save_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
