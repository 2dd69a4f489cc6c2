/*
 * Holds a payment order: its out_trade_no and a nested WechatPayParams carrying noncestr, package,
 * partnerid, prepay_id, signature and timestamp. Gson fills these from JSON by field name, so the
 * Java field names, not the accessor names, decide which keys are read.
 */
package com.brilezo.nmgairport.entity;

import com.google.gson.annotations.SerializedName;

public class PayOrder {
    /**
     * The accessor names differ from the field: getOrderInfo and setOrderInfo read and write
     * Content, so Gson matches the JSON key Content while Java callers speak of OrderInfo.
     */
    private WechatPayParams Content;

    private String out_trade_no;

    public WechatPayParams getOrderInfo() {
        return Content;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOrderInfo(WechatPayParams orderInfo) { Content = orderInfo;}

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * As a non-static inner class, each WechatPayParams instance is tied to an enclosing PayOrder.
     */
    public class WechatPayParams {
        /**
         * 随机字符串
         */
        private String noncestr;

        /**
         * Gson maps the JSON key package onto pkg, since package is a reserved word in Java and
         * cannot name a field; getPackage and setPackage expose it.
         */
        @SerializedName("package")
        private String pkg;

        /**
         * 商家id
         */
        private String partnerid;

        /**
         * 预支付订单编号
         */
        private String prepay_id;

        /**
         * 签名
         */
        private String signature;

        /**
         * 时间戳
         */
        private String timestamp;

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackage() {
            return pkg;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getSignature() {
            return signature;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackage(String pkg) {
            this.pkg = pkg;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }

}
