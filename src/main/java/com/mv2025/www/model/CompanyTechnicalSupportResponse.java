/*
 * Wraps one list of ExpertsBean entries behind a getter and setter; the list is null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class CompanyTechnicalSupportResponse {

    private List<ExpertsBean> expert_list;

    public List<ExpertsBean> getExpert_list() {
        return expert_list;
    }

    public void setExpert_list(List<ExpertsBean> expert_list) {
        this.expert_list = expert_list;
    }

}
