/*
 * Checks the rules the app's network layer applies to responses and requests.
 * RxHelper.handleResult turns a status/msg/data envelope into its data when the status is "ok",
 * and otherwise into an error carrying the status and message. MySubscriber maps exception types
 * to fixed code and message pairs, RequestPack leaves null parameters out of its JSON body, and
 * Utils.isMobileNO accepts only some 11-digit numbers. A single recorder subscriber writes every
 * outcome into the shared seen list, which each case clears before reading it.
 */
package com.dorbevik.app;

import com.alibaba.fastjson.JSON;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.GetWxTokenBean;
import com.dorbevik.app.http.MySubscriber;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.Utils;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpRulesTest extends AppTest {
    /**
     * Filled by the recorder; unwrap clears it before each envelope, and errorMapping clears it
     * once and then reads all four entries in order.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Errors are stored as "code|message" so one string list holds both outcomes, and completion
     * records nothing.
     */
    private final MySubscriber<String> recorder = new MySubscriber<String>(RuntimeEnvironment.getApplication()) {
        @Override
        protected void _onNext(String data) {
            seen.add(data);
        }

        @Override
        protected void _onError(String code, String message) {
            seen.add(code + "|" + message);
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Wraps the raw text as a JSON response body, runs it through handleResult into the recorder,
     * waits until something is recorded and returns that first outcome.
     */
    private String unwrap(String envelope) {
        seen.clear();
        Observable.just(ResponseBody.create(MediaType.parse("application/json"), envelope))
                .compose(RxHelper.handleResult()).subscribe(recorder);
        waitFor(() -> !seen.isEmpty());
        return seen.get(0);
    }

    @Test
    public void envelope() {
        assertEquals("tok1", unwrap("{\"status\":\"ok\",\"msg\":\"\",\"data\":\"tok1\"}"));
        // When data is an object it comes back as JSON text, which is then parsed into
        // GetWxTokenBean to reach unionId.
        String object = unwrap("{\"status\":\"ok\",\"msg\":\"\",\"data\":{\"token\":\"\",\"unionId\":\"u1\"}}");
        assertEquals("u1", JSON.parseObject(object, GetWxTokenBean.class).getUnionId());
        assertEquals("res_err|验证码错误", unwrap("{\"status\":\"res_err\",\"msg\":\"验证码错误\",\"data\":\"\"}"));
    }

    @Test
    public void errorMapping() {
        // A body that is not JSON at all, such as an HTML gateway page, yields the parse error
        // code CUR_46.
        assertEquals("CUR_46|解析错误", unwrap("<html>502 Bad Gateway</html>"));
        seen.clear();
        // One exception of each kind is fed straight to the subscriber: HTTP error, JSON parse
        // error, connection failure, and any other exception, whose message is appended after the
        // fixed prefix.
        recorder.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        recorder.onError(new JsonParseException("bad"));
        recorder.onError(new ConnectException("refused"));
        recorder.onError(new IllegalStateException("boom"));
        assertEquals(Arrays.asList("CUR_45|网络错误", "CUR_46|解析错误", "CUR_47|连接失败", "UNK_1|未知错误:boom"), seen);
    }

    @Test
    public void requestPackLeavesOutNull() throws Exception {
        Buffer body = new Buffer();
        RequestPack.getDefault().addParams("code", "1").addParams("mobile", "13800138000").addParams("wid", null)
                .addParams("type", 1).build().writeTo(body);
        // The null wid is absent, type stays a JSON number and the string values stay quoted.
        assertEquals("{\"code\":\"1\",\"mobile\":\"13800138000\",\"type\":1}", body.readUtf8());
    }

    @Test
    public void mobileNumbers() {
        // Accepted numbers cover second digits 3 and 9.
        for (String ok : new String[]{"13012345678", "19912345678"}) {
            assertTrue(ok, Utils.isMobileNO(ok));
        }
        // Rejected: null, empty, second digit 2, 10 digits, 12 digits, a first digit other than 1,
        // and a trailing letter.
        for (String bad : new String[]{null, "", "12012345678", "1301234567", "130123456789", "23012345678", "1301234567a"}) {
            assertFalse(bad, Utils.isMobileNO(bad));
        }
    }
}
