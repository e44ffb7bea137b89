package com.dorbevik.app.bean;

/**
 * Event posted on EventBus: a key naming what happened and an optional value.
 */
public class EventBean {
    private String key;
    private Object value;

    public EventBean(String key) {
        this.key = key;
    }

    public EventBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
