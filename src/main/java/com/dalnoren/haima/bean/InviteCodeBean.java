package com.dalnoren.haima.bean;

/**
 * OpenInstall wake-up data.
 */
public class InviteCodeBean {

    public String recom_no;
}
