/*
 * Carries one freight quote as text fields plus a single int, with plain accessors and no
 * calculation. total_price is stored as set and is not derived from distance, distance_price,
 * merge_price, ratio or the start and over-distance fields. Its first seven fields share names
 * with ShareCarFreighBean, which lacks the start, over-distance and merge_count fields.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight;

public class FreightBean {
    private String distance;
    private String distance_price;
    private String merge_price;
    private String total_price;
    private String ratio;
    /**
     * min_price and max_price are stored independently; nothing checks that min is not above max
     * or that total_price falls between them.
     */
    private String min_price;
    private String max_price;
    /**
     * start_distance, start_price, over_distance and over_distance_price are four separate
     * strings, each set on its own.
     */
    private String start_distance;
    private String start_price;
    private String over_distance;
    private String over_distance_price;
    /**
     * merge_count is the only numeric field, so when unset it reads as 0 rather than null.
     */
    private int merge_count;

    public String getStart_distance() {
        return start_distance;
    }

    public void setStart_distance(String start_distance) {
        this.start_distance = start_distance;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getOver_distance() {
        return over_distance;
    }

    public void setOver_distance(String over_distance) {
        this.over_distance = over_distance;
    }

    public String getOver_distance_price() {
        return over_distance_price;
    }

    public void setOver_distance_price(String over_distance_price) {
        this.over_distance_price = over_distance_price;
    }

    public int getMerge_count() {
        return merge_count;
    }

    public void setMerge_count(int merge_count) {
        this.merge_count = merge_count;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance_price() {
        return distance_price;
    }

    public void setDistance_price(String distance_price) {
        this.distance_price = distance_price;
    }

    public String getMerge_price() {
        return merge_price;
    }

    public void setMerge_price(String merge_price) {
        this.merge_price = merge_price;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }
}
