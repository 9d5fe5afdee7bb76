/*
 * Read-only range for a collection-on-delivery amount, held as two doubles.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.collection;

/**
 * 代收货款金额限制(公共数据 collection_limit)
 */
public class CollectionLimitBean {
    /**
     * Both bounds default to 0.0 if never filled, giving a range of 0 to 0. Nothing checks that
     * min_value is at most max_value.
     */
    private double min_value;
    private double max_value;

    public double getMin_value() {
        return min_value;
    }

    public double getMax_value() {
        return max_value;
    }
}
