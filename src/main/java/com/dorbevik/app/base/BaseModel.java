/*
 * Empty type used as the bound for BaseActivity's model parameter.
 */
package com.dorbevik.app.base;

public interface BaseModel {
}
