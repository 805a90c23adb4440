/*
 * Bundles a list position, a merchant id and a count into one object. The constructor takes all
 * three at once, and the setters can change them later, so every receiver holding the same
 * instance sees any later edit.
 */
package com.mv2025.www.model;

public class MerchantReadEvent {

    private int position;
    private String merchant_id;
    private int count;

    public MerchantReadEvent(int position, String merchant_id, int count) {
        this.position = position;
        this.merchant_id = merchant_id;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public int getPosition() {
        return position;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
