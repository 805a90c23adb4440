/*
 * Bottom share sheet built on a layout the caller supplies. The constructor turns that layout into
 * a full-width, wrap-height, focusable PopupWindow and wires its buttons, and showPopupWindow
 * toggles it at the bottom of the screen. Each share icon reports a fixed key to the registered
 * SharePikerListener and then closes the sheet, while the copy-link row calls copyLink instead.
 * Setters fill the title, link text and QR image, and getCopyText reads the link back for a copy
 * handler.
 */
package com.mv2025.www.view;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;

public class SharePopupWindow extends PopupWindow {
    /**
     * Optional and can be set at any time through setPikerListener; when it is null the buttons
     * still dismiss the sheet but report nothing.
     */
    private SharePikerListener pikerListener;
    private Activity mContext;
    private TextView cancel, tv_link, tv_title;
    private TextView title;
    private ImageView share_wechat, share_moments, share_qq, share_zone, share_sina, share_ding, iv_qr;
    private LinearLayout tv_copy_link;

    public SharePopupWindow(Activity context, LinearLayout linearLayout) {
        // The final true makes the window focusable, so it takes key input such as the back button
        // while it is shown.
        super(linearLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        this.mContext = context;
        // PopupWindow relies on a non-null background to dismiss on outside touches and the back
        // key; the empty BitmapDrawable draws nothing itself.
        setBackgroundDrawable(new BitmapDrawable());
        // setTitle, setCopyText, setBottomVisible and loadQrCode all use the views looked up here,
        // so these calls only work after the constructor.
        setUpListener(linearLayout);
    }


    /**
     * The passed layout must contain every id looked up below; a missing cancel, share or
     * copy-link view makes its setOnClickListener call throw.
     */
    private void setUpListener(View view) {
        cancel = view.findViewById(R.id.cancel);
        share_wechat = view.findViewById(R.id.share_wechat);
        share_moments = view.findViewById(R.id.share_moments);
        share_qq = view.findViewById(R.id.share_qq);
        share_zone = view.findViewById(R.id.share_zone);
        share_sina = view.findViewById(R.id.share_sina);
        share_ding = view.findViewById(R.id.share_ding);
        tv_copy_link = view.findViewById(R.id.tv_copy_link);
        tv_link = view.findViewById(R.id.tv_link);
        tv_title = view.findViewById(R.id.tv_title);
        iv_qr = view.findViewById(R.id.iv_qr);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Every share button follows the same pattern: it reports its key, then dismisses even
        // when there is no listener. The keys sent are "WeChat", "Moments", "QQ", "Zone", "Sina"
        // and "Ding".
        share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pikerListener != null) {
                    pikerListener.pickValue("WeChat");
                }
                dismiss();
            }
        });
        share_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pikerListener != null) {
                    pikerListener.pickValue("Moments");
                }
                dismiss();
            }
        });
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pikerListener != null) {
                    pikerListener.pickValue("QQ");
                }
                dismiss();
            }
        });
        share_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pikerListener != null) {
                    pikerListener.pickValue("Zone");
                }
                dismiss();
            }
        });
        share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pikerListener != null) {
                    if (pikerListener != null) {
                        pikerListener.pickValue("Sina");
                    }
                }
                dismiss();
            }
        });
        share_ding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pikerListener != null) {
                    if (pikerListener != null) {
                        pikerListener.pickValue("Ding");
                    }
                }
                dismiss();
            }
        });
        // Copy-link goes through copyLink rather than pickValue, so handlers can tell it apart
        // from the share targets.
        tv_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pikerListener != null) {
                    if (pikerListener != null) {
                        pikerListener.copyLink();
                    }
                }
                dismiss();
            }
        });

    }

    /**
     * Acts as a toggle, so a second call while the sheet is open closes it. The anchor view only
     * supplies the window, and the sheet sits at the bottom edge, centred, with no offset.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setTitle(String newTitle) {
        tv_title.setText(newTitle);
    }

    public void setBottomVisible(int visibility) {
        tv_copy_link.setVisibility(visibility);
    }

    public void setCopyText(String text) {
        tv_link.setTextColor(mContext.getResources().getColor(R.color.text_default_color));
        tv_link.setText(text);
    }

    public void loadQrCode(String url){
        ImageLoader2.with(iv_qr).load(url, App.getInstance().getImageOptions().getLinePlaceholderOptions());
    }


    public String getCopyText() {
        return tv_link.getText().toString();
    }

    public void setPikerListener(SharePikerListener pikerListener) {
        this.pikerListener = pikerListener;
    }

    /**
     * Callback for the sheet's actions; pickValue receives one of the six fixed keys listed at the
     * share buttons.
     */
    public interface SharePikerListener {
        void pickValue(String value);

        void copyLink();
    }
}
