/*
 * Builds the tool list once, at construction, from the tools string array, giving each name a
 * category picked by keywords in the name. Chinese keywords are matched when the default language
 * is zh, English ones otherwise; getToolList returns the stored list.
 */
package com.mv2025.www.presenter;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.LanguageManager;
import com.mv2025.www.model.SortModel;
import com.mv2025.www.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具列表的 Presenter
 *
 */
public class ToolListPresenter extends BasePresenter {

    /* 存储 工具列表数据 */
    private List<SortModel> toolList;

	public ToolListPresenter(BaseView view) {
		// 绑定View， 进行初始化
		attachView(view);
        // 进行数据加载
        loadTools();
	}

	/* 设置工具列表内容 */
	private List<SortModel> buildToolList(String[] tools) {
		List<SortModel> toolModels = new ArrayList<SortModel>();
		SortModel toolModel = null;

        String language = LanguageManager.getDefaultLanguage();

        // An empty array gives an empty list.
        for (int i = 0; i < tools.length; i++) {
			toolModel = new SortModel();
			toolModel.setName(tools[i]);

            String type = "";
            // The checks run in order and the first match wins, so a name with both 标定板 and 尺 is
            // typed 标定板; names matching nothing count as 模拟器.
            if (language.equals("zh")) {
                if (tools[i].contains("标定板")) {
                    type = "标定板";
                }
                else if (tools[i].contains("尺")) {
                    type = "测量尺";
                }
                else if (tools[i].contains("测试卡")) {
                    type = "测试卡";
                }
                else if (tools[i].contains("计算器")) {
                    type = "公式";
                }
                else {
                    type = "模拟器";
                }

            } else {
                // English matching is case-sensitive: "Test card" misses "test card" and is typed
                // Simulator.
                if (tools[i].contains("calibration target")) {
                    type = "Calibration Target";
                }
                else if (tools[i].contains("gauge") || tools[i].contains("grid rule") || tools[i].contains("goniometer")) {
                    type = "Measuring Rule";
                }
                else if (tools[i].contains("test card")) {
                    type = "Test Card";
                }
                else if (tools[i].contains("vision calculator")) {
                    type = "Formula";
                }
                else {
                    type = "Simulator";
                }
            }

			toolModel.setType(type);
			toolModels.add(toolModel);
		}

        return toolModels;
	}

    /**
     * 加载工具的 模型数据
     */
	private void loadTools() {
        // Runs from the constructor, so the list reflects the language and resources in effect at
        // that moment.
        toolList = buildToolList(App.getInstance().getResources().getStringArray(R.array.tools));
    }

    public List<SortModel> getToolList() {
        return toolList;
    }

}
