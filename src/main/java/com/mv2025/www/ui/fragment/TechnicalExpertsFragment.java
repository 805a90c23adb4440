/*
 * Shows a page tracked with Umeng analytics holding a vertical RecyclerView backed by a
 * BrandAdapter. createView inflates and binds the layout and then initViews configures the list.
 * onResume and onPause report page start and end, and onDestroyView detaches the presenter and
 * releases the bindings.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.BrandAdapter;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TechnicalExpertsFragment extends BaseFragment {


	@BindView(R.id.recycle_view)
	RecyclerView recycle_view;


	private View rootView;
	private Unbinder unbinder;


	private void initViews() {

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycle_view.setLayoutManager(linearLayoutManager);
		// Replaces the list's layout params so it spans the full width and takes the height of its
		// content.
		recycle_view.setLayoutParams(
			new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		);


		// The adapter starts from an empty list.
		ArrayList<String> list = new ArrayList<>();
		BrandAdapter quoteAdapter = new BrandAdapter(activity, list);
		recycle_view.setAdapter(quoteAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the same page name as onPageEnd in onPause, so the two calls pair up as one page
		// visit.
		MobclickAgent.onPageStart("TechnicalExperts");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TechnicalExperts");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((CartPresenter) presenter).detachView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public BasePresenter createPresenter() {

		return newPresenter();
	}


	@Override
	protected View createView() {
		rootView = View.inflate(activity, R.layout.fragment_technical_experts, null);
		unbinder = ButterKnife.bind(this, rootView);
		initViews();
		return rootView;
	}

	public CartPresenter newPresenter() {
		presenter = new CartPresenter(this);
		return ((CartPresenter) presenter);
	}

}
