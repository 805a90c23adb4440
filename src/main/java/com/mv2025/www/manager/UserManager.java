/*
 * Keeps the signed-in user in memory and mirrors it as JSON under "USERJSON" in the "USER"
 * preferences file. loadUser fills the memory copy from that JSON. updateUser stores a new user
 * and then calls the listeners. clearUser empties memory and both the "USER" and "USERID" stores,
 * then notifies listeners with null. While no user is held, the id and phone getters return "".
 */
package com.mv2025.www.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.mv2025.www.model.UserBean;
import com.mv2025.www.utils.JsonUtils;

import java.util.ArrayList;

public class UserManager {
    private App app;

    /**
     * Listeners are called synchronously, in list order, on whatever thread calls
     * notifyUserChanged.
     */
    private ArrayList<UserChangeListener> listeners;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };
    private UserBean user;

    public UserManager(App app) {
        this.app = app;
        this.listeners = new ArrayList<>();
    }

    public UserBean getUser() {
        return user;
    }

    public void updateUser(UserBean user) {
        // Saving comes first so that listeners calling getUser see the new value.
        saveUser(user);
        notifyUserChanged(user);
    }

    public String getUserId() {
        return user == null ? "" : user.getUser_id();
    }

    public void saveUser(UserBean user) {
        this.user = user;
        SharedPreferences preferences = app.getSharedPreferences("USER",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("USERJSON",
                JsonUtils.toJson(user));
        edit.commit();
    }

    public String getUserPhone() {
        return user == null ? "" : user.getUser_phone();
    }


    public interface UserChangeListener {
        public void onUserChanged(UserBean user);
    }

    private static void saveUserId(Context context,String userId) {
        SharedPreferences preferences = context.getSharedPreferences("USERID",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Passing null to putString removes the key, so clearUser's null deletes the stored id.
        edit.putString("USERID", userId);
        edit.commit();
    }

    public void notifyUserChanged(UserBean user) {

        for (UserChangeListener listener : listeners) {
            listener.onUserChanged(user);
        }
    }

    // 加载User，从本地加载User的Json数据解析出来
    public void loadUser() {
        SharedPreferences preferences = app.getSharedPreferences("USER",
                Context.MODE_PRIVATE);

        String userJson = preferences.getString("USERJSON", "");
        // Replaces the in-memory user with whatever JsonUtils parses from the stored text, which
        // is "" when nothing was saved.
        this.user = JsonUtils.parseObject(userJson, UserBean.class);

    }

    public void clearUser() {
        this.user = null;
        SharedPreferences preferences = app.getSharedPreferences("USER",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // clear removes every key in the "USER" file, not just USERJSON.
        edit.clear();
        edit.commit();
        saveUserId(app, null);
        notifyUserChanged(null);
    }


}
