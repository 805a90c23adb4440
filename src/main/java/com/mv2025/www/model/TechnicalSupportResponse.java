/*
 * Payload carrying the list of technical support experts under the JSON key experts_list.
 */
package com.mv2025.www.model;

import java.util.List;

/**
 * Technical support experts.
 */
public class TechnicalSupportResponse {
    private List<TechnicalExpertsBean> experts_list;

    public List<TechnicalExpertsBean> getExperts_list() {
        return experts_list;
    }
}
