/*
 * Carries one PDF identifier, set at construction and replaceable through the setter, with no
 * check against null or empty values.
 */
package com.mv2025.www.model;

public class PdfRecordEvent {
    private String pdfID;

    public PdfRecordEvent(String pdfID) {
        this.pdfID = pdfID;
    }

    public String getPdfID() {
        return pdfID;
    }

    public void setPdfID(String pdfID) {
        this.pdfID = pdfID;
    }
}
