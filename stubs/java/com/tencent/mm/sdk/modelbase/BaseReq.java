// Stand-in for the WeChat SDK's BaseReq: a request from WeChat, only passed through.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
