/*
 * Hosts four tab pages as embedded activities. Each page is started once through a
 * LocalActivityManager, and its window's view is placed in a pager that can't be swiped, so only
 * the bottom radio buttons change pages. checkChange maps the checked button to a page and pauses
 * or resumes home. The host's lifecycle calls are forwarded to the manager so the embedded
 * activities follow it. A launch intent that carries a push type opens that target's page at once.
 */
package com.mv2025.www.ui.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the four bottom tabs (home, discovery, tools, mine) show their pages, which are
 * activities hosted here through a LocalActivityManager, in a pager that the user can't swipe.
 * The centre release button opens the release menu.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.container)
    ScrollableViewPager container;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_discover)
    RadioButton rbDiscover;
    @BindView(R.id.rb_tool)
    RadioButton rbTool;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;
    @BindView(R.id.iv_release)
    ImageView iv_release;
    @BindView(R.id.iv_unread)
    ImageView iv_unread;

    /**
     * Set in onCreate and cleared in onDestroy only if it still points here. That way a newer
     * MainActivity isn't unset by an older one's teardown.
     */
    private static MainActivity instance;
    private LocalActivityManager pageManager;
    private final List<View> pages = new ArrayList<>();

    public static MainActivity getInstance() {
        return instance;
    }

    public RadioButton getRbHome() {
        return rbHome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // The manager must receive dispatchCreate with the saved state before any page is started.
        pageManager = new LocalActivityManager(this, true);
        pageManager.dispatchCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The binding gives rb_mine no listener; the mine tab switches pages like the others.
        rbMine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                checkChange(button, isChecked);
            }
        });
        Class<?>[] pageClasses = {HomeActivity.class, DiscoveryActivity.class, ToolActivity.class, MineRootActivity.class};
        for (Class<?> pageClass : pageClasses) {
            // Pages are keyed by class simple name. checkChange looks up the home page with the
            // same key, so the two must stay in step.
            pages.add(pageManager.startActivity(pageClass.getSimpleName(), new Intent(this, pageClass)).getDecorView());
        }
        container.setScrollable(false);
        // A limit equal to the page count keeps all four pages attached. The pager then never
        // tears down and rebuilds the embedded windows when switching.
        container.setOffscreenPageLimit(pages.size());
        container.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                View page = pages.get(position);
                // A page view can still sit in an earlier parent. addView throws
                // IllegalStateException for a view that already has one, so the page is detached
                // first.
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        // Home is selected at start, before any push target opens over it.
        rbHome.setChecked(true);
        if (getIntent().getStringExtra("type") != null) {
            openPushTarget(getIntent().getExtras());
        }
    }

    /**
     * After a cold start from a notification, the splash hands on the receiver's launchBundle
     * ("type" and, under one key, the id): opens its page above this one, as MiPushReceiver does
     * when the app runs.
     */
    private void openPushTarget(Bundle push) {
        // The type is a decimal string, and it indexes both tables below. The tables are parallel:
        // position n in targets names the page, and position n in idKeys names the extra that page
        // takes, or null for none.
        int type = Integer.parseInt(push.getString("type"));
        Class<?>[] targets = {MineMessageActivity.class, AuditCorrectionActivity.class, AuditProductActivity.class,
                AuditBrandActivity.class, MineMessageActivity.class, ConsultDetailActivity.class, WantBuyDetailActivity.class,
                CaseDetailActivity.class, NeedDetailActivity.class, ArticleDetailActivity.class, PrivateLetterDetailActivity.class,
                CollegeDetailActivity.class, ResumeDetailActivity.class, RecruitmentDetailActivity.class, VideoDetailActivity.class,
                PeriodicalDetailActivity.class, WebViewActivity.class, WebViewActivity.class};
        String[] idKeys = {null, null, null, null, null, "question_id", "question_id", "case_id", "need_id", "article_id",
                "user_id", "college_id", "resume_id", "recruitment_id", "video_id", "periodical_id", null, null};
        // Types past the end of the tables open nothing.
        if (type >= targets.length) {
            return;
        }
        Intent intent = new Intent(this, targets[type]);
        if (idKeys[type] != null) {
            // Types 5, 6 and 10 read the id from a bundle key of the same name; every other type
            // reads it from "event_id". For example, type 7 opens CaseDetailActivity with case_id
            // set to the bundle's event_id, while type 5 copies question_id as it is.
            intent.putExtra(idKeys[type], push.getString(type == 5 || type == 6 || type == 10 ? idKeys[type] : "event_id"));
        }
        // Types 5 and 6 also pass a "type" extra, taken from consult_type and want_buy_type
        // respectively.
        if (type == 5 || type == 6) {
            intent.putExtra("type", push.getString(type == 5 ? "consult_type" : "want_buy_type"));
        } else if (type == 9) {
            intent.putExtra("article_type_id", push.getString("article_type_id"));
        } else if (type == 10) {
            intent.putExtra("user_name", push.getString("user_name"));
        } else if (type == 16) {
            intent.putExtra("url", push.getString("merchant_monthly_url"));
        } else if (type == 17) {
            // Type 17 adds the merchant id only when the saved user has one. It always passes the
            // vip type and a fixed page address.
            if (!StringUtils.isEmpty(App.getInstance().getSessionManager().getUser().getMerchant_id())) {
                intent.putExtra("merchant_id", App.getInstance().getSessionManager().getUser().getMerchant_id());
            }
            intent.putExtra("type", "vip");
            intent.putExtra("url", "https://www.vip-portal.example/index/merchantVip/merchantVip");
        }
        startActivity(intent);
    }

    public void checkChange(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        // Any button other than home, discover and tool maps to page 3. The unchecked half of a
        // switch returns early above, so only the newly checked button acts.
        int page = button == rbHome ? 0 : button == rbDiscover ? 1 : button == rbTool ? 2 : 3;
        container.setCurrentItem(page, false);
        // Home's page is driven by this host: it pauses while another tab shows.
        HomeActivity home = (HomeActivity) pageManager.getActivity(HomeActivity.class.getSimpleName());
        // Home resumes only when page 0 is shown and pauses for every other page. A null home,
        // before that page was started, is skipped.
        if (home != null && page == 0) {
            home.resumePage();
        } else if (home != null) {
            home.pausePage();
        }
    }

    /**
     * Opens the release route whatever view was clicked.
     */
    public void onClick(View view) {
        Router.build("mv2025://release").navigate(App.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the embedded pages whether this pause is part of the host finishing.
        pageManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        pageManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageManager.dispatchDestroy(isFinishing());
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The presenter is assigned here as well as returned, so mPresenter is set as soon as this
     * runs. The cast holds because a CartPresenter was just assigned.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
