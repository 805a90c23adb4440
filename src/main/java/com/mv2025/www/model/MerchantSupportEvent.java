/*
 * Carries a list position, a support flag and a merchant id, all set by the one constructor.
 */
package com.mv2025.www.model;

public class MerchantSupportEvent {

    private int position;
    /**
     * The getter is isSupport, not getSupport. The constructor takes position, support and then
     * merchant_id, whereas MerchantReadEvent puts the id second.
     */
    private boolean support;
    private String merchant_id;

    public MerchantSupportEvent(int position, boolean support, String merchant_id) {
        this.position = position;
        this.support = support;
        this.merchant_id = merchant_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSupport() {
        return support;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

}
