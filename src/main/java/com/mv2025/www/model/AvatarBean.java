/*
 * Holds one avatar entry with six text fields, a selection flag and an unread count. Every getter
 * returns its field unchanged, so unset strings read null, select reads false and no_read_num
 * reads 0.
 */
package com.mv2025.www.model;

public class AvatarBean {
    private  String article_type_id,avatar,find_id,people_id,provide_type,user_name;
    /**
     * select is plain mutable state changed through setSelect; nothing here makes sure that only
     * one entry in a list is selected.
     */
    private  boolean select;
    /**
     * No bounds are applied, so setNo_read_num stores negative values as given.
     */
    private  int no_read_num;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFind_id() {
        return find_id;
    }

    public int getNo_read_num() {
        return no_read_num;
    }

    public String getPeople_id() {
        return people_id;
    }

    public String getProvide_type() {
        return provide_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public void setNo_read_num(int no_read_num) {
        this.no_read_num = no_read_num;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setProvide_type(String provide_type) {
        this.provide_type = provide_type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
