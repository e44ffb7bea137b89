package com.dorbevik.app.base;

import java.lang.reflect.ParameterizedType;

/**
 * Creates the presenter and model named by a screen's generic superclass.
 */
public class TUtil {

    /**
     * Instantiates the i-th type argument of o's generic superclass. A screen that extends
     * BaseActivity raw has none, so null comes back.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) (o.getClass().getGenericSuperclass()))
                    .getActualTypeArguments()[i]).newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
