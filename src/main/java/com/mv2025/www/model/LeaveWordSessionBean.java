/*
 * Describes one message session: an id, preface text, people_name, gender, a reply time, the list
 * of LeaveWordMessageBean replies and three status flags. Only getSession_preface guards against
 * missing data. The other getters return fields as stored, so people_name, gender, reply_time and
 * reply_list can be null.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class LeaveWordSessionBean {


    /**
     * session_id : 1
     * session_preface : 12
     * people_name : 无名字的达人
     * gender : 男
     * reply_time : 56分钟前
     * reply_list : [{"people_id":"2","reply_content":"回复"},{"people_id":"1","reply_content":"留言，999！"}]
     * is_reply : false
     */

    private String session_id;
    private String session_preface;
    private String people_name;
    private String gender;
    /**
     * reply_time is held as ready-made text, as in the sample, not as a timestamp, so sessions
     * cannot be ordered by time from this field.
     */
    private String reply_time;
    private List<LeaveWordMessageBean> reply_list;
    private boolean is_reply;
    /**
     * is_evaluate and is_close are absent from the sample; when a response leaves them out, they
     * stay false.
     */
    private boolean is_evaluate;
    private boolean is_close;

    public String getGender() {
        return gender;
    }

    public String getPeople_name() {
        return people_name;
    }

    public List<LeaveWordMessageBean> getReply_list() {
        // Returns the replies in stored order; in the sample each entry carries its own people_id,
        // so the sender of each reply is read per entry.
        return reply_list;
    }

    public String getReply_time() {
        return reply_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSession_preface() {
        return StringUtils.isEmpty(session_preface) ? "" : session_preface;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public boolean isIs_evaluate() {
        return is_evaluate;
    }

    public boolean isIs_reply() {
        return is_reply;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public void setIs_reply(boolean is_reply) {
        this.is_reply = is_reply;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setReply_list(List<LeaveWordMessageBean> reply_list) {
        this.reply_list = reply_list;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSession_preface(String session_preface) {
        this.session_preface = session_preface;
    }

}
