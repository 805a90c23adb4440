/*
 * Wraps one LensBean; getLens returns null until setLens is called.
 */
package com.mv2025.www.model;

public class LensDetailResponse {

    private LensBean lens;

    public LensBean getLens() {
        return lens;
    }

    public void setLens(LensBean lens) {
        this.lens = lens;
    }
}
