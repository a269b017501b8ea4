package com.torteren.secondmoveliveproject.event;

import com.torteren.secondmoveliveproject.bean.HotDynamicBean;

/**
 * A dynamic changed or deleted elsewhere.
 */
public class DynamicEvent {
    public boolean isDel;
    public HotDynamicBean.DataBean bean;
}
