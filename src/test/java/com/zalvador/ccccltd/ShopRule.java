/*
 * JUnit rule that runs the app against a local test shop server. The server starts once per JVM,
 * and the JVM's plain-HTTP proxy properties point at its port so requests are routed there. Before
 * each test, the server state, the current user and EventBus's default instance are reset. Helpers
 * log users in, reseed data, cut the connection, fetch replies and drive the main looper.
 */
package com.zalvador.ccccltd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quabemex.utils.GsonUtils;
import com.zalvador.ccccltd.Utils.SPUtils;
import com.zalvador.ccccltd.bean.LoginBean;
import com.zalvador.ccccltd.constant.LData;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shopserver.ShopServer;

/**
 * Test helper: starts the shop server's stand-in once on a free port and points the JVM's HTTP
 * proxy at it, then gives each test a fresh server state and a logged-out app.
 */
public class ShopRule extends ExternalResource {

    /**
     * Static, so one server serves every test in the JVM. It is started with 0, so the real port
     * comes from server.port().
     */
    private static ShopServer server;
    /**
     * Separate client for the rule's own requests, also routed by the proxy properties.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    protected void before() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        }
        // Set before each test because offline() may have pointed the port elsewhere.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        server.reset();
        LData.userInfo = null;
        // a new default EventBus, so subscribers of earlier tests' screens get nothing
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // Nulling the private defaultInstance field makes the next EventBus.getDefault() build a
        // new bus.
        field.set(null, null);
    }

    /** Saves the stand-in's login reply for that user, as the login screens do. */
    public void saveLogin(String phone) throws IOException {
        // Stores the server's raw login reply through SPUtils under the "userinfo" key.
        SPUtils.getInstance().setString(RuntimeEnvironment.getApplication(), "userinfo",
                get("http://www.portal.example/xxyc/weblogin?phone=" + phone + "&pw=123456"));
    }

    /** Saves that user's login and makes it the current user, as MainActivity does at start. */
    public LoginBean.UserInfo login(String phone) throws IOException {
        saveLogin(phone);
        String saved = SPUtils.getInstance().getString(RuntimeEnvironment.getApplication(), "userinfo");
        // Reads back what was saved, so the user comes from the same stored JSON the app would
        // read.
        LData.userInfo = GsonUtils.parser(saved, LoginBean.class).getUserinfo();
        return LData.userInfo;
    }

    /** Reseeds the stand-in from its data file changed by the edit, as if the shop's data changed meanwhile. */
    public void reseed(Consumer<JsonObject> edit) throws IOException {
        // The seed path comes from the shop.data property, defaulting to the file under stubs.
        String data = System.getProperty("shop.data", "stubs/shopserver/shop-data.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Path file = Files.createTempFile("shop-data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property names the edited copy just for this reset() and is restored right after.
        System.setProperty("shop.data", file.toString());
        server.reset();
        System.setProperty("shop.data", data);
    }

    /** Cuts the app off from the stand-in (the proxy points at a port nobody listens on), or back on. */
    public void offline(boolean off) {
        // Port 1 has no listener, so requests fail to connect. Evicting pooled connections keeps
        // the app's client from reusing one opened under the previous setting.
        System.setProperty("http.proxyPort", off ? "1" : String.valueOf(server.port()));
        OkHttpUtils.getClient().connectionPool().evictAll();
    }

    /** The stand-in's reply to a GET, for the values a screen is expected to show. */
    public String get(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** The text a view shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The ten-second limit is wall-clock time, while idleFor advances the main looper by 20 ms
        // per round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the screen did not show the reply in time");
            }
            try {
                // The short real sleep lets network threads deliver replies, which the next
                // idleFor then runs on the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
