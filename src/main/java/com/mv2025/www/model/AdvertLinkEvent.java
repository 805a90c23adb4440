package com.mv2025.www.model;

/**
 * Link target chosen for an advert: its type and the selected item as JSON.
 */
public class AdvertLinkEvent {
    private String type;
    private String json;

    /**
     * Both values are kept as given. Nothing is checked or parsed here.
     */
    public AdvertLinkEvent(String type, String json) {
        this.type = type;
        this.json = json;
    }

    public String getType() {
        return type;
    }

    public String getJson() {
        return json;
    }
}
