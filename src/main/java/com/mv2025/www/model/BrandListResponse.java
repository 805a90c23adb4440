/*
 * Payload holding the brand list under the JSON key brand_list.
 */
package com.mv2025.www.model;

import java.util.List;

/**
 * Brand list.
 */
public class BrandListResponse {
    private List<BrandBean> brand_list;

    public List<BrandBean> getBrand_list() {
        return brand_list;
    }
}
