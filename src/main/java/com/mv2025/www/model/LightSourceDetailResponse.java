/*
 * Wraps one LightSourceBean; getLight returns null until setLight stores one.
 */
package com.mv2025.www.model;

public class LightSourceDetailResponse {

    private LightSourceBean light;

    public LightSourceBean getLight() {
        return light;
    }

    public void setLight(LightSourceBean light) {
        this.light = light;
    }
}
