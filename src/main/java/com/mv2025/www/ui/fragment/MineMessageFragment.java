/*
 * Shows the user's notification messages in a paged swipe-menu list with pull-to-refresh.
 * createView binds the views, ties load-more to loadMoreMessages and refresh to loadFirstPage, and
 * then requests page one. The presenter answers through onDataSuccess, keyed by the type string
 * given with each request. "MESSAGE_LIST" replaces the list, resets paging, zeroes the stored
 * unread count and builds a new adapter whose taps route by message type. "LOAD_MORE" appends a
 * page, and "DELETE_MESSAGE" reloads from page one.
 */
package com.mv2025.www.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mv2025.www.R;
import com.mv2025.www.adapter.NotificationMessageAdapter;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MineMessageResponse;
import com.mv2025.www.model.NotificationMessageBean;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineMessageFragment extends BaseFragment implements SwipeItemClickListener {

  private View rootView;
  private Unbinder unbinder;

  @BindView(R.id.rl_no_data)
  RelativeLayout rl_no_data;
  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView recycler_view;
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout refresh_layout;

  /**
   * Next page number for load-more. It becomes 2 once page one arrives and goes up by one after
   * each appended page.
   */
  private int page;
  /**
   * Server-reported total, compared with messageList.size() to decide whether more pages exist.
   */
  private int totalSize;
  /**
   * Set from the first "MESSAGE_LIST" response and appended to by "LOAD_MORE". The adapter and
   * both click listeners index into this same list by position.
   */
  private List<NotificationMessageBean> messageList;
  private NotificationMessageAdapter adapter;

  private SwipeMenuCreator swipeMenuCreator;
  private SwipeMenuItemClickListener swipeMenuItemClickListener;

  /**
   * Runs after messageList has been assigned, showing the no-data layout only for an empty list.
   */
  private void updateEmptyView() {
    if (messageList.isEmpty()) {
      rl_no_data.setVisibility(View.VISIBLE);
    } else {
      rl_no_data.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // unbinder is only set in createView, so the check covers a fragment destroyed before its view
    // was built.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public BasePresenter createPresenter() {
    // initPresenter also stores the presenter in the inherited field that the casts below read.
    return initPresenter();
  }

  @Override
  public void onDataSuccess(String type, BaseResponse<Object> response) {
    super.onDataSuccess(type, response);
    switch (type) {
      case "MESSAGE_LIST"://刷新列表
        // Page one has just arrived, so the next load-more must ask for page 2.
        page = 2;
        // Loading the list counts as reading it, so the stored unread count is set to 0.
        PreferenceHelper.putPreference(activity, "UNREAD_NOTIFY_COUNT", 0);//设置未读消息为0
        MineMessageResponse result = (MineMessageResponse) response.getData();
        totalSize = result.getTotal_size();
        messageList = result.getMessage_list();
        refresh_layout.setRefreshing(false);
        // The calls pass (dataEmpty, hasMore). An empty list gives (true, false), a fully loaded
        // list (false, false), and a partial one (false, true). For example, total 25 with 10
        // received leaves load-more enabled.
        if (messageList.isEmpty()) {
          recycler_view.loadMoreFinish(true, false);
        } else {
          if (messageList.size() == totalSize) {
            recycler_view.loadMoreFinish(false, false);
          } else {
            recycler_view.loadMoreFinish(false, true);
          }
        }
        updateEmptyView();
        // A new adapter is built on every refresh because messageList is a new list object each
        // time, so both listeners are attached again as well.
        adapter = new NotificationMessageAdapter(activity, messageList);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new NotificationMessageAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            // System messages route by type_state, and every other message type opens the fans
            // page.
            if (messageList.get(position).getMessage_type().equals("system")) {
              //系统消息
              String router = "";
              // Only the cases that return early hand this bundle to Router. Cases that break
              // reach the plain navigate call below, which does not pass it.
              Bundle bundle = new Bundle();
              //按消息类型跳转到对应页面
              switch (messageList.get(position).getType_state()) {
                case "1":
                  router = "mv2025://real_name_authorize";
                  break;
                case "2":
                  // Cases 2, 3 and 6 open a management page with an int "position" extra (2 or 3)
                  // on top of the route.
                  bundle.putInt("position", 2);
                  router = "mv2025://product_manage";
                  Router.build(router).with(bundle).navigate(App.getInstance());
                  return;
                case "3":
                  bundle.putInt("position", 3);
                  router = "mv2025://brand_manage";
                  Router.build(router).with(bundle).navigate(App.getInstance());
                  return;
                case "4":
                  router = "mv2025://product_manage";
                  break;
                case "5":
                  router = "mv2025://brand_manage";
                  break;
                case "6":
                  bundle.putInt("position", 2);
                  router = "mv2025://brand_manage";
                  Router.build(router).with(bundle).navigate(App.getInstance());
                  return;
                case "7":
                  // Cases 7 and 8 write status 3 into the saved session user before opening the
                  // authorization page, so that page reads the updated status.
                  UserBean auditUser = App.getInstance().getSessionManager().getUser();
                  auditUser.setAudit_status(3);
                  App.getInstance().getSessionManager().saveUser(auditUser);
                  router = "mv2025://real_name_authorize";
                  break;
                case "8":
                  UserBean businessUser = App.getInstance().getSessionManager().getUser();
                  businessUser.setBusiness_status(3);
                  App.getInstance().getSessionManager().saveUser(businessUser);
                  router = "mv2025://business_authorize";
                  break;
                case "9":
                  // Cases 9 to 12 pass the message's event_id as "question_id", with "single" or
                  // "multi" as the type, to a want-buy or consult detail page.
                  bundle.putString("question_id", messageList.get(position).getEvent_id());
                  bundle.putString("type", "single");
                  router = "mv2025://want_buy_detail";
                  Router.build(router).with(bundle).navigate(App.getInstance());
                  return;
                case "10":
                  bundle.putString("question_id", messageList.get(position).getEvent_id());
                  bundle.putString("type", "multi");
                  router = "mv2025://want_buy_detail";
                  Router.build(router).with(bundle).navigate(App.getInstance());
                  return;
                case "11":
                  bundle.putString("question_id", messageList.get(position).getEvent_id());
                  bundle.putString("type", "single");
                  router = "mv2025://consult_detail";
                  Router.build(router).with(bundle).navigate(App.getInstance());
                  return;
                case "12":
                  bundle.putString("question_id", messageList.get(position).getEvent_id());
                  bundle.putString("type", "multi");
                  router = "mv2025://consult_detail";
                  Router.build(router).with(bundle).navigate(App.getInstance());
                  return;
                // An unknown type_state leaves router empty, and the check below then skips
                // navigation.
                default:
                  break;
              }
              if (!router.equals("")) {
                Router.build(router).navigate(App.getInstance());
              }
            } else {
              // Reached only for messages whose type is not "system".
              Router.build("mv2025://mine_fans").navigate(App.getInstance());
            }
          }
        });
        adapter.setOnItemLongClickListener(new NotificationMessageAdapter.OnItemLongClickListener() {
          @Override
          public void onItemLongClick(int position) {
            // A long press copies the message text to the clipboard and shows a success tip
            // through the presenter.
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", messageList.get(position).getMessage_content()));
            ((CartPresenter) presenter).showSuccessTip("内容复制成功");
          }
        });
        break;
      case "LOAD_MORE"://加载更多
        // page only advances on a successful response, so a failed load-more asks for the same
        // page again.
        page++;
        MineMessageResponse moreResponse = (MineMessageResponse) response.getData();
        // The page is appended to the list the adapter already holds, so notifyDataSetChanged is
        // enough. This relies on a "MESSAGE_LIST" response having set both messageList and adapter
        // first.
        messageList.addAll(moreResponse.getMessage_list());
        adapter.notifyDataSetChanged();
        // Only exact equality stops paging. For example, with a total of 25, pages of 10, 10 and 5
        // reach size 25 and disable load-more.
        if (messageList.size() == totalSize) {
          recycler_view.loadMoreFinish(false, false);
        } else {
          recycler_view.loadMoreFinish(false, true);
        }
        break;
      case "DELETE_MESSAGE"://删除消息成功
        // After a delete, page one is reloaded, which rebuilds the adapter and resets page to 2.
        loadFirstPage();
        break;
    }
  }

  public void loadFirstPage() {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    // Page one is sent as the string "1", while loadMoreMessages sends page as an int.
    map.put("page", "1");
    ((CartPresenter) presenter).requestDataQuietly(UserApi.showMessageList(map), "MESSAGE_LIST", "");
  }

  private void loadMoreMessages() {
    Map<String, Object> map = new HashMap<>();
    map.put("token", App.getInstance().getUserToken());
    map.put("page", page);
    ((CartPresenter) presenter).requestDataQuietly(UserApi.showMessageList(map), "LOAD_MORE", "");
  }

  @Override
  protected View createView() {
    // Views must be bound before the recycler is configured. The first request goes out last, once
    // both listeners are in place.
    rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_message, null, false);
    unbinder = ButterKnife.bind(this, rootView);
    recycler_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    recycler_view.setSwipeItemClickListener(this);
    recycler_view.setSwipeMenuCreator(swipeMenuCreator);
    recycler_view.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    // useDefaultLoadMore adds the library's load-more footer, which loadMoreFinish later updates.
    recycler_view.useDefaultLoadMore();
    recycler_view.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadMoreMessages();
      }
    });
    refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadFirstPage();
      }
    });
    loadFirstPage();
    return rootView;
  }

  public CartPresenter initPresenter() {
    // The same CartPresenter instance is returned and kept in the field, so the casts elsewhere
    // succeed.
    presenter = new CartPresenter(this);
    return (CartPresenter) presenter;
  }

  /**
   * Row taps are handled by the adapter's own listener set in onDataSuccess, and this callback
   * does nothing.
   */
  @Override
  public void onItemClick(View itemView, int position) {

  }
}
