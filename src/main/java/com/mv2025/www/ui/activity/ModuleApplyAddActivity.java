/*
 * Collects a name and a parameter text for a product module, keeps the commit button enabled only
 * while both are non-blank, and after a confirmation dialog sends them as ADD_MODULE. Intent
 * extras can prefill both fields and supply an id that is sent along with the request. On success
 * the screen finishes and shows page 2 of product management, reusing the running
 * ProductManageActivity if there is one or routing to it otherwise. A static instance lets other
 * screens reach this activity between onCreate and onDestroy.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.view.TipsToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加模块页面
 */

public class ModuleApplyAddActivity extends BaseActivity {
  @BindView(R.id.et_module_name) EditText et_module_name;
  @BindView(R.id.et_param) EditText et_param;
  @BindView(R.id.commit) TextView commit;

  private String moduleId,moduleName,moduleParam;
  /**
   * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
   * after destruction.
   */
  private static ModuleApplyAddActivity instance;

  public static ModuleApplyAddActivity getInstance() {
    return instance;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_module_apply_add);
    instance = this;
    ButterKnife.bind(this);
    // Each extra is null when the launching intent did not set it.
    moduleId = getIntent().getStringExtra("module_id");
    moduleName = getIntent().getStringExtra("module_name");
    moduleParam = getIntent().getStringExtra("module_param");
    initView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    instance = null;
  }

  private void initView() {
    BackButtonListener();
    setTitle(getResources().getString(R.string.apply_add_module));
    updateCommitState();
    // Prefill happens only when all three extras are present; if one is missing, both fields stay
    // empty.
    if(moduleId != null && moduleName != null && moduleParam != null){
      et_module_name.setText(moduleName);
      et_param.setText(moduleParam);
      // Moves each cursor to the end of its prefilled text.
      et_module_name.setSelection(moduleName.length());
      et_param.setSelection(moduleParam.length());
    }
    // Both watchers run updateCommitState again after every edit, so the button follows the fields
    // as the user types.
    et_module_name.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        updateCommitState();
      }
    });
    et_param.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        updateCommitState();
      }
    });
  }

  /**
   * Text is trimmed before the check, so whitespace alone counts as empty: "  " disables the
   * button and " a " enables it. The disabled state also removes focus and clickability, not just
   * the look.
   */
  private void updateCommitState() {
    if (et_module_name.getText().toString().trim().equals("")
        || et_param.getText().toString().trim().equals("")) {
      commit.setBackgroundResource(R.color.line_color);
      commit.setTextColor(getResources().getColor(R.color.text_hint_color));
      commit.setFocusable(false);
      commit.setEnabled(false);
      commit.setClickable(false);
    } else {
      commit.setBackgroundResource(R.color.theme_color);
      commit.setTextColor(getResources().getColor(R.color.white_color));
      commit.setFocusable(true);
      commit.setEnabled(true);
      commit.setClickable(true);
    }
  }

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  protected CartPresenter newPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter) mPresenter;
  }

  @Override public void onDataSuccess(String type, Object data) {
    handleResponse(type, (BaseResponse<Object>) data);
  }

  /**
   * The base handling runs first; only ADD_MODULE has a step here, and other tags pass through.
   */
  public void handleResponse(String type, BaseResponse<Object> response) {
    super.onDataSuccess(type, response);
    switch (type) {
      case "ADD_MODULE":
        finish();
        // An open product management screen is switched to page 2 directly; otherwise the router
        // opens it with position 2 in its extras, using the application context because this
        // activity is finishing.
        if (ProductManageActivity.getInstance() != null) {
          ProductManageActivity.getInstance().setCurrentPage(2);
        } else {
          Bundle extras = new Bundle();
          extras.putInt("position", 2);
          Router.build("mv2025://product_manage").with(extras).navigate(App.getInstance());
        }
        break;
    }
  }

  @OnClick({ R.id.commit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.commit:
        String errorString;
        // These checks repeat the button rule as a guard and name the first empty field in a
        // toast.
        if (et_module_name.getText().toString().trim().equals("")) {
          errorString = "请输入品类名称";
          TipsToast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
        } else if (et_param.getText().toString().trim().equals("")) {
          errorString = "请输入此品类的参数名称";
          TipsToast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
        } else {
          ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
            @Override public void callback(DialogButton button) {
              switch (button) {
                // Only the RIGHT button, labelled by setSureText, sends the request; any other
                // button does nothing here.
                case RIGHT:
                  Map<String, Object> query = new HashMap<>();
                  query.put("token", App.getInstance().getUserToken());
                  // The sent text is not trimmed, unlike the emptiness checks, so surrounding
                  // spaces reach the server.
                  query.put("module_name", et_module_name.getText().toString());
                  query.put("parameters", et_param.getText().toString());
                  // module_id is added only for a non-empty id from the intent; without it the
                  // query carries just token, name and parameters.
                  if(moduleId != null && !moduleId.equals("")){
                    query.put("module_id", moduleId);
                  }
                  ((CartPresenter) mPresenter).requestData(BrandApi.addModule(query), "ADD_MODULE");
                  break;
                default:
                  break;
              }
            }
          });
          dialog.setDialogTitle("添加新品类");
          dialog.setConfirmTitle("确定添加此品类？");
          dialog.setCancelText("取消");
          dialog.setSureText("添加");
          dialog.show();
        }
        break;
    }
  }
}
