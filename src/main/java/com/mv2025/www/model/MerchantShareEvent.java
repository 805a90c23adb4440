/*
 * Pairs a list position with a merchant id, both set by the constructor. Unlike MerchantReadEvent,
 * the id field is named merchantID, so its accessors are getMerchantID and setMerchantID.
 */
package com.mv2025.www.model;

public class MerchantShareEvent {

    private int position;
    private String merchantID;

    public MerchantShareEvent(int position, String merchantID) {
        this.position = position;
        this.merchantID = merchantID;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public int getPosition() {
        return position;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
