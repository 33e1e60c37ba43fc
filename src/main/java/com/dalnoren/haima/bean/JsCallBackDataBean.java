package com.dalnoren.haima.bean;

/**
 * Value sent back to a page when its top-bar menu item is tapped.
 */
public class JsCallBackDataBean {

    public String returnTag;
}
