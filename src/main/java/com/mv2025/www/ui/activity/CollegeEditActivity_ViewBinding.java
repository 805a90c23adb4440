/*
 * Connects CollegeEditActivity to its layout. The constructor looks up each required view under
 * the source root by id, type-checks it, assigns it to the activity and hooks eleven views to the
 * activity's single onClick(View) handler through debouncing listeners. Five of those clickable
 * views (ll_add_component, title_back, rl_title_right, ll_editor and rl_editor) are wired for
 * clicks only and get no activity field. It finally loads one location drawable from the source
 * view's Context. unbind() clears the activity's view fields, detaches every listener and releases
 * the activity; calling it twice throws.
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
import com.mv2025.www.view.SampleCoverVideo;

import jp.wasabeef.richeditor.RichEditor;

/**
 * target is non-null from construction until unbind(), which uses its null state to reject a
 * repeat call.
 */
public class CollegeEditActivity_ViewBinding implements Unbinder {
    private CollegeEditActivity target;

    /**
     * One saved reference per clickable view; unbind() needs them because it nulls the activity's
     * fields first, and five of these views have no activity field.
     */
    private View viewTvMerchant;
    private View viewTvPerson;
    private View viewRlExpand;
    private View viewLlEditor;
    private View viewBtnSelectVideo;
    private View viewIvVideoPlaceholder;
    private View viewLlAddComponent;
    private View viewCommit;
    private View viewTitleBack;
    private View viewRlTitleRight;
    private View viewRlEditor;

    /**
     * Any id missing from the layout, or bound to a view of the wrong class, makes
     * findRequiredView or castView throw IllegalStateException with the quoted description, so the
     * activity cannot proceed with an unbound field.
     */
    public CollegeEditActivity_ViewBinding(final CollegeEditActivity target, View source) {
        this.target = target;

        View view;
        // Fields without a click handler are looked up and cast in one step.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        // tv_merchant and tv_person both send their clicks to the same onClick, so the activity
        // must separate them by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onClick'");
        target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
        viewTvMerchant = view;
        // The debouncing listener ignores a tap that lands while another bound click is still
        // being processed, which stops a double tap on a control such as commit from running its
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
        target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
        viewTvPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
        target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
        viewRlExpand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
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
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
        target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
        target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
        // The field name and the id differ here: recyclerView_component is bound to
        // R.id.rc_component, so renaming either side means changing this line too.
        target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);
        target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
        target.et_download_address = Utils.findRequiredViewAsType(source, R.id.et_download_address, "field 'et_download_address'", EditText.class);
        // player must be a SampleCoverVideo in this layout, a different class from the player
        // bound on the detail screen.
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleCoverVideo.class);
        view = Utils.findRequiredView(source, R.id.btn_select_video, "field 'btn_select_video' and method 'onClick'");
        target.btn_select_video = Utils.castView(view, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
        viewBtnSelectVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_placeholder, "field 'iv_video_placeholder' and method 'onClick'");
        target.iv_video_placeholder = Utils.castView(view, R.id.iv_video_placeholder, "field 'iv_video_placeholder'", ImageView.class);
        viewIvVideoPlaceholder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views take clicks only; the saved reference is the one handle unbind()
        // has for removing each listener.
        view = Utils.findRequiredView(source, R.id.ll_add_component, "method 'onClick'");
        viewLlAddComponent = view;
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
        view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
        viewRlTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_editor, "method 'onClick'");
        viewLlEditor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_editor, "method 'onClick'");
        viewRlEditor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // ContextCompat.getDrawable loads the icon from the layout root's Context in a way that
        // works across API levels; unbind() does not clear this field.
        Context context = source.getContext();
        target.location = ContextCompat.getDrawable(context, R.mipmap.loacation_big);
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing fields makes a second unbind() fail with
        // IllegalStateException rather than run again.
        CollegeEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references to the 22 bound views lets the view tree be
        // collected; code in the activity that reads them after this sees null.
        target.container = null;
        target.ll_type = null;
        target.tv_merchant = null;
        target.tv_person = null;
        target.tv_label = null;
        target.rl_expand = null;
        target.iv_arrow = null;
        target.et_theme = null;
        target.editor = null;
        target.commit = null;
        target.rl_blur = null;
        target.rl_commit = null;
        target.title_right = null;
        target.tv_component_count = null;
        target.rl_components = null;
        target.tv_add_component = null;
        target.recyclerView_component = null;
        target.rl_relate = null;
        target.et_download_address = null;
        target.player = null;
        target.btn_select_video = null;
        target.iv_video_placeholder = null;

        // All eleven listeners are removed through the saved views, since each anonymous listener
        // holds the activity and would otherwise keep it reachable and able to receive onClick.
        viewTvMerchant.setOnClickListener(null);
        viewTvMerchant = null;
        viewTvPerson.setOnClickListener(null);
        viewTvPerson = null;
        viewRlExpand.setOnClickListener(null);
        viewRlExpand = null;
        viewBtnSelectVideo.setOnClickListener(null);
        viewBtnSelectVideo = null;
        viewIvVideoPlaceholder.setOnClickListener(null);
        viewIvVideoPlaceholder = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewLlEditor.setOnClickListener(null);
        viewLlEditor = null;
        viewRlEditor.setOnClickListener(null);
        viewRlEditor = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewLlAddComponent.setOnClickListener(null);
        viewLlAddComponent = null;
        viewRlTitleRight.setOnClickListener(null);
        viewRlTitleRight = null;
    }
}
