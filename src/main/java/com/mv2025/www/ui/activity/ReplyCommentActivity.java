/*
 * Reads the comment passed in the "json" extra and shows its author, floor number, text and time.
 * A tap on rl_send posts the trimmed reply through the presenter under the tag "REPLY". The key
 * checks in onClick and onDataSuccess run in the same order over the same intent extras, so the
 * request chosen and the reload event posted afterward belong to the same target. onDataSuccess
 * closes the screen only for the "REPLY" tag.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.ArticleApi;
import com.mv2025.www.api.CollegeApi;
import com.mv2025.www.api.PeriodicalApi;
import com.mv2025.www.api.VideoApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ArticleReloadEvent;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.CollegeReloadEvent;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.PeriodicalReplyCommentEvent;
import com.mv2025.www.model.VideoReloadEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;
import com.mv2025.www.view.TipsToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 回复评论: shows the comment handed over as "json" and sends a reply to it (its discuss_id) on the
 * thing the caller names by its id extra: a need or case (project_id), a plan (plan_id), a micro
 * article (find_id), a college course (college_id), a short video (video_id) or a periodical
 * (periodical_id). On success the matching reload event makes the opening screen refresh.
 */
public class ReplyCommentActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_input)
    ScrollEditText et_input;
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;

    /**
     * Parsed in onCreate and read again in onClick; both assume the "json" extra produced a
     * CommentBean.
     */
    private CommentBean comment;

    /**
     * onClick casts mPresenter to CartPresenter, so this must keep returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new CartPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        BackButtonListener();
        setTitle("回复评论");
        comment = JsonUtils.parseObject(getIntent().getStringExtra("json"), CommentBean.class);
        ImageLoader2.with(iv_avatar).load(comment.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        user_name.setText(comment.getUser_name());
        // Floor label: an order of 3 shows as "3楼", and the hint below becomes "回复3楼".
        tv_order.setText(comment.getOrder() + "楼");
        tv_content.setText(comment.getReply_content());
        tv_time.setText(TimeUtils.formatTime(comment.getCreate_time(), comment.getCurrent_time()));
        et_input.setHint("回复" + comment.getOrder() + "楼");
    }

    /**
     * Only rl_send is bound to this handler, so view is not inspected.
     */
    @OnClick({R.id.rl_send})
    public void onClick(View view) {
        String content = et_input.getText().toString().trim();
        // Whitespace-only input trims to the empty string and is rejected with a tip before any
        // request is made.
        if (content.equals("")) {
            TipsToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read fresh from the intent on each tap; the first key found below decides the request.
        Bundle extras = getIntent().getExtras();
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("reply_content", content);
        map.put("discuss_id", comment.getDiscuss_id());
        // The first matching key wins: an intent with both project_id and plan_id sends only
        // application_id. Some ids are renamed for the server, project_id to application_id and
        // video_id to short_video_id. If no key matches, nothing is sent and the user gets no
        // feedback.
        if (extras.containsKey("project_id")) {
            map.put("application_id", extras.getString("project_id"));
            ((CartPresenter) mPresenter).requestData(ApplicationApi.discussApplication(map), "REPLY");
        } else if (extras.containsKey("plan_id")) {
            map.put("plan_id", extras.getString("plan_id"));
            ((CartPresenter) mPresenter).requestData(ApplicationApi.discussApplication(map), "REPLY");
        } else if (extras.containsKey("find_id")) {
            map.put("find_id", extras.getString("find_id"));
            // Sent as null when the caller gave no article_type_id; HashMap accepts the null
            // value.
            map.put("article_type_id", extras.getString("article_type_id"));
            ((CartPresenter) mPresenter).requestData(ArticleApi.loadDiscussList(map), "REPLY");
        } else if (extras.containsKey("college_id")) {
            map.put("college_id", extras.getString("college_id"));
            ((CartPresenter) mPresenter).requestData(CollegeApi.discussCollege(map), "REPLY");
        } else if (extras.containsKey("video_id")) {
            map.put("short_video_id", extras.getString("video_id"));
            ((CartPresenter) mPresenter).requestData(VideoApi.discussVideo(map), "REPLY");
        } else if (extras.containsKey("periodical_id")) {
            map.put("periodical_id", extras.getString("periodical_id"));
            ((CartPresenter) mPresenter).requestData(PeriodicalApi.discussPeriodical(map), "REPLY");
        }
    }

    @Override
    public void onDataSuccess(String tag, BaseResponse<Object> response) {
        // The base handling runs first for every tag; the rest applies only to the reply request.
        super.onDataSuccess(tag, response);
        if (!"REPLY".equals(tag)) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        // Same key order as onClick, so project and plan replies both post CaseNeedReloadEvent.
        if (extras.containsKey("project_id") || extras.containsKey("plan_id")) {
            EventBus.getDefault().post(new CaseNeedReloadEvent());
        } else if (extras.containsKey("find_id")) {
            String findId = extras.getString("find_id");
            // findId fills the first two constructor arguments.
            EventBus.getDefault().post(new ArticleReloadEvent(findId, findId, extras.getString("article_type_id")));
        } else if (extras.containsKey("college_id")) {
            EventBus.getDefault().post(new CollegeReloadEvent());
        } else if (extras.containsKey("video_id")) {
            EventBus.getDefault().post(new VideoReloadEvent());
        } else if (extras.containsKey("periodical_id")) {
            EventBus.getDefault().post(new PeriodicalReplyCommentEvent());
        }
        // The keyboard is hidden while et_input is still attached, then the screen closes.
        hideKeyboard(et_input);
        finish();
    }
}
