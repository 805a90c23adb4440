package com.mv2025.www.model;

/**
 * Carries the rich text that the rich editor screen hands back to the screen that opened it.
 */
public class RichEditorEvent {

    private String html;

    /**
     * html is set once here and cannot change afterwards.
     */
    public RichEditorEvent(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }
}
