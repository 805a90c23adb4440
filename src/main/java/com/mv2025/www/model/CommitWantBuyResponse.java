/*
 * Holds the result of committing a want-buy question: its id and two lists of
 * ConsultWantBuyNewBean entries, the same element type the consult response uses, each with a
 * separate int count. Getters return the stored references and setters replace them without
 * checks; until set, the id and lists are null and the counts are zero.
 */
package com.mv2025.www.model;

import java.util.List;

public class CommitWantBuyResponse {

    private String question_id;
    /**
     * Kept separately from local_salesman_question_list, and salesman_question_list_size likewise
     * from its list; no method here derives one from the other, so they agree only if whoever
     * fills the object sets both.
     */
    private int local_salesman_question_list_size;
    private int salesman_question_list_size;
    private List<ConsultWantBuyNewBean> local_salesman_question_list;
    private List<ConsultWantBuyNewBean> salesman_question_list;

    public String getQuestion_id() {
        return question_id;
    }

    public int getLocal_salesman_question_list_size() {
        return local_salesman_question_list_size;
    }

    public int getSalesman_question_list_size() {
        return salesman_question_list_size;
    }

    public List<ConsultWantBuyNewBean> getLocal_salesman_question_list() {
        return local_salesman_question_list;
    }

    public List<ConsultWantBuyNewBean> getSalesman_question_list() {
        return salesman_question_list;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setLocal_salesman_question_list_size(int local_salesman_question_list_size) {
        this.local_salesman_question_list_size = local_salesman_question_list_size;
    }

    public void setSalesman_question_list_size(int salesman_question_list_size) {
        this.salesman_question_list_size = salesman_question_list_size;
    }

    public void setLocal_salesman_question_list(List<ConsultWantBuyNewBean> local_salesman_question_list) {
        this.local_salesman_question_list = local_salesman_question_list;
    }

    public void setSalesman_question_list(List<ConsultWantBuyNewBean> salesman_question_list) {
        this.salesman_question_list = salesman_question_list;
    }
}
