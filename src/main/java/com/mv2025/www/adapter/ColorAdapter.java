/*
 * Shows ColorBean swatches as square cells filled with the colour's RGB value, each labelled with
 * a name and its R, G and B figures. The holder works out the square's side and margins from
 * screen metrics once, when it is created, so that the cells fill the screen. bindHolder then sets
 * the colour, the texts, their colour and whether the info block is shown. onCreateViewHolder and
 * onBindViewHolder forward to createHolder and bindHolder.
 */
package com.mv2025.www.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ColorBean;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources when binding; the holder sizes cells from its own view's resources.
     */
    private Activity activity;
    private List<ColorBean> colors;

    public ColorAdapter(Activity activity, List<ColorBean> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    public ColorViewHolder createHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the item root's own layout attributes are not applied; the swatch
        // size comes from the holder's computed params instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, null);
        return new ColorViewHolder(view);
    }

    public void bindHolder(ColorViewHolder holder, int position) {
        ColorBean color = colors.get(position);
        // Color.rgb packs the three channels with full alpha, each channel taken in the range 0 to
        // 255.
        holder.colorImage.setBackgroundColor(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
        holder.nameText.setText(color.getName());
        holder.redText.setText("R:" + color.getRed());
        holder.greenText.setText("G:" + color.getGreen());
        holder.blueText.setText("B:" + color.getBlue());
        // Whether the name and RGB figures show is decided per colour by its showInfo flag.
        if (color.isShowInfo()) {
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }
        int textColorRes;
        // Only the first row gets black text and every other row gets white; the colour is set on
        // each bind because a recycled holder may last have shown row 0.
        if (position == 0) {
            textColorRes = R.color.text_black_color;
        } else {
            textColorRes = R.color.white_color;
        }
        holder.nameText.setTextColor(activity.getResources().getColor(textColorRes));

        holder.redText.setTextColor(activity.getResources().getColor(textColorRes));
        holder.greenText.setTextColor(activity.getResources().getColor(textColorRes));
        holder.blueText.setTextColor(activity.getResources().getColor(textColorRes));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ColorViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorImage;
        private TextView nameText, redText, greenText, blueText;
        private LinearLayout infoLayout;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.iv_color);
            nameText = itemView.findViewById(R.id.tv_name);
            redText = itemView.findViewById(R.id.tv_R);
            greenText = itemView.findViewById(R.id.tv_G);
            blueText = itemView.findViewById(R.id.tv_B);
            infoLayout = itemView.findViewById(R.id.ll_content);

            // Square side so that six rows fill the height below the status bar and title bar
            int size = (ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height") - itemView.getResources().getDimensionPixelSize(R.dimen.y112) - itemView.getResources().getDimensionPixelSize(R.dimen.y16) * 6) / 6;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) colorImage.getLayoutParams();
            // The vertical space left after six squares is split into twelve, one part above and
            // one below each of six rows. E.g. height 1920, status bar 72, y112 168 and y16 24
            // give side (1920−72−168−144)/6 = 256 and margin (1920−72−168−1536)/12 = 12. Integer
            // division drops remainders, so a few pixels may stay unused.
            params.topMargin = (ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height") - itemView.getResources().getDimensionPixelSize(R.dimen.y112) - size * 6) / 12;
            params.bottomMargin = (ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height") - itemView.getResources().getDimensionPixelSize(R.dimen.y112) - size * 6) / 12;
            // The width left after four squares is split into eight, one part on each side of each
            // cell; e.g. width 1080 and side 256 give (1080−1024)/8 = 7.
            params.leftMargin = (ScreenUtils2.getScreenWidth() - size * 4) / 8;
            params.rightMargin = (ScreenUtils2.getScreenWidth() - size * 4) / 8;
            params.width = size;
            params.height = size;
            colorImage.setLayoutParams(params);
        }
    }
}
