/*
 * The two link handlers open their pages through the router and leave the dialog showing, so the
 * user comes back to the same choice; the two buttons close it, each after reporting its side.
 */
package com.mv2025.www.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.routerlib.Router;

/**
 * First-launch agreement: the user agreement and the privacy policy open from their links; the
 * left button declines and the right one accepts, each reported to the callback before dismissing.
 */
public class UserAgreementDialog extends Dialog {

    public UserAgreementDialog(Activity activity, final DialogCallback callback) {
        super(activity, R.style.CommonDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_agreement, null);
        view.findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with the application instance as context rather than the activity.
                Router.build("mv2025://user_agreement").navigate(App.getInstance());
            }
        });
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("mv2025://privacy_policy").navigate(App.getInstance());
            }
        });
        // The back key can still close the dialog without any callback, since cancelable is left
        // as it is here.
        view.findViewById(R.id.dialog_confirm_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LEFT means decline; the callback runs before dismiss.
                callback.callback(DialogButton.LEFT);
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(DialogButton.RIGHT);
                dismiss();
            }
        });
        // Calls this class's own setContentView, not super's like the other dialogs; the effect is
        // the same because it isn't overridden here.
        setContentView(view);
    }
}
