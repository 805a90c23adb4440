/*
 * Carries a list of result strings; a null list reads as a fresh empty ArrayList that is not
 * stored back.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class FuzzyQueryResponse {

    private List<String> result;

    public List<String> getResult() {
        return result != null ? result : new ArrayList<>();
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
