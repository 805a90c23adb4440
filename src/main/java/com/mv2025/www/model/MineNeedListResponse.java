/*
 * Same shape as MineCaseListResponse: it holds CaseNeedBean entries under demand_list instead of
 * project_list, plus a separately set total count.
 */
package com.mv2025.www.model;

import java.util.List;

public class MineNeedListResponse {

    private List<CaseNeedBean> demand_list;
    private int total_size;

    public List<CaseNeedBean> getDemand_list() {
        return demand_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setDemand_list(List<CaseNeedBean> demand_list) {
        this.demand_list = demand_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

}
