/*
 * Wraps a list of DiscoveryExpertsBean items, not ExpertsBean items; the getter returns the stored
 * list, or null when it is unset.
 */
package com.mv2025.www.model;

import java.util.List;

public class ExpertsListResponse {

    private List<DiscoveryExpertsBean> engineer_list;

    public List<DiscoveryExpertsBean> getEngineer_list() {
        return engineer_list;
    }

    public void setEngineer_list(List<DiscoveryExpertsBean> engineer_list) {
        this.engineer_list = engineer_list;
    }
}
