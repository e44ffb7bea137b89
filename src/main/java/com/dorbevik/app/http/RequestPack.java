package com.dorbevik.app.http;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Collects request parameters into a JSON body. A null value is left out.
 */
public class RequestPack {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static RequestPack getDefault() {
        return new RequestPack();
    }

    public RequestPack addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
    }
}
