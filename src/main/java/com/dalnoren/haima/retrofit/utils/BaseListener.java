/*
 * Callback contract for requests whose result is parsed into a BaseDataBean, with separate
 * success, failure and error outcomes.
 */
package com.dalnoren.haima.retrofit.utils;

import com.dalnoren.haima.bean.BaseDataBean;

public interface BaseListener {

    void onSuccess(BaseDataBean data);

    void onFailure(BaseDataBean data);

    void onError(String errormsg);
}
