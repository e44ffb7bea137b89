package com.dorbevik.app.bean;

/**
 * WeChat sign-in result. An empty token means no phone is bound to unionId yet.
 */
public class GetWxTokenBean {
    private String token;
    private String unionId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
