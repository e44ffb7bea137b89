/*
 * Pairs a body object of any type T with an int item type, which the adapter library's multi-item
 * interface reads through getItemType to choose how each row is shown.
 */
package com.dorbevik.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleBean <T>implements MultiItemEntity {
    /**
     * Candidate itemType values; neither the constructor nor setItemType limits itemType to them.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;
    private int itemType;

    private T mBodyBean;
    public MultipleBean (int itemType, T bean){
        this.itemType = itemType;
        this.mBodyBean = bean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getBodyBean() {
        return mBodyBean;
    }

    public void setBodyBean(T bean) {
        this.mBodyBean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
