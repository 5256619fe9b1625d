/*
 * Holds one VIP offer as string fields plus a numeric id and a selection flag. Every accessor
 * simply gets or sets its field except getReduce, which works out a price difference and caches it
 * when none was supplied.
 */
package com.leon.base.model;

import android.text.TextUtils;

/**
 * 接口返回的vip信息
 */
public class Vip {

    private long id;
    /**
     * Prices are kept as strings, and only getReduce parses any of them.
     */
    private String permanent, annual, reduce,viewUnit,viewPrice;
    private boolean selected;

    private String originalPrice,averagedailyPprice,isRecommend;

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getAveragedailyPprice() {
        return averagedailyPprice;
    }

    public void setAveragedailyPprice(String averagedailyPprice) {
        this.averagedailyPprice = averagedailyPprice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPermanent() {
        return permanent;
    }

    public void setPermanent(String permanent) {
        this.permanent = permanent;
    }

    public String getAnnual() {
        return annual;
    }

    public void setAnnual(String annual) {
        this.annual = annual;
    }

    /**
     * When reduce is null or empty it becomes originalPrice minus annual and is stored, so later
     * calls return the cached value; "30" and "18" give "12.0". Both fields must then parse as
     * floats, since parseFloat throws on null or bad text.
     */
    public String getReduce() {
        if (TextUtils.isEmpty(reduce)){
            float originFloat = Float.parseFloat(originalPrice);
            float currentFloat = Float.parseFloat(annual);
            reduce = String.valueOf(originFloat - currentFloat);
        }
        return reduce;
    }

    public String getViewPrice() {
        return viewPrice;
    }

    public void setViewPrice(String viewPrice) {
        this.viewPrice = viewPrice;
    }

    public String getViewUnit() {
        return viewUnit;
    }

    public void setViewUnit(String viewUnit) {
        this.viewUnit = viewUnit;
    }
}
