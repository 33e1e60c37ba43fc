package com.dalnoren.haima.bean;

import java.io.Serializable;

/**
 * WeChat user info passed on after a WeChat sign-in.
 */
public class WeiXinLoginReturnBean implements Serializable {

    public String openid;

    public String nickname;

    public String headimgurl;

    public String sex;
}
