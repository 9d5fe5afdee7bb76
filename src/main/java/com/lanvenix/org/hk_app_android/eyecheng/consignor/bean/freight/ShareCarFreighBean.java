/*
 * Holds seven text fields with plain accessors and no logic. The names match the first seven
 * fields of FreightBean, but the two classes share no type, so values must be copied field by
 * field to move between them.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.freight;

public class ShareCarFreighBean
{
    private String distance;
    private String distance_price;
    private String merge_price;
    /**
     * total_price is stored as given and is not computed from distance_price, merge_price or
     * ratio.
     */
    private String total_price;
    private String ratio;
    /**
     * min_price and max_price are independent strings with no ordering check.
     */
    private String min_price;
    private String max_price;

    public String getDistance()
    {
        return this.distance;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    public String getDistance_price()
    {
        return this.distance_price;
    }

    public void setDistance_price(String distance_price)
    {
        this.distance_price = distance_price;
    }

    public String getMerge_price()
    {
        return this.merge_price;
    }

    public void setMerge_price(String merge_price)
    {
        this.merge_price = merge_price;
    }

    public String getTotal_price()
    {
        return this.total_price;
    }

    public void setTotal_price(String total_price)
    {
        this.total_price = total_price;
    }

    public String getRatio()
    {
        return this.ratio;
    }

    public void setRatio(String ratio)
    {
        this.ratio = ratio;
    }

    public String getMin_price()
    {
        return this.min_price;
    }

    public void setMin_price(String min_price)
    {
        this.min_price = min_price;
    }

    public String getMax_price()
    {
        return this.max_price;
    }

    public void setMax_price(String max_price)
    {
        this.max_price = max_price;
    }
}
