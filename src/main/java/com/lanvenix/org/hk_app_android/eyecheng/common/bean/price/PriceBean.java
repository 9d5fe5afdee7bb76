/*
 * Holds one price row as four Strings, vehicle_type in snake case and three all-caps fields, each
 * with a getter and setter named exactly after it. UNITPRICE and SYSLASTUPDATEDATE stay text, so a
 * caller must parse them before comparing prices or ordering rows by date.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.bean.price;

public class PriceBean {
    private String vehicle_type;
    private String UNITPRICE;
    private String SYSLASTUPDATEDATE;
    private String STANDARDTYPENAME;

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getUNITPRICE() {
        return UNITPRICE;
    }

    public void setUNITPRICE(String UNITPRICE) {
        this.UNITPRICE = UNITPRICE;
    }

    public String getSYSLASTUPDATEDATE() {
        return SYSLASTUPDATEDATE;
    }

    public void setSYSLASTUPDATEDATE(String SYSLASTUPDATEDATE) {
        this.SYSLASTUPDATEDATE = SYSLASTUPDATEDATE;
    }

    public String getSTANDARDTYPENAME() {
        return STANDARDTYPENAME;
    }

    public void setSTANDARDTYPENAME(String STANDARDTYPENAME) {
        this.STANDARDTYPENAME = STANDARDTYPENAME;
    }
}
