/*
 * Plain holder for toolbar settings: title style, title and subtitle, left icon and logo resource
 * ids, and a right-side view.
 */
package com.dalnoren.haima.view;

import android.view.View;

public class OptionOfToolBar {
    //提示文字右侧样式
    public int titleStyle;
    //参数
    public String title;
    public String subtitle;
    //左侧logo图
    public int leftIconIds;
    public int logoIds;
    //右侧view
    public View rightView;
}
