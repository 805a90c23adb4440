/*
 * Wraps a list of PdfBean items with a total_size count. The getters return the fields as stored,
 * so an absent list reads as null.
 */
package com.mv2025.www.model;

import java.util.List;

public class PdfListResponse {
    private List<PdfBean> pdf_list;

    private int total_size;

    public List<PdfBean> getPdf_list() {
        return pdf_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setPdf_list(List<PdfBean> pdf_list) {
        this.pdf_list = pdf_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
