/*
 * Lets the user give score to one friend. On open it shows the score balance and requests the
 * friend list, and the list response builds an adapter whose rows act as a single choice. The
 * commit button reads the checked friend and the typed amount, rejects a missing friend or a
 * non-positive amount with a toast, and sends the transfer with tag GIVE. Success shows a tip and
 * closes.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.adapter.GiveFollowAdapter;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.GiveFollowBean;
import com.mv2025.www.model.GiveFollowListResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转赠好友: picks one of the friends the server lists and gives them an amount of score.
 */
public class ScoreGiveActivity extends BaseActivity {

    /**
     * Null until the FRIEND_LIST response arrives; the check flags on its items are the only
     * record of which friend is selected.
     */
    private List<GiveFollowBean> friends;
    private GiveFollowAdapter adapter;
    private RecyclerView recycle_view;
    private EditText et_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_give);
        setTitle("转增好友");
        BackButtonListener();
        recycle_view = findViewById(R.id.recycle_view);
        et_score = findViewById(R.id.et_score);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.tv_score)).setText("可转赠积分：" + App.getInstance().getSessionManager().getUser().getScore());
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                give();
            }
        });
        // Until this FRIEND_LIST response arrives, give() finds no friend and asks the user to
        // choose one.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestDataQuietly(UserApi.transferFriendList(params), "FRIEND_LIST", "");
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    private void give() {
        String phone = null;
        // Keeps the phone of the checked friend; the row listener keeps at most one checked, and
        // if several were checked the last one would win.
        for (int i = 0; friends != null && i < friends.size(); i++) {
            if (friends.get(i).isCheck()) {
                phone = friends.get(i).getPhone();
            }
        }
        String score = et_score.getText().toString().trim();
        if (phone == null) {
            Toast.makeText(this, "请选择好友", Toast.LENGTH_SHORT).show();
            return;
        }
        int amount;
        // Empty, non-numeric or int-overflowing text becomes 0, so one check below covers every
        // bad input: abc or 99999999999 give 0 and -5 gives -5, and all are rejected, while 30
        // passes.
        try {
            amount = score.isEmpty() ? 0 : Integer.parseInt(score);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            Toast.makeText(this, "请输入转赠积分", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("phone", phone);
        // The trimmed text is sent, not the parsed number, so 030 goes out as typed.
        params.put("score", score);
        ((CartPresenter) mPresenter).requestData(UserApi.transferScore(params), "GIVE");
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        switch (tag) {
            case "FRIEND_LIST":
                // The cast assumes the FRIEND_LIST response data is a GiveFollowListResponse.
                friends = ((GiveFollowListResponse) response.getData()).getFollow_list();
                adapter = new GiveFollowAdapter(this, friends);
                // One friend at a time: checking a row unchecks the others.
                adapter.setListener(new GiveFollowAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        for (int i = 0; i < friends.size(); i++) {
                            friends.get(i).setCheck(i == position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                recycle_view.setAdapter(adapter);
                break;
            case "GIVE":
                mPresenter.showSuccessTip("转赠成功");
                finish();
                break;
        }
    }
}
