package com.search.carproject;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.bean.TokenBean;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import api.ApiService;
import stubs.server.BackendServer;

/** The backend stand-in for a test: started before it, the app's base-URL setting pointed at it. */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start();
        RetrofitClient.baseUrl = server.baseUrl();
        // A new process: no cached token and no screens of earlier tests on the event bus. The
        // user has agreed to the privacy terms, which starts the SDKs and services.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        App.Companion.setToken(null);
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        App.isVip = false;
        SPUtils.INSTANCE.putIsFirstStartApp(false);
        App.instance.initSdks();
        App.instance.initServices();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ApiService api() {
        return RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class);
    }

    /** The test's own login (SMS code from the stand-in), stored as the app stores it. */
    public TokenBean login(String phone) {
        api().sendPhoneCode(phone).blockingFirst();
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("code", server.lastSmsCode(phone));
        TokenBean bean = api().login(form).blockingFirst();
        SPUtils.INSTANCE.putToken(bean.getData().getToken());
        SPUtils.INSTANCE.putLoginInfoBean(GsonUtils.toJson(bean.getData()));
        return bean;
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A white picture with the text drawn large in black, written to the file as a PNG (java.awt:
     *  Robolectric draws no text). */
    public static File picture(File file, String text) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(1000, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1000, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 56));
        g.drawString(text, 30, 100);
        g.dispose();
        file.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }
}
