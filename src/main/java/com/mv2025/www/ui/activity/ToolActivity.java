package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.SortModel;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.ToolListPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tool tab page, hosted by MainActivity: the tools of R.array.tools under the types that
 * ToolListPresenter gives them, each type once, in the order it first appears. The search entry
 * opens the tool search, and a tap on a tool opens it as the search screen does.
 */
public class ToolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        findViewById(R.id.et_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts from the application context, not this activity.
                Router.build("mv2025://tool_search").navigate(App.getInstance());
            }
        });
        // The list is built once in onCreate and never reloaded.
        showTools(((ToolListPresenter) mPresenter).getToolList());
    }

    private void showTools(List<SortModel> tools) {
        // LinkedHashMap keeps types in first-seen order. Tools typed A, B, A become A:[1st, 3rd]
        // then B:[2nd].
        Map<String, List<SortModel>> groups = new LinkedHashMap<>();
        for (SortModel tool : tools) {
            // The first tool of a type creates its list. Later tools of that type append to it.
            if (!groups.containsKey(tool.getType())) {
                groups.put(tool.getType(), new ArrayList<SortModel>());
            }
            groups.get(tool.getType()).add(tool);
        }
        LinearLayout ll_tools = findViewById(R.id.ll_tools);
        // 12dp in pixels, for example 36px at a density of 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (Map.Entry<String, List<SortModel>> group : groups.entrySet()) {
            TextView typeView = new TextView(this);
            typeView.setText(group.getKey());
            typeView.setTextColor(getResources().getColor(R.color.theme_color));
            // Headers use half the padding below, so they sit closer to their first tool.
            typeView.setPadding(padding, padding, padding, padding / 2);
            ll_tools.addView(typeView);
            for (final SortModel tool : group.getValue()) {
                TextView toolView = new TextView(this);
                toolView.setText(tool.getName());
                toolView.setTextColor(getResources().getColor(R.color.text_default_color));
                // Tool rows get double left padding, which indents them under their header.
                toolView.setPadding(padding * 2, padding, padding, padding);
                toolView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the name is passed, so opening the tool depends on openToolByName
                        // matching that name.
                        ToolSearchActivity.openToolByName(ToolActivity.this, tool.getName());
                    }
                });
                ll_tools.addView(toolView);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ToolListPresenter(this);
    }
}
