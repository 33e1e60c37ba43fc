package com.dalnoren.haima.bean;

/**
 * A JS-bridge request: {"protocol":..,"data":{..} or [..],"callback":..}.
 */
public class DalnorenJsBean {

    public String protocol;

    public Object data;

    public String callback;
}
