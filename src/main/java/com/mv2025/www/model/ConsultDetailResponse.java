/*
 * Gathers the data for one consultation: the asker, location, product and merchant links,
 * participant list, counters, status flags and share data. Getters for displayed text apply
 * fallbacks through StringUtils.isEmpty. They return the placeholder 暂无 for address and
 * people_message, "man" for gender, and an empty string for best answer id, content, create,
 * current and over times, evaluate content, name, newest replier id and theme. All other getters
 * hand back stored values untouched. Three fields carry initial values: is_audit true,
 * refund_status -1 and evaluate_score 0.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ConsultDetailResponse {
    private String address;
    private int adopt_count;
    private List<ParticipantBean> answer_people_list;
    private String avatar;
    private String best_answer_people_id;
    private int check_count;
    private int collect_count;
    private String complain_content;
    private String content;
    private float cost_score;
    private String create_time;
    private String current_time;
    private String evaluate_content;
    private String gender;
    private boolean is_adopted;
    private boolean is_answer;
    private boolean is_check;
    private boolean is_close;
    private boolean is_collect;
    private boolean is_complain;
    private boolean is_evaluate;
    private boolean is_merchant;
    private boolean is_share;
    private boolean is_specialist;
    private String merchant_id;
    private String merchant_name;
    private String module_name;
    private String module_type;
    private String name;
    private String new_reply_people_id;
    private String other_people_id;
    private String other_people_name;
    private String over_time;
    private int people_count;
    private String people_message;
    private String product_id;
    private String product_model;
    private String question_id;
    private String share_content;
    private int share_count;
    private String share_image;
    private String share_title;
    private String share_url;
    private String theme;
    private String user_id;
    /**
     * Starts true, so an object whose audit flag is never set reports itself as audited; every
     * other boolean here starts false.
     */
    private boolean is_audit = true;
    /**
     * Initialised to -1 rather than the int default 0, so a fresh object reports -1 from
     * getRefund_status until a real status is set.
     */
    private int refund_status = -1;
    /**
     * Explicitly set to 0.0f, which equals the float default; getEvaluate_score returns it until a
     * score is stored.
     */
    private float evaluate_score = 0.0f;

    public String getAddress() {
        // Falls back to the placeholder 暂无 rather than an empty string, so an empty address still
        // yields visible text; ConsultInfo uses the same placeholder for its address.
        return StringUtils.isEmpty(this.address) ? "暂无" : this.address;
    }

    public int getAdopt_count() {
        return this.adopt_count;
    }

    public List<ParticipantBean> getAnswer_people_list() {
        // Returns the stored participant list reference with no null guard; callers see null until
        // setAnswer_people_list runs, and their edits affect this object.
        return this.answer_people_list;
    }

    public String getAvatar() {
        // avatar gets no fallback here, unlike ConsultAnswerBean.getAvatar, so a missing value
        // reaches the caller as stored.
        return this.avatar;
    }

    public String getBest_answer_people_id() {
        return StringUtils.isEmpty(this.best_answer_people_id) ? "" : this.best_answer_people_id;
    }

    public int getCheck_count() {
        return this.check_count;
    }

    public int getCollect_count() {
        return this.collect_count;
    }

    public String getComplain_content() {
        return this.complain_content;
    }

    public String getContent() {
        return StringUtils.isEmpty(this.content) ? "" : this.content;
    }

    public float getCost_score() {
        // cost_score is a float, so fractional scores survive the round trip through the setter
        // and getter.
        return this.cost_score;
    }

    public String getCreate_time() {
        return StringUtils.isEmpty(this.create_time) ? "" : this.create_time;
    }

    public String getCurrent_time() {
        return StringUtils.isEmpty(this.current_time) ? "" : this.current_time;
    }

    public String getEvaluate_content() {
        return StringUtils.isEmpty(this.evaluate_content) ? "" : this.evaluate_content;
    }

    public float getEvaluate_score() {
        return this.evaluate_score;
    }

    public String getGender() {
        // Falls back to "man" as ConsultAnswerBean does, so both classes give the same gender
        // reading for the same empty input.
        return StringUtils.isEmpty(this.gender) ? "man" : this.gender;
    }

    /**
     * merchant_id, merchant_name and is_merchant are returned raw; each is filled by its own
     * setter, and none is derived from another.
     */
    public String getMerchant_id() {
        return this.merchant_id;
    }

    public String getMerchant_name() {
        return this.merchant_name;
    }

    public String getModule_name() {
        return this.module_name;
    }

    public String getModule_type() {
        return this.module_type;
    }

    public String getName() {
        return StringUtils.isEmpty(this.name) ? "" : this.name;
    }

    public String getNew_reply_people_id() {
        // Like best_answer_people_id, the newest replier id reads as an empty string instead of
        // the stored empty value.
        return StringUtils.isEmpty(this.new_reply_people_id) ? "" : this.new_reply_people_id;
    }

    public String getOther_people_id() {
        // other_people_id and other_people_name have no fallback and are not tied to each other;
        // setting one leaves the other as it was.
        return this.other_people_id;
    }

    public String getOther_people_name() {
        return this.other_people_name;
    }

    public String getOver_time() {
        return StringUtils.isEmpty(this.over_time) ? "" : this.over_time;
    }

    public int getPeople_count() {
        return this.people_count;
    }

    public String getPeople_message() {
        // Uses the 暂无 placeholder, the only field besides address to do so; every other text
        // fallback here is an empty string or "man".
        return StringUtils.isEmpty(this.people_message) ? "暂无" : this.people_message;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public String getProduct_model() {
        return this.product_model;
    }

    public String getQuestion_id() {
        return this.question_id;
    }

    public int getRefund_status() {
        // Boxes the int and passes it to StringUtils.isEmpty; when that reports empty the getter
        // returns -1, otherwise the stored status. With the initial -1, the result is -1 either
        // way until a setter changes it.
        return StringUtils.isEmpty(Integer.valueOf(this.refund_status)) ? -1 : this.refund_status;
    }

    public String getShare_content() {
        return this.share_content;
    }

    public int getShare_count() {
        return this.share_count;
    }

    public String getShare_image() {
        return this.share_image;
    }

    public String getShare_title() {
        return this.share_title;
    }

    public String getShare_url() {
        return this.share_url;
    }

    public String getTheme() {
        return StringUtils.isEmpty(this.theme) ? "" : this.theme;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public boolean isIs_adopted() {
        // The status flags are independent primitive booleans; nothing here keeps them consistent,
        // so callers can set is_close and is_adopted in any combination.
        return this.is_adopted;
    }

    public boolean isIs_answer() {
        return this.is_answer;
    }

    public boolean isIs_audit() {
        // Reads the field initialised to true, so this returns true for a fresh object and false
        // only after setIs_audit(false).
        return this.is_audit;
    }

    public boolean isIs_check() {
        return this.is_check;
    }

    public boolean isIs_close() {
        return this.is_close;
    }

    public boolean isIs_collect() {
        return this.is_collect;
    }

    public boolean isIs_complain() {
        return this.is_complain;
    }

    public boolean isIs_evaluate() {
        return this.is_evaluate;
    }

    public boolean isIs_merchant() {
        return this.is_merchant;
    }

    public boolean isIs_share() {
        return this.is_share;
    }

    public boolean isIs_specialist() {
        return this.is_specialist;
    }

    public void setAddress(String address) {
        // Setters store values as given with no trimming or validation; fallbacks apply only on
        // the way out through the getters, so the raw stored value is kept.
        this.address = address;
    }

    public void setAdopt_count(int adopt_count) {
        this.adopt_count = adopt_count;
    }

    public void setAnswer_people_list(List<ParticipantBean> answer_people_list) {
        this.answer_people_list = answer_people_list;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBest_answer_people_id(String best_answer_people_id) {
        this.best_answer_people_id = best_answer_people_id;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setComplain_content(String complain_content) {
        this.complain_content = complain_content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCost_score(float cost_score) {
        this.cost_score = cost_score;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public void setEvaluate_score(float evaluate_score) {
        // Overwrites the 0.0f initial score; no range is enforced.
        this.evaluate_score = evaluate_score;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_adopted(boolean is_adopted) {
        this.is_adopted = is_adopted;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_complain(boolean is_complain) {
        this.is_complain = is_complain;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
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

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_reply_people_id(String new_reply_people_id) {
        this.new_reply_people_id = new_reply_people_id;
    }

    public void setOther_people_id(String other_people_id) {
        this.other_people_id = other_people_id;
    }

    public void setOther_people_name(String other_people_name) {
        this.other_people_name = other_people_name;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setRefund_status(int refund_status) {
        // Any int is accepted, including -1, which matches the initial value and cannot afterwards
        // be told apart from it.
        this.refund_status = refund_status;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
