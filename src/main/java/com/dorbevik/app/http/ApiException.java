package com.dorbevik.app.http;

/**
 * A refusal from the server: any status other than "ok", with the message to show.
 */
public class ApiException extends RuntimeException {
    private String status;
    private String msg;

    public ApiException(String status, String msg) {
        super(msg);
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
