/*
 * Describes one periodical in a list: its identity, image and type, four counters and three
 * per-user flags. Each accessor reads or writes one field directly, so a counter changes only when
 * a caller sets a new value.
 */
package com.mv2025.www.model;

public class PeriodicalBean {
    private String periodical_id;
    private String periodical_name;
    private String image;
    private String type;
    /**
     * The counts are plain ints that default to 0 when never set. No setter rejects negative
     * values or keeps a count in step with the flags.
     */
    private int discuss_count;
    private int share_count;
    private int support_count;
    private int check_count;
    /**
     * The boolean accessors are named isIs_share, isIs_support and isIs_read, which add an is
     * prefix to the field names.
     */
    private boolean is_share;
    private boolean is_support;
    private boolean is_read;

    public int getCheck_count() {
        return check_count;
    }

    public int getDiscuss_count() {
        return discuss_count;
    }

    public String getImage() {
        return image;
    }

    public String getPeriodical_id() {
        return periodical_id;
    }

    public String getPeriodical_name() {
        return periodical_name;
    }

    public int getShare_count() {
        return share_count;
    }

    public int getSupport_count() {
        return support_count;
    }

    public String getType() {
        return type;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public boolean isIs_support() {
        return is_support;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setDiscuss_count(int discuss_count) {
        this.discuss_count = discuss_count;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Setting a flag does not touch any counter; for example, setIs_support(true) leaves
     * support_count as it was.
     */
    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setPeriodical_id(String periodical_id) {
        this.periodical_id = periodical_id;
    }

    public void setPeriodical_name(String periodical_name) {
        this.periodical_name = periodical_name;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setType(String type) {
        this.type = type;
    }
}
