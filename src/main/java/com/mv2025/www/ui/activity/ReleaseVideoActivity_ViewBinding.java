/*
 * Connects ReleaseVideoActivity's view fields, click routing and one drawable to an inflated
 * layout, and later disconnects them. The constructor finds each view by ID under the source root
 * and writes it into the matching activity field. Eleven views get a debouncing listener that
 * forwards to the activity's one onClick. Construction ends by loading a drawable through the
 * source view's context. unbind may run once: it clears the view fields, detaches all eleven
 * listeners and forgets the target.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind nulls it, and a later unbind uses that null to detect the
     * repeat call.
     */
    private ReleaseVideoActivity target;

    /**
     * One reference per click target, so unbind can detach every listener. Four of them (video
     * cover, add component, title back, title right) have no activity field, so these are their
     * only stored references.
     */
    private View viewVideoPlaceholder;
    private View viewExpand;
    private View viewSelectVideo;
    private View viewVideoCover;
    private View viewSelectCover;
    private View viewAddComponent;
    private View viewMerchant;
    private View viewPerson;
    private View viewCommit;
    private View viewTitleBack;
    private View viewTitleRight;

    /**
     * Any ID missing under source, or bound to a view of another class, throws here with the
     * quoted description. A broken layout therefore fails at bind time instead of producing null
     * fields later.
     */
    public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
        this.target = target;

        View view;
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        // Fetched once as a plain View and then cast, so the field and the listener share one
        // instance.
        view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
        target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
        viewExpand = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled, so a double tap on expand toggles once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners call this same onClick, which must branch on the clicked
                // view's ID.
                target.onClick(v);
            }
        });
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
        // The cast targets the player library's StandardGSYVideoPlayer class, so the layout must
        // declare that class or a subclass at this ID.
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.btn_select_video, "field 'btn_select_video' and method 'onClick'");
        target.btn_select_video = Utils.castView(view, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
        viewSelectVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_placeholder, "field 'iv_video_placeholder' and method 'onClick'");
        target.iv_video_placeholder = Utils.castView(view, R.id.iv_video_placeholder, "field 'iv_video_placeholder'", ImageView.class);
        viewVideoPlaceholder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.btn_select_cover, "field 'btn_select_cover' and method 'onClick'");
        target.btn_select_cover = Utils.castView(view, R.id.btn_select_cover, "field 'btn_select_cover'", Button.class);
        viewSelectCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
        target.tv_video_cover = Utils.findRequiredViewAsType(source, R.id.tv_video_cover, "field 'tv_video_cover'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
        target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);


        target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
        // The field name and the ID differ: recyclerView_component is filled from rc_component.
        // Renaming either one means editing this lookup.
        target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);

        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
        target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
        target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);

        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onClick'");
        target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
        viewMerchant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
        target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
        viewPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The next four lookups register clicks only and store nothing on the activity.
        view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_component, "method 'onClick'");
        viewAddComponent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video_cover, "method 'onClick'");
        viewVideoCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The context comes from the layout root. ContextCompat resolves the drawable against that
        // context's resources and theme in the same way across API levels.
        Context context = source.getContext();
        target.location = ContextCompat.getDrawable(context, R.mipmap.loacation_big);
    }

    @Override
    public void unbind() {
        ReleaseVideoActivity target = this.target;
        // A null target means unbind already ran, so the second call throws rather than touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field leaves the activity with no references into the discarded
        // layout.
        target.container = null;
        target.tv_label = null;
        target.rl_expand = null;
        target.iv_arrow = null;
        target.et_theme = null;
        target.player = null;
        target.btn_select_video = null;
        target.iv_video_placeholder = null;
        target.btn_select_cover = null;
        target.iv_video_cover = null;
        target.tv_video_cover = null;
        target.commit = null;
        target.rl_blur = null;
        target.rl_commit = null;
        target.tv_add_component = null;

        target.recyclerView_component = null;

        target.title_right = null;
        target.tv_component_count = null;
        target.rl_components = null;
        target.rl_relate = null;

        target.ll_type = null;
        target.tv_merchant = null;
        target.tv_person = null;

        // Each listener captures the activity. Detaching the listeners before dropping the view
        // references stops a surviving view from invoking onClick on an unbound activity.
        viewExpand.setOnClickListener(null);
        viewExpand = null;
        viewSelectVideo.setOnClickListener(null);
        viewSelectVideo = null;
        viewVideoPlaceholder.setOnClickListener(null);
        viewVideoPlaceholder = null;
        viewSelectCover.setOnClickListener(null);
        viewSelectCover = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewMerchant.setOnClickListener(null);
        viewMerchant = null;
        viewPerson.setOnClickListener(null);
        viewPerson = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewAddComponent.setOnClickListener(null);
        viewAddComponent = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewVideoCover.setOnClickListener(null);
        viewVideoCover = null;
    }
}
