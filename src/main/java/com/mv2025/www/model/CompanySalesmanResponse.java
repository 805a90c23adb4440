/*
 * Wraps one list of SalesmanBean entries; the getter returns the stored reference, which is null
 * until setSalesman_list is called.
 */
package com.mv2025.www.model;

import java.util.List;

public class CompanySalesmanResponse {

    private List<SalesmanBean> salesman_list;

    public List<SalesmanBean> getSalesman_list() {
        return salesman_list;
    }

    public void setSalesman_list(List<SalesmanBean> salesman_list) {
        this.salesman_list = salesman_list;
    }
}
