/*
 * Runs three query screens under Robolectric with native graphics against the Backend rule: car
 * model by VIN, court enforcement by name and ID number, and traffic violations by VIN, plate and
 * engine number. Each test fills the fields one at a time and checks the toast each missing field
 * raises, in the order the screen checks them. It then checks that a user without a query right
 * gets no screen started. takePhoto answers a camera launch with a picture of the given text and
 * lets the caller choose how the result comes back. startedClass reads what a tap launched.
 */
package com.search.carproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.search.carproject.act.BreakRuleActivity;
import com.search.carproject.act.BreakRuleResultActivity;
import com.search.carproject.act.CarHistoryInfoActivity;
import com.search.carproject.act.CarInfoListActivity;
import com.search.carproject.act.ConfirmOrderActivity;
import com.search.carproject.act.EditVinDialogActivity;
import com.search.carproject.act.EnforcementActivity;
import com.search.carproject.act.EnforcementResultActivity;
import com.search.carproject.act.ImageResultActivity;
import com.search.carproject.act.LegalPersonOrCompanyActivity;
import com.search.carproject.act.TestActivity;
import com.search.carproject.databinding.ActivityBreakRuleBinding;
import com.search.carproject.databinding.ActivityBreakRuleResuleBindingImpl;
import com.search.carproject.databinding.ActivityEnforcementBinding;
import com.search.carproject.frm.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;


