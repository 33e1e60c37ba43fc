package com.dalnoren.haima.bean;

/**
 * The server's envelope: {"code":..,"msg":..,"message":..,"response":..}.
 */
public class BaseDataBean {

    /** A Map, List or String, as Gson reads it. */
    public Object response;

    public int code;

    public String msg;

    public String message;

    public BaseDataBean() {
    }
}
