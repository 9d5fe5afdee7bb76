/*
 * Groups one parent goods order with its list of child orders; both stay null until set, and the
 * list is stored and returned as given.
 */
package com.lanvenix.org.hk_app_android.eyecheng.logistics.bean.goodsOrder;

import java.util.List;

public class GoodsOrderInfoDataBean {

    private GoodsBean parents;
    private List<GoodsBean> child;

    public GoodsBean getParents() {
        return parents;
    }

    public void setParents(GoodsBean parents) {
        this.parents = parents;
    }

    public List<GoodsBean> getChild() {
        return child;
    }

    public void setChild(List<GoodsBean> child) {
        this.child = child;
    }


}
