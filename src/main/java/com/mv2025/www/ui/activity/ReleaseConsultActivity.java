/*
 * Collects a question (theme, content, bonus score, module, location and role) and submits it to
 * the server, then opens the detail screen for the new question. onCreate reads the starting
 * module position from the intent, initViews seeds location and role from the session user and
 * wires the text watchers, and loadData fires the module-list and balance requests, whose replies
 * come back to handleResponse keyed by tag. The module list backs the dropdown popup built in
 * getChildView, and the city picker reports back through pickValue; both update fields that the
 * commit click packs into the request map. The commit button's look and enabled state come from
 * updateCommitState, which runs once at start and again after each edit of theme, content or
 * score.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.adapter.ModuleAdapter3;
import com.mv2025.www.api.DiscoveryApi;
import com.mv2025.www.api.ProductApi;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.manager.App;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CommitConsultResponse;
import com.mv2025.www.model.ModuleBean;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.model.MyBalanceResponse;
import com.mv2025.www.model.QuestionAnswerEvent;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.ScrollEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own callback for both popups: pickValue receives the city picker's choice and
 * getChildView fills the module dropdown's layout.
 */
public class ReleaseConsultActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener,CommonPopupWindow.ViewInterface{
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_module)
    TextView tv_module;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.et_content)
    ScrollEditText et_content;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.et_score)
    EditText et_score;
    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;
    private CommonPopupWindow popupWindow;
    /**
     * Null until the MODULE_LIST reply arrives; after that it holds the server list without its
     * first entry. The same list object is handed to the dropdown adapter, so the select flags set
     * on its items are what the adapter shows.
     */
    private List<ModuleBean> moduleList;
    private String moduleName;
    /**
     * moduleType is the value sent on commit; moduleName and moduleType both follow whichever item
     * is currently selected.
     */
    private String moduleType;
    private CityPickerPopWindow cityPicker;
    /**
     * Start from the session user's location, are replaced by pickValue, and are sent on commit.
     */
    private String province,city,district;
    /**
     * Defaults to "person"; initViews switches it to "merchant" for business status 2 or 4, and
     * the two role tabs toggle it.
     */
    private String role = "person";
    /**
     * Index into the list after its first entry has been removed, so 0 here is the server's second
     * item.
     */
    private int modulePosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_consult);
        ButterKnife.bind(this);
        // Falls back to 0 when the intent carries no "module_position" extra.
        modulePosition = getIntent().getIntExtra("module_position",0);
        initViews();
        loadData();
    }



    private void initViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.release_consult));
        // The title's right side shows the user's address with the location icon on its left;
        // tapping it opens the city picker.
        setTitleRight(App.getInstance().getSessionManager().getUser().getAddress());
        title_right.setCompoundDrawablesWithIntrinsicBounds(location,null,null,null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        province = App.getInstance().getSessionManager().getUser().getProvince();
        city = App.getInstance().getSessionManager().getUser().getCity();
        district = App.getInstance().getSessionManager().getUser().getDistrict();
        cityPicker = new CityPickerPopWindow(this);
        // Hides the dim overlay that onClick shows before opening the picker.
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });

        // Runs once so the button starts in the right state before any typing; tv_module still
        // holds its layout text at this point, since MODULE_LIST has not arrived.
        updateCommitState();

        // Only afterTextChanged does any work in each of the three watchers, re-evaluating the
        // commit state on every edit.
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitState();
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitState();
            }
        });
        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitState();
            }
        });


        // The bottom commit bar is hidden while the soft keyboard is up and shown again when it
        // goes away.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                //显示虚拟键盘
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                //隐藏虚拟键盘
                rl_commit.setVisibility(View.VISIBLE);
            }
        });

        // Business status 2 or 4 shows the role choice and makes "merchant" the default; any other
        // status hides it and leaves role at "person".
        if(App.getInstance().getSessionManager().getUser().getBusiness_status()==2||App.getInstance().getSessionManager().getUser().getBusiness_status()==4){
            ll_type.setVisibility(View.VISIBLE);
            role = "merchant";
        }
        else{
            ll_type.setVisibility(View.GONE);
        }
    }

    /**
     * The tag strings passed here are the url values handleResponse switches on; the balance
     * request carries only the token.
     */
    private void loadData() {
        ((CartPresenter)mPresenter).requestDataQuietly(ProductApi.moduleList(),"MODULE_LIST","");

        Map<String,Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter)mPresenter).requestData(UserApi.checkRechargeScore(map),"MY_BALANCE");
    }

    @Override
    public void onDataSuccess(String url, Object o) {
        super.onDataSuccess(url, o);
        // Casts the untyped result and hands it to handleResponse, which picks the branch by tag.
        handleResponse(url,(BaseResponse<Object>)o);
    }

    public void handleResponse(String url, BaseResponse<Object> o) {
        switch (url){
            case "MODULE_LIST":
                // Drops the server's first entry, then indexes the shortened list; e.g.
                // modulePosition 2 selects what was the server's entry at index 3. That item is
                // flagged selected so the popup shows it checked, and its name and type become the
                // current choice.
                moduleList = ((ModuleListResponse)o.getData()).getModule_list();
                moduleList.remove(0);
                moduleList.get(modulePosition).setSelect(true);
                tv_module.setText(moduleList.get(modulePosition).getModule_name());
                moduleName = moduleList.get(modulePosition).getModule_name();
                moduleType = moduleList.get(modulePosition).getModule_type();

                break;
            case "RELEASE":
                CommitConsultResponse response = (CommitConsultResponse)o.getData();
                // The bonus is parsed again from the score field; the success tip appears only
                // when it is above zero, so a zero bonus is submitted without one.
                if(Integer.parseInt(et_score.getText().toString().trim())>0){
                    ((CartPresenter)mPresenter).showSuccessTip("支付并提交成功");
                }
                // Broadcasts a QuestionAnswerEvent on the default EventBus before leaving the
                // screen.
                EventBus.getDefault().post(new QuestionAnswerEvent());
                // Opens the detail screen with the new question id and type "multi", then finish()
                // closes this form so Back from the detail screen does not return to it.
                Intent intent = new Intent(App.getInstance(),ConsultDetailActivity.class);
                intent.putExtra("question_id",response.getQuestion_id());
                intent.putExtra("type","multi");
                startActivityForResult(intent,1001);
                finish();
                break;

            case "MY_BALANCE":
                MyBalanceResponse response1 = (MyBalanceResponse)o.getData();
                // Shows the user's balance as the score field's hint, appended to a fixed prefix.
                et_score.setHint("最多可悬赏"+response1.getBalance());
                break;



            default:
                break;
        }
    }
        @Override
    protected CartPresenter createPresenter() {
        // Stores the presenter in the inherited mPresenter as well as returning it; every cast to
        // CartPresenter in this class relies on that.
        mPresenter = new CartPresenter(this);
        return (CartPresenter)mPresenter;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.follow_friend_white_layout:
                RecyclerView recyclerView =  view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // moduleList is null until MODULE_LIST arrives, so the popup is not opened before
                // then.
                final ModuleAdapter3 moduleAdapter = new ModuleAdapter3(this, moduleList);
                recyclerView.setAdapter(moduleAdapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));

                // More than four modules shows a scrollbar of width x4; four or fewer hides it.
                if(moduleList.size()>4){
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                }
                else{
                    recyclerView.setScrollBarSize(0);
                }

                ViewGroup.LayoutParams lp;
                lp = recyclerView.getLayoutParams();
                // Height is four rows plus 3 for the dividers when there are more than four
                // modules, otherwise n rows plus n-1. With y80 at 80 px, six modules give 80*4+3 =
                // 323 and three give 80*3+2 = 242.
                if(moduleList.size()>4){
                    lp.height = getResources().getDimensionPixelOffset(R.dimen.y80)*4+3;
                }
                else{
                    lp.height = getResources().getDimensionPixelOffset(R.dimen.y80)*(moduleList.size())+(moduleList.size()-1);
                }

                recyclerView.setLayoutParams(lp);
                moduleAdapter.setListener(new ModuleAdapter3.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the row that is already selected does nothing and leaves the
                        // popup open.
                        if(moduleList.get(position).isSelect()){
                            return;
                        }
                        // Clears every other item's flag and sets the tapped one, so at most one
                        // item is selected, then updates the label, name and type to match.
                        for(int i=0;i<moduleList.size();i++){
                            if(position==i){
                                moduleList.get(position).setSelect(true);
                                tv_module.setText(moduleList.get(position).getModule_name());
                                moduleName = moduleList.get(position).getModule_name();
                                moduleType = moduleList.get(position).getModule_type();
                            }
                            else{
                                moduleList.get(i).setSelect(false);
                            }
                        }
                        moduleAdapter.notifyDataSetChanged();
                        // Dismissing triggers the listener set in onClick, which hides the dim
                        // overlay.
                        popupWindow.dismiss();
                    }
                });


                break;

            default:
                break;
        }
    }

    @OnClick({R.id.rl_expand,R.id.rl_title_right,R.id.commit,R.id.tv_person,R.id.tv_merchant})
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.rl_expand:
               // Taps are ignored until the module list has loaded, because the popup's adapter
               // and height are built from it.
               if(moduleList==null){
                   break;
               }
               // A new popup is built on each open and replaces the previous reference.
               popupWindow = new CommonPopupWindow.Builder(this)
                       .setView(R.layout.follow_friend_white_layout)
                       .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                       .setViewOnclickListener(this)
                       .setOutsideTouchable(true)
                       .create();
               // Anchored under the arrow icon, shifted left by x330 and down by y32.
               popupWindow.showAsDropDown(iv_arrow,-getResources().getDimensionPixelOffset(R.dimen.x330),getResources().getDimensionPixelOffset(R.dimen.y32));
               rl_blur.setVisibility(View.VISIBLE);
               popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                   @Override
                   public void onDismiss() {
                       rl_blur.setVisibility(View.GONE);
                   }
               });

               break;


           case R.id.rl_title_right:

               // Shows the overlay, opens the picker over the root container, and registers this
               // activity as its listener.
               rl_blur.setVisibility(View.VISIBLE);
               cityPicker.showPopupWindow(container);
               cityPicker.setCityPickListener(this);
               InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
               // getCurrentFocus can be null when no view has focus, so the keyboard is only
               // hidden when something holds it.
               if(this.getCurrentFocus()!=null){
                   imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
               break;

           case R.id.commit:
               // Theme and bonus are trimmed but content is sent as typed; location comes from the
               // session or the last pick, and module_type from the current selection. The reply
               // comes back under the RELEASE tag.
               Map<String,Object> map = new HashMap<>();
               map.put("token", App.getInstance().getUserToken());
               map.put("theme",et_theme.getText().toString().trim());
               map.put("content",et_content.getText().toString());
               map.put("module_type",moduleType);
               map.put("bonus",et_score.getText().toString().trim());
               map.put("province",province);
               map.put("city",city);
               map.put("district",district);
               map.put("role",role);
               ((CartPresenter)mPresenter).requestData(DiscoveryApi.commitExpertsQuestion(map),"RELEASE");

               break;

           case R.id.tv_merchant:
               // A tap on the role that is already chosen returns early; otherwise role switches
               // and the two tabs swap their highlighted and plain backgrounds.
               if(role.equals("merchant")){
                   return;
               }
               role = "merchant";
               tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
               tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
               break;


           case R.id.tv_person:
               // Mirror of the merchant case: a no-op when already "person", otherwise the
               // highlight moves to this tab.
               if(role.equals("person")){
                   return;
               }
               role = "person";
               tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
               tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
               break;

           default:
               break;
       }
    }

    private void updateCommitState() {
        // Enabled only when the module label, the trimmed theme and the trimmed score are all
        // non-empty; content is not part of the test. Focusable, enabled and clickable are set
        // together, and the disabled state also greys the background and text.
        if(!tv_module.getText().toString().equals("")&&!et_theme.getText().toString().trim().equals("")&&!et_score.getText().toString().trim().equals("")){
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }
        else{
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }

    @Override
    public void pickValue(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        // When province equals city, the label shows city plus district, e.g. ("A","A","B") gives
        // "AB"; otherwise it shows province plus city, e.g. ("P","C","D") gives "PC". All three
        // values are stored for the next commit either way.
        if(province.equals(city)){
            title_right.setText(city+district);
        }
        else{
            title_right.setText(province+city);
        }
    }
}
