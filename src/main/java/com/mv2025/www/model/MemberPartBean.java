/*
 * Holds one entry with an int identity_id, a part_name and a check flag that can be toggled
 * through setCheck.
 */
package com.mv2025.www.model;

public class MemberPartBean {

    /**
     * Starts false and is a plain stored flag with no link to identity_id or part_name.
     */
    private boolean check;

    private int identity_id;

    private String part_name;

    public int getIdentity_id() {
        return identity_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }
}
