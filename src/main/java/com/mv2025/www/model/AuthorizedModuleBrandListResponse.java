/*
 * Splits BrandBean entries into two lists, agent_brand_list and unagent_brand_list, both null
 * until set. Nothing here checks each entry's is_agent flag against the list that holds it, or
 * stops one brand from appearing in both lists.
 */
package com.mv2025.www.model;

import java.util.List;

public class AuthorizedModuleBrandListResponse {

    private List<BrandBean> agent_brand_list;
    private List<BrandBean> unagent_brand_list;

    public List<BrandBean> getAgent_brand_list() {
        return agent_brand_list;
    }

    public List<BrandBean> getUnagent_brand_list() {
        return unagent_brand_list;
    }

    public void setAgent_brand_list(List<BrandBean> agent_brand_list) {
        this.agent_brand_list = agent_brand_list;
    }

    public void setUnagent_brand_list(List<BrandBean> unagent_brand_list) {
        this.unagent_brand_list = unagent_brand_list;
    }
}
