package com.mv2025.www.model;

/**
 * Answer to releasing a case or need: the new application id.
 */
public class ReleaseCaseNeedResponse {
    /**
     * The name matches the JSON key. It is null if the answer omits it.
     */
    private String application_id;

    public String getApplication_id() {
        return application_id;
    }
}
