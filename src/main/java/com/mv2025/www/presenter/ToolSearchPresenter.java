/*
 * Builds, at construction, the tools array as models typed by keywords in each name, as the tool
 * list does, and filters them by search text. filterTools matches each name by case-insensitive
 * substring or by the start of its pinyin.
 */
package com.mv2025.www.presenter;

import android.text.TextUtils;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.LanguageManager;
import com.mv2025.www.model.SortModel;
import com.mv2025.www.ui.BaseView;
import com.mv2025.www.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具搜索的 Presenter
 *
 */
public class ToolSearchPresenter extends BasePresenter {

	private List<SortModel> toolList;

	public ToolSearchPresenter(BaseView view) {
		// 绑定View
		attachView(view);
		// 加载数据
		loadTools();
	}

	/* 设置工具列表内容 */
	private List<SortModel> buildToolList(String[] tools) {

		List<SortModel> listModel = new ArrayList<SortModel>();
		SortModel model = null;

        String language = LanguageManager.getDefaultLanguage();

        for (int i = 0; i < tools.length; i++) {
			model = new SortModel();
			model.setName(tools[i]);
			String type = "";
			// Categories follow the same first-match order; with any language other than zh only
			// the English keywords are tried.
			if (language.equals("zh")) {
				if (tools[i].contains("标定板")) {
					type = "标定板";
				} else if (tools[i].contains("尺")) {
					type = "测量尺";
				} else if (tools[i].contains("测试卡")) {
					type = "测试卡";
				} else if (tools[i].contains("计算器")) {
					type = "公式";
				} else {
					type = "模拟器";
				}
			} else {
				if (tools[i].contains("calibration target")) {
					type = "Calibration Target";
				} else if (tools[i].contains("gauge") || tools[i].contains("grid rule") || tools[i].contains("goniometer")) {
					type = "Measuring Rule";
				} else if (tools[i].contains("test card")) {
					type = "Test Card";
				} else if (tools[i].contains("vision calculator")) {
					type = "Formula";
				} else {
					type = "Simulator";
				}
			}

            model.setType(type);
            listModel.add(model);
		}

        return listModel;
	}

	private void loadTools() {
        toolList = buildToolList(App.getInstance().getResources().getStringArray(R.array.tools));
	}

	/**
	 * 根据输入框中的值来过滤数据
	 *
	 * @param filterStr
	 */
	public List<SortModel> filterTools(String filterStr) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		// Empty text returns the stored list itself, not a copy, so changes made by the caller
		// reach it.
		if (TextUtils.isEmpty(filterStr)) {
			mSortList = toolList;
		} else {
			mSortList.clear();
			for (SortModel sortModel : toolList) {
				String name = sortModel.getName();
				// A name matches if it contains the text ignoring case, e.g. "CARD" matches
				// "resolution test card", or if its pinyin from PinyinUtils starts with the text.
				if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || PinyinUtils.toPinyin(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
					mSortList.add(sortModel);
				}
			}
		}

		return mSortList;
	}

}
