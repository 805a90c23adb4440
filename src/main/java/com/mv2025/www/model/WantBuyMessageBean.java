/*
 * Describes one entry in WantBuyDetailResponse's answer_list: a session id, a name and user id,
 * two timestamps kept as text, the close and evaluation flags, and a session_list of
 * WantBuySessionBean messages under it. All members are plain fields with matching getters and
 * setters, and no value is derived from another.
 */
package com.mv2025.www.model;

import java.util.List;

public class WantBuyMessageBean {

    //评价状态
    private boolean is_evaluate;
    /**
     * Both flags start false and are set independently. Nothing here requires is_close to be true
     * before is_evaluate is set.
     */
    private boolean is_close;
    private String session_id;
    private String name;
    private String user_id;

    private String create_time;
    private String current_time;

    /**
     * The getter and setter share one list reference with no copy. The field is null until set.
     */
    private List<WantBuySessionBean> session_list;

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getName() {
        return name;
    }

    public String getSession_id() {
        return session_id;
    }

    public List<WantBuySessionBean> getSession_list() {
        return session_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public boolean isIs_evaluate() {
        return is_evaluate;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSession_list(List<WantBuySessionBean> session_list) {
        this.session_list = session_list;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
