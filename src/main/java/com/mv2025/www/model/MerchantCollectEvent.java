/*
 * Carries a position, a collect flag and a merchant_id together, all given at construction and
 * changeable afterwards through the setters.
 */
package com.mv2025.www.model;

public class MerchantCollectEvent {

    /**
     * An int supplied by the creator; nothing here checks it against any range, so a negative
     * value is stored as is.
     */
    private int position;

    private boolean collect;

    private String merchant_id;

    public MerchantCollectEvent(int position, boolean collect, String merchant_id) {
        this.position = position;
        this.collect = collect;
        this.merchant_id = merchant_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
