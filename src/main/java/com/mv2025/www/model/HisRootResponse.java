/*
 * Holds one user's profile from a single response: text fields, int counters, role flags, theme
 * types, industry labels and nine lists of DiscoverySearchBean entries. Every String getter except
 * getMerchant_id replaces null with an empty string, and getPeople_message swaps an empty message
 * for placeholder text, so text reads avoid null. List getters work the other way: only
 * getIndustry_label guards against null, and the rest return whatever was stored. Each getter
 * reads one field and each setter writes one, with no checks or cross-field rules.
 */
package com.mv2025.www.model;

import com.google.gson.annotations.SerializedName;
import com.mv2025.www.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HisRootResponse {

    /**
     * avatar :
     * user_name : 无名字的达人
     * real_name :
     * occupation :
     * people_message : Hi,大家好！我是一名优秀的ksjvbai达人
     * follow_count : 17
     * fans_count : 6
     * theme_count : 29
     * support_count : 3
     * exp : 1970
     * bonus : 1426
     * friend_ship :
     * is_experts : true
     * is_salesman : false
     * theme_type_list : [{"theme_type":"5","theme_name":"哇太厉害了"},{"theme_type":"1","theme_name":"主题"},{"theme_type":"10","theme_name":"评测"},{"theme_type":"9","theme_name":"说说"},{"theme_type":"4","theme_name":"欧耶"},{"theme_type":"6","theme_name":"学习了"},{"theme_type":"3","theme_name":"加油"},{"theme_type":"2","theme_name":"赞"}]
     * is_specialist : false
     * identity :
     * words : Do the boys look fine?Will the pastry remain our favourite pie to eat.
     * industry_label : ["玩乐 / Play","影音 / Video","数码 / Digital"]
     * score : 3564
     * total_score : 50
     */

    private String avatar;
    private String user_name;
    private String real_name;
    private String occupation;
    private String people_message;
    /**
     * Counts are plain ints, so a missing value reads as 0; the sample shows follow_count 17,
     * fans_count 6 and theme_count 29.
     */
    private int follow_count;
    private int fans_count;
    private int theme_count;
    private int support_count;
    private int exp;
    private int bonus;
    private String friend_ship;
    /**
     * Role flags default to false until set, so an absent flag reads the same as an explicit
     * false.
     */
    private boolean is_experts;
    private boolean is_salesman;
    private boolean is_specialist;
    private String identity;
    private String words;
    /**
     * total_score and score are separate fields with no link in this class; the sample has
     * total_score 50 and score 3564.
     */
    private int total_score;
    private boolean is_merchant;
    /**
     * merchant_id is the one String whose getter passes null through, unlike merchant_name, which
     * reads as an empty string when absent.
     */
    private String merchant_id;
    private String merchant_name;
    /**
     * Each sample entry pairs a theme_type code string with a theme_name; the getter hands back
     * the stored list, so it can be null.
     */
    private List<TopicTypeBean> theme_type_list;
    private List<String> industry_label;
    /**
     * The nine DiscoverySearchBean lists below share one element type but are separate fields;
     * none of their getters substitutes an empty list for null.
     */
    private List<DiscoverySearchBean> project_list;
    private List<DiscoverySearchBean> consult_list;
    private List<DiscoverySearchBean> resume_list;
    private List<DiscoverySearchBean> recruitment_list;
    private List<DiscoverySearchBean> want_buy_list;
    private List<DiscoverySearchBean> demand_list;
    private List<DiscoverySearchBean> college_list;
    private List<DiscoverySearchBean> short_video_list;
    private List<DiscoverySearchBean> micro_article_list;
    private boolean is_audit;
    /**
     * vip_state is an int code with no mapping in this class; unset, it reads as 0.
     */
    private int vip_state;
    private int score;
    @SerializedName(value = "is_public")
    private boolean open = true;

    public String getAvatar() {
        // A null avatar comes back as an empty string; an empty string from the server is returned
        // unchanged.
        return avatar != null ? avatar : "";
    }

    public int getBonus() {
        return bonus;
    }

    public List<DiscoverySearchBean> getCollege_list() {
        return college_list;
    }

    public List<DiscoverySearchBean> getConsult_list() {
        return consult_list;
    }

    public List<DiscoverySearchBean> getDemand_list() {
        return demand_list;
    }

    public int getExp() {
        return exp;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public String getFriend_ship() {
        return friend_ship != null ? friend_ship : "";
    }

    public String getIdentity() {
        return identity != null ? identity : "";
    }

    public List<String> getIndustry_label() {
        // When industry_label is null, this returns a new empty ArrayList on each call, so items
        // added to it are not kept. Once the field is set, the stored list itself is returned and
        // edits to it persist.
        return industry_label != null ? industry_label : new ArrayList<>();
    }

    public String getMerchant_id() {
        // May return null, unlike the other String getters here.
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name != null ? merchant_name : "";
    }

    public List<DiscoverySearchBean> getMicro_article_list() {
        return micro_article_list;
    }

    public String getOccupation() {
        return occupation != null ? occupation : "";
    }

    public String getPeople_message() {
        // Returns fixed placeholder text in place of the message whenever StringUtils.isEmpty
        // reports it empty; otherwise returns the stored text as is.
        return StringUtils.isEmpty(people_message) ? "暂无" : people_message;
    }

    public List<DiscoverySearchBean> getProject_list() {
        // Returns the stored list, so callers must handle null when the response omitted
        // project_list; the same holds for every DiscoverySearchBean list getter.
        return project_list;
    }

    public String getReal_name() {
        return real_name != null ? real_name : "";
    }

    public List<DiscoverySearchBean> getRecruitment_list() {
        return recruitment_list;
    }

    public List<DiscoverySearchBean> getResume_list() {
        return resume_list;
    }

    public int getScore() {
        return score;
    }

    public List<DiscoverySearchBean> getShort_video_list() {
        return short_video_list;
    }

    public int getSupport_count() {
        return support_count;
    }

    public int getTheme_count() {
        return theme_count;
    }

    public List<TopicTypeBean> getTheme_type_list() {
        // Returns null if theme_type_list was never set.
        return theme_type_list;
    }

    public int getTotal_score() {
        return total_score;
    }

    public String getUser_name() {
        return user_name != null ? user_name : "";
    }

    public int getVip_state() {
        return vip_state;
    }

    public List<DiscoverySearchBean> getWant_buy_list() {
        return want_buy_list;
    }

    public String getWords() {
        return words != null ? words : "";
    }

    /**
     * isIs_audit and is_audit both read the same is_audit field and always agree.
     */
    public boolean isIs_audit() {
        return is_audit;
    }

    public boolean isIs_experts() {
        return is_experts;
    }

    public boolean isIs_merchant() {
        return is_merchant;
    }

    public boolean isIs_salesman() {
        return is_salesman;
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    /**
     * True unless is_public arrived as false or setOpen(false) was called.
     */
    public boolean isOpen() {
        return open;
    }

    public boolean is_audit() {
        return is_audit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCollege_list(List<DiscoverySearchBean> college_list) {
        this.college_list = college_list;
    }

    public void setConsult_list(List<DiscoverySearchBean> consult_list) {
        this.consult_list = consult_list;
    }

    public void setDemand_list(List<DiscoverySearchBean> demand_list) {
        this.demand_list = demand_list;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setFriend_ship(String friend_ship) {
        this.friend_ship = friend_ship;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Passing null here makes getIndustry_label fall back to a fresh empty list.
     */
    public void setIndustry_label(List<String> industry_label) {
        this.industry_label = industry_label;
    }

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }

    public void setIs_experts(boolean is_experts) {
        this.is_experts = is_experts;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setIs_salesman(boolean is_salesman) {
        this.is_salesman = is_salesman;
    }

    public void setIs_specialist(boolean is_specialist) {
        this.is_specialist = is_specialist;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMicro_article_list(List<DiscoverySearchBean> micro_article_list) {
        this.micro_article_list = micro_article_list;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * Overrides the default of true; this is the only setter for the is_public value.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setProject_list(List<DiscoverySearchBean> project_list) {
        this.project_list = project_list;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRecruitment_list(List<DiscoverySearchBean> recruitment_list) {
        this.recruitment_list = recruitment_list;
    }

    public void setResume_list(List<DiscoverySearchBean> resume_list) {
        this.resume_list = resume_list;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShort_video_list(List<DiscoverySearchBean> short_video_list) {
        this.short_video_list = short_video_list;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setTheme_count(int theme_count) {
        this.theme_count = theme_count;
    }

    public void setTheme_type_list(List<TopicTypeBean> theme_type_list) {
        this.theme_type_list = theme_type_list;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public void setWant_buy_list(List<DiscoverySearchBean> want_buy_list) {
        this.want_buy_list = want_buy_list;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
