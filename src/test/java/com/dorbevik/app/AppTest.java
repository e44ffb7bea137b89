package com.dorbevik.app;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.SPUtils;
import com.yanzhenjie.permission.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import butterknife.internal.Debouncing;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the API stand-in server on the port of the base_url setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(8090);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetStatics() throws Exception {
        Debouncing.reset();
        // Each test gets its own EventBus, without the screens of earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // AndPermission's FileProvider keeps the first test's storage roots; each test has new dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; server answers arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in by SMS code straight at the server and stores the token as LoginActivity does. */
    protected static String loginAs(String mobile) throws Exception {
        HttpHelper.getDefault().sendMesage(RequestPack.getDefault().addParams("mobile", mobile)
                .addParams("type", "1").build()).blockingFirst().close();
        String envelope = HttpHelper.getDefault().login(RequestPack.getDefault().addParams("mobile", mobile)
                .addParams("code", server.sentCode(mobile)).addParams("type", "1").build()).blockingFirst().string();
        String token = JSON.parseObject(envelope).getString("data");
        SPUtils.put("token", token);
        SPUtils.put("user_mobile", mobile);
        return token;
    }
}
