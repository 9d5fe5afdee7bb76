/*
 * Holds the insurance premium figures that PremiumResultBean exposes as its data: six String
 * fields with plain getters and setters and no checks or conversion. Amounts and the rate stay as
 * text exactly as received, so a caller doing arithmetic must parse them and handle null or
 * non-numeric values itself.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.bean.premium;

/**
 * Nothing here ties copePremiumPrice to realPremiumPrice or subsidyPrice, so any relation between
 * the three figures comes only from the server.
 */
public class PremiumDataBean {
    private String               copePremiumPrice;  //货主所有交的保费
    private String               realPremiumPrice; //保险费用
    private String               subsidyPrice;	// 保险补助
    private String               coverage; //保险覆盖
    private String               rate;//费率
    private String               content; //保险公司声明

    public String getCopePremiumPrice() {
        return copePremiumPrice;
    }

    public void setCopePremiumPrice(String copePremiumPrice) {
        this.copePremiumPrice = copePremiumPrice;
    }

    public String getRealPremiumPrice() {
        return realPremiumPrice;
    }

    public void setRealPremiumPrice(String realPremiumPrice) {
        this.realPremiumPrice = realPremiumPrice;
    }

    public String getSubsidyPrice() {
        return subsidyPrice;
    }

    public void setSubsidyPrice(String subsidyPrice) {
        this.subsidyPrice = subsidyPrice;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
