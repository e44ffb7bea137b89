/*
 * Stores four profile values with plain getters and setters; nothing here validates or formats
 * them.
 */
package com.dorbevik.app.bean;

/**
 * The signed-in user's profile.
 */
public class UserInfoBean {
    /**
     * An int, so an unset id reads 0.
     */
    private int id;
    /**
     * Held as text, so leading zeros or a plus sign are not lost.
     */
    private String mobile;
    private String nickName;
    private String avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
