/*
 * Wraps one page of CaseNeedBean entries under project_list plus a total count. The count is set
 * apart from the list, and the list stays null until it is set.
 */
package com.mv2025.www.model;

import java.util.List;

public class MineCaseListResponse {

    private List<CaseNeedBean> project_list;
    private int total_size;

    public List<CaseNeedBean> getProject_list() {
        return project_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setProject_list(List<CaseNeedBean> project_list) {
        this.project_list = project_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

}
