package com.dalnoren.haima.retrofit.utils;

import com.dalnoren.haima.bean.BaseDataBean;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Description: 封装共用的方法
 */

public interface PresenterInterface {
    /******************************直接打开等待框类型***************************************************/

    /**
     *
     * @param showprogress  是否显示等待框
     * @param msg  等待框显示文字
     * @return MyBasePresenter
     */
    public MyBasePresenter progressShow(boolean showprogress, String msg);

    /**
     * 设置请求参数
     * @param params
     * @return
     */
    public MyBasePresenter addRequestParams(HashMap<String, String> params) ;

    /**
     * 返回数据的解析方法
     * @param response
     * @return
     */
    public BaseDataBean resolveResponse(Response<String> response) ;
}
