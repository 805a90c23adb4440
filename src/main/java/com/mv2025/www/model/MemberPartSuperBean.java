/*
 * Groups MemberPartBean entries under an identity_type and a name, with is_all and is_expand flags
 * stored beside the list.
 */
package com.mv2025.www.model;

import java.util.List;

public class MemberPartSuperBean {

    private String identity_type;

    /**
     * Set only through setIs_all. Changing it does not touch the check flag of any MemberPartBean
     * in part_list, and changing those flags does not update it, so callers must keep the two in
     * step.
     */
    private boolean is_all;

    /**
     * Defaults to false and is read through isIs_expand.
     */
    private boolean is_expand;

    private String name;

    private List<MemberPartBean> part_list;

    public String getIdentity_type() {
        return identity_type;
    }

    public String getName() {
        return name;
    }

    public List<MemberPartBean> getPart_list() {
        return part_list;
    }

    public boolean isIs_all() {
        return is_all;
    }

    public boolean isIs_expand() {
        return is_expand;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public void setIs_expand(boolean is_expand) {
        this.is_expand = is_expand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPart_list(List<MemberPartBean> part_list) {
        this.part_list = part_list;
    }
}
