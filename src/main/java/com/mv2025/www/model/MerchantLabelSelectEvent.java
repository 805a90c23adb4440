/*
 * Carries an ArrayList of MerchantLabelBean entries in one object.
 */
package com.mv2025.www.model;

import java.util.ArrayList;

public class MerchantLabelSelectEvent {

    private ArrayList<MerchantLabelBean> list;

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list show through
     * getList.
     */
    public MerchantLabelSelectEvent(ArrayList<MerchantLabelBean> list) {
        this.list = list;
    }

    public ArrayList<MerchantLabelBean> getList() {
        return list;
    }

    public void setList(ArrayList<MerchantLabelBean> list) {
        this.list = list;
    }
}