/** J14 car model by VIN, J29 court-enforcement search, J30 traffic violations: their gates stay shut. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QueryScreensTest {
    /**
     * Also typed in lowercase in the model lookup, which must accept it.
     */
    private static final String VIN = "LFV2A21K8K4000001";

    @Rule
    public Backend backend = new Backend();


    /** Grants the camera, taps the camera control and returns a photo of the text from the camera. */
    static void takePhoto(Activity activity, View cameraButton, String text) throws Exception {
        // Returns the photo with a data Intent whose URI points at the file at PHOTO_PATH.
        takePhoto(activity, cameraButton, text, camera -> shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(camera.intent.getStringExtra("PHOTO_PATH"))))));
    }

    /** As above, the photo's return left to the caller. */
    static void takePhoto(Activity activity, View cameraButton, String text, Consumer<ShadowActivity.IntentForResult> back)
            throws Exception {
        // FileProvider keeps the paths of the first test's Application in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache isn't public, so reflection opens it before the static map is cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cameraButton.performClick();
        // Some screens first show a source dialog; if one is showing, its btn_download_male button
        // is tapped, otherwise the first click opened the camera.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_male).performClick();
        }
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // Draining the plain launch queue too means a later startedClass sees only what the query
        // tap started, not the camera.
        shadowOf(activity).getNextStartedActivity();
        // The picture must exist at the path the screen chose before the result reaches it.
        Backend.picture(new File(camera.intent.getStringExtra("PHOTO_PATH")), text);
        back.accept(camera);
    }

    private static String startedClass(Activity activity) {
        // Consumes the next started launch: null if there is none, the class name for an explicit
        // Intent, otherwise the Intent's text.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.toString();
    }

    @Test
    public void carModelLookupIsSharedToUnlockAndListsTheFactoryConfiguration() {
        backend.login("13800000014");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_HOME");
        // Row 7 of the home list opens the VIN query screen with JUMP_TYPE 2.
        VipTest.tapRow(home.mRvHomeItems, 7);
        Intent query = shadowOf(main).getNextStartedActivity();
        assertEquals(2, query.getIntExtra("JUMP_TYPE", 0));
        CarHistoryInfoActivity history = Robolectric.buildActivity(CarHistoryInfoActivity.class, query).setup().get();
        // Twelve characters where 17 are needed: rejected with a toast before any query.
        history.vinInput.setText("LFV2A21K8K40");
        history.queryButton.performClick();
        assertEquals("请输入完整位车辆识别代号", ShadowToast.getTextOfLatestToast());
        history.vinInput.setText(VIN.toLowerCase());
        history.queryButton.performClick();
        // Not unlocked: the app is shared instead of opening the list.
        assertFalse(App.isShowGkPay || App.isVip);
        assertNull(startedClass(history));

        // A VIP (after the next start) gets the list.
        backend.api().createOrder(1, 3, "3900").blockingFirst();
        backend.server.markVipPaid("13800000014");
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.idleUntil(() -> App.isVip);
        history.queryButton.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(CarInfoListActivity.class.getName(), open.getComponent().getClassName());
        CarInfoListActivity list = Robolectric.buildActivity(CarInfoListActivity.class, open).setup().get();
        // The list is filled asynchronously; an adapter appears only once the data has arrived.
        Backend.idleUntil(() -> list.mTvLists.getAdapter() != null);
        assertEquals("车型：卡罗拉 2019款 1.2T", list.mTvCarName.getText().toString());
        assertEquals("国标：国六", list.mTvGuoBiao.getText().toString());
        assertEquals(2, list.mTvLists.getAdapter().getItemCount());
        // The order button opens ConfirmOrderActivity with buy type 1 and the VIN inside the
        // ACT_ACT_BEAN extra.
        list.mViewClick2.performClick();
        Backend.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("CONFIRM_ORDER_BUY_TYPE", 0));
        assertTrue(order.getStringExtra("ACT_ACT_BEAN").contains(VIN));
    }

    @Test
    public void enforcementSearchNeedsNameAndIdNumberAndASingleQueryRight() throws Exception {
        backend.login("13800000029");
        EnforcementActivity search = Robolectric.buildActivity(EnforcementActivity.class).setup().get();
        View query = search.findViewById(R.id.btn_query_enforcement);
        // The name field is reached through the generated binding's mboundView2 field.
        EditText name = ((ActivityEnforcementBinding) search.getMBinding()).mboundView2;
        name.setText("张三");
        query.performClick();
        // Name given and number empty: the number check is what fails.
        assertEquals("身份证不能为空", ShadowToast.getTextOfLatestToast());

        // The ID card's front from the camera fills the number (the stand-in OCR reads no Chinese name).
        takePhoto(search, search.findViewById(R.id.iv_camera_btn), "110101199001011234");
        // The number read from the photo lands in the view-model's hintText.
        Backend.idleUntil(() -> search.getMViewModel().hintText.get() != null);
        assertEquals("110101199001011234", search.getMViewModel().hintText.get());
        Thread.sleep(1600);
        query.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        Thread.sleep(1600);
        query.performClick();
        // No query right: the app is shared instead of searching.
        assertNull(startedClass(search));

        // The result screen is opened directly with the name and number extras; the backend
        // answers with two records.
        EnforcementResultActivity result = Robolectric.buildActivity(EnforcementResultActivity.class, new Intent()
                .putExtra("NAME_PERSON", "张三").putExtra("IDCARD_PERSON", "110101199001011234")).setup().get();
        Backend.idleUntil(() -> !result.adapter.getData().isEmpty());
        assertEquals(2, result.adapter.getData().size());
        assertEquals("张三", result.adapter.getData().get(0).getRealname());
        assertEquals("(2020)京0101执123号", result.adapter.getData().get(1).getCaseno());

        LegalPersonOrCompanyActivity legal = Robolectric.buildActivity(LegalPersonOrCompanyActivity.class).setup().get();
        // The legal person or company screen pages between two tabs.
        assertEquals(2, legal.mViewPager.getAdapter().getCount());
    }

    @Test
    public void theIdCardPhotoIsReadWhenTheScreenWasRecreatedWhileTheCameraWasOpen() throws Exception {
        ActivityController<EnforcementActivity> screen = Robolectric.buildActivity(EnforcementActivity.class).setup();
        // The callback recreates the screen before any result arrives, then calls onActivityResult
        // by reflection on the new instance with the original request code.
        takePhoto(screen.get(), screen.get().findViewById(R.id.iv_camera_btn), "110101199001011234", camera -> {
            // the camera app in front, the screen is recreated (turned, or its process ended)
            EnforcementActivity again = screen.recreate().get();
            ReflectionHelpers.callInstanceMethod(Activity.class, again, "onActivityResult",
                    ClassParameter.from(int.class, camera.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                    ClassParameter.from(Intent.class, new Intent().setData(Uri.fromFile(new File(camera.intent.getStringExtra("PHOTO_PATH"))))));
        });
        // screen.get() now returns the recreated instance, which must read the photo from a result
        // it never launched.
        EnforcementActivity again = screen.get();
        Backend.idleUntil(() -> again.getMViewModel().hintText.get() != null);
        assertEquals("110101199001011234", again.getMViewModel().hintText.get());
    }

    @Test
    public void violationSearchFillsFromTheLicencePhotoChecksTheFieldsAndKeepsTheGate() throws Exception {
        BreakRuleActivity search = Robolectric.buildActivity(BreakRuleActivity.class).setup().get();
        View check = search.findViewById(R.id.btnCheck);
        // The checks run VIN, then plate, then engine number, one toast per tap.
        check.performClick();
        assertEquals("请输入车辆识别代号", ShadowToast.getTextOfLatestToast());

        takePhoto(search, search.findViewById(R.id.ivCameraLabel), "VIN " + VIN);
        Backend.idleUntil(() -> search.getMViewModel().title.get() != null);
        assertEquals(VIN, search.getMViewModel().title.get());
        check.performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ActivityBreakRuleBinding fields = (ActivityBreakRuleBinding) search.getMBinding();
        fields.secondEdit.setText("京A12345");
        check.performClick();
        assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());
        fields.thirdEdit.setText("8NR000001");
        check.performClick();
        // With all three fields filled but no query right, nothing is started.
        assertNull(startedClass(search));

        BreakRuleResultActivity result = Robolectric.buildActivity(BreakRuleResultActivity.class,
                new Intent().putExtra("CAR_PLATE", "京A12345")).setup().get();
        // Idling the main looper lets pending binding work write the plate into the view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("京A12345", ((ActivityBreakRuleResuleBindingImpl) result.getMBinding()).textView.getText().toString());

        // Screens nothing routes to start as themselves.
        assertEquals(1, ((RecyclerView) Robolectric.buildActivity(ImageResultActivity.class).setup().get()
                .findViewById(R.id.rv_image_list)).getAdapter().getItemCount());
        // These two screens must stay open after setup.
        assertFalse(Robolectric.buildActivity(EditVinDialogActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(TestActivity.class).setup().get().isFinishing());
    }
}
