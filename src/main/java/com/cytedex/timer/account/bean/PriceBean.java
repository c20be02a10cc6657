/*
 * Models a price-list response: a status code, a timestamp, an empty dictionary object and a list
 * of priced entries, each reached through plain getters and setters. The nested DataBean entries
 * are Comparable on fpPrice alone, so the list from getData can be passed to Collections.sort to
 * order it from lowest to highest price. No method here checks or changes values; whatever is set
 * is returned as is.
 */
package com.cytedex.timer.account.bean;

import java.util.List;

public class PriceBean {

    /**
     * DictionaryArrayBean declares no fields, so this value holds no data; only whether it is null
     * or not can differ.
     */
    private DictionaryArrayBean dictionaryArray;
    private int statusCode;
    /**
     * Held as a 32-bit int, while each DataBean keeps its own times as long.
     */
    private int timeStamp;

    /**
     * Null until setData is called. getData returns this same list, so sorting or editing it
     * changes what the bean holds.
     */
    private List<DataBean> data;

    /**
     * Has no members, so every instance carries the same empty state.
     */
    public static class DictionaryArrayBean {
    }

    public DictionaryArrayBean getDictionaryArray() {
        return dictionaryArray;
    }

    public void setDictionaryArray(DictionaryArrayBean dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because compareTo looks only at fpPrice, two entries with different fpId but the same price
     * compare as 0; a TreeSet or TreeMap keyed on DataBean would keep just one of them.
     * Double.compare also orders NaN above every number and -0.0 below 0.0.
     */
    public static class DataBean implements Comparable<DataBean>{
        private String fpTitle;
        private String fpProductId;
        private int fpNo;
        /**
         * Boolean wrappers can be null, unlike the primitive fpIsDeleted, which defaults to false;
         * unboxing an unset getFpIsOriginPrice or getFpIsRecommend into a boolean throws
         * NullPointerException.
         */
        private Boolean fpIsOriginPrice;
        private Boolean fpIsRecommend;
        private String fpDescription;
        /**
         * The only field compareTo reads; a change here moves the entry's place in any sorted
         * list.
         */
        private double fpPrice;
        private boolean fpIsDeleted;
        private int fpDuration;
        /**
         * Kept as a String, unlike the double fpPrice, so it takes no part in ordering and is not
         * parsed anywhere here.
         */
        private String fpOriginalPrice;
        private String fpProductType;
        private String fpId;
        private String fpApplicationId;
        private long fpCreateTime;
        private long fpUpdateTime;

        public String getFpApplicationId() {
            return fpApplicationId;
        }

        public void setFpApplicationId(String fpApplicationId) {
            this.fpApplicationId = fpApplicationId;
        }

        public long getFpCreateTime() {
            return fpCreateTime;
        }

        public void setFpCreateTime(long fpCreateTime) {
            this.fpCreateTime = fpCreateTime;
        }

        public int getFpDuration() {
            return fpDuration;
        }

        public void setFpDuration(int fpDuration) {
            this.fpDuration = fpDuration;
        }

        public String getFpId() {
            return fpId;
        }

        public void setFpId(String fpId) {
            this.fpId = fpId;
        }

        public boolean isFpIsDeleted() {
            return fpIsDeleted;
        }

        public void setFpIsDeleted(boolean fpIsDeleted) {
            this.fpIsDeleted = fpIsDeleted;
        }

        public int getFpNo() {
            return fpNo;
        }

        public void setFpNo(int fpNo) {
            this.fpNo = fpNo;
        }

        public String getFpOriginalPrice() {
            return fpOriginalPrice;
        }

        public void setFpOriginalPrice(String fpOriginalPrice) {
            this.fpOriginalPrice = fpOriginalPrice;
        }

        public double getFpPrice() {
            return fpPrice;
        }

        public void setFpPrice(double fpPrice) {
            this.fpPrice = fpPrice;
        }

        public String getFpTitle() {
            return fpTitle;
        }

        public Boolean getFpIsOriginPrice() {
            return fpIsOriginPrice;
        }

        public void setFpIsOriginPrice(Boolean fpIsOriginPrice) {
            this.fpIsOriginPrice = fpIsOriginPrice;
        }

        public Boolean getFpIsRecommend() {
            return fpIsRecommend;
        }

        public void setFpIsRecommend(Boolean fpIsRecommend) {
            this.fpIsRecommend = fpIsRecommend;
        }

        public String getFpDescription() {
            return fpDescription;
        }

        public void setFpDescription(String fpDescription) {
            this.fpDescription = fpDescription;
        }

        public String getFpProductType() {
            return fpProductType;
        }

        public void setFpProductType(String fpProductType) {
            this.fpProductType = fpProductType;
        }

        public String getFpProductId() {
            return fpProductId;
        }

        public void setFpProductId(String fpProductId) {
            this.fpProductId = fpProductId;
        }

        public void setFpTitle(String fpTitle) {
            this.fpTitle = fpTitle;
        }

        public long getFpUpdateTime() {
            return fpUpdateTime;
        }

        public void setFpUpdateTime(long fpUpdateTime) {
            this.fpUpdateTime = fpUpdateTime;
        }

        /**
         * Orders by fpPrice, ascending. Equal prices return 0: 6.0
         * against 6.0 gives 0 whichever side is this.
         */
        @Override
        public int compareTo(DataBean dataBean) {
          // Ties compare as equal.
          return Double.compare(this.fpPrice, dataBean.fpPrice);
        }
    }
}
