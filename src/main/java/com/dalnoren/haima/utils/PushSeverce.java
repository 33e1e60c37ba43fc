package com.dalnoren.haima.utils;

import cn.jpush.android.service.JCommonService;

/**
 * desc: 极光标准服务，极光推送用
 *
 */
public class PushSeverce extends JCommonService {
}
