/*
 * Holds one version_name string with a select flag that starts false and is changed only through
 * setSelect.
 */
package com.mv2025.www.model;

public class KSJVBAIVersionBean {
    /**
     * version_name : 顺滑版本
     */

    private String version_name;
    private boolean select;

    public String getVersion_name() {
        return version_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
