/*
 * Holds a single have_brand flag, false by default; the getter returns false whenever
 * StringUtils.isEmpty reports the boolean empty, otherwise the flag itself.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class BrandCountResponse {
    private boolean have_brand;

    public boolean isHave_brand() {
        return StringUtils.isEmpty(have_brand) ? false : have_brand;
    }

    public void setHave_brand(boolean have_brand) {
        this.have_brand = have_brand;
    }
}
