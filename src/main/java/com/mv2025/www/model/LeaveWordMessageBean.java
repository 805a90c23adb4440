/*
 * Holds one reply in a session: the sender's people_id and the reply text.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class LeaveWordMessageBean {
    /**
     * people_id : 2
     * reply_content : 回复
     */

    private String people_id;
    private String reply_content;

    public String getPeople_id() {
        return people_id;
    }

    public String getReply_content() {
        // Returns an empty string whenever StringUtils.isEmpty reports the text empty; otherwise
        // returns the text as stored.
        return StringUtils.isEmpty(reply_content) ? "" : reply_content;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
