/*
 * Lists the people who answered a question and lets the user pick one, returning the choice by
 * posting an event and closing. onCreate reads the question id, the preselected person and a type
 * from the intent, then requests the list, choosing one of two endpoints by type. The
 * "PARTICIPANT_LIST" reply marks the preselected person and installs the adapter. A tap marks only
 * that row as selected, posts a ConsultWantBuyPaticipantEvent carrying its people_id on the
 * default EventBus, and finishes the screen.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ParticipantAdapter;
import com.mv2025.www.api.ConsultApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultWantBuyParticipantListResponse;
import com.mv2025.www.model.ConsultWantBuyPaticipantEvent;
import com.mv2025.www.model.ParticipantBean;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConsultWantBuyParticipantActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    private ParticipantAdapter adapter;

    private String questionId;
    /**
     * people_id of the currently chosen participant, used to pre-mark that row; may be null or
     * empty, in which case no marks are changed.
     */
    private String selectedPeopleId;

    /**
     * Filled by the list reply and handed to the adapter, so selection flags set on its items show
     * in the rows after notifyDataSetChanged.
     */
    private List<ParticipantBean> participants;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_want_buy_participant);
        ButterKnife.bind(this);
        questionId = getIntent().getStringExtra("question_id");
        selectedPeopleId = getIntent().getStringExtra("people_id");
        type = getIntent().getStringExtra("type");
        initView();
        loadParticipants();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    private void initView() {
        BackButtonListener();
        setTitle("参与人");
        recycle_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
    }

    private void loadParticipants() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("question_id", questionId);
        // "want_buy" selects the session answer-people endpoint and any other type the plain one;
        // both replies arrive under the same "PARTICIPANT_LIST" tag.
        if (type.equals("want_buy")) {
            ((CartPresenter) mPresenter).requestData(ConsultApi.sessionAnswerPeopleMessage(params), "PARTICIPANT_LIST");
        } else {
            ((CartPresenter) mPresenter).requestData(ConsultApi.answerPeopleMessage(params), "PARTICIPANT_LIST");
        }
    }

    @Override
    public void onDataSuccess(String flag, Object obj) {
        super.onDataSuccess(flag, obj);
        BaseResponse<Object> result = (BaseResponse<Object>) obj;
        switch (flag) {
            case "PARTICIPANT_LIST":
                participants = ((ConsultWantBuyParticipantListResponse) result.getData()).getAnswer_people_list();
                // With a preselected id, each row whose people_id equals it is marked selected and
                // every other row cleared; with no id, the flags stay as the server sent them.
                if(selectedPeopleId!=null&&!selectedPeopleId.equals("")){
                    for(int i = 0;i<participants.size();i++){
                        if(participants.get(i).getPeople_id()!=null&&participants.get(i).getPeople_id().equals(selectedPeopleId)){
                            participants.get(i).setSelect(true);
                        }else{
                            participants.get(i).setSelect(false);
                        }
                    }
                }
                adapter = new ParticipantAdapter(this, participants);
                recycle_view.setAdapter(adapter);
                adapter.setListener(new ParticipantAdapter.OnParticipantClickListener() {
                    @Override
                    public void onParticipantClick(int position) {
                        // Single choice: e.g. tapping position 2 of 4 rows sets row 2 and clears
                        // rows 0, 1 and 3.
                        for(int i =0;i<participants.size();i++){
                            if(i==position){
                                participants.get(i).setSelect(true);
                            }else{
                                participants.get(i).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The screen finishes right after posting, so the caller learns the choice
                        // only through this event.
                        EventBus.getDefault().post(new ConsultWantBuyPaticipantEvent(participants.get(position).getPeople_id()));
                        finish();
                    }
                });
                break;
        }
    }
}
