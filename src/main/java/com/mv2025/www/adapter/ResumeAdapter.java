/*
 * Shows resume summaries in a RecyclerView, one item_resume row per ResumeBean. The constructor
 * loads eight small icons once. onBindViewHolder passes each row to bindResume, which fills the
 * text fields and picks a color and icon for each of four counters (views, deliveries, favorites,
 * shares) from the bean's flags. The list is kept by reference, so the caller edits it and then
 * notifies the adapter. Row taps go to the OnItemClickListener set through setItemClickListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ResumeBean;
import com.mv2025.www.utils.CountFormatter;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

/**
 * @class describe:简历适配器
 */
public class ResumeAdapter extends RecyclerView.Adapter<ResumeAdapter.ResumeViewHolder> {
    //点击事件
    public OnItemClickListener itemClickListener;
    //已收藏
    Drawable collectedIcon;
    //未收藏
    Drawable collectIcon;
    //未转发
    Drawable shareIcon;
    //已转发
    Drawable sharedIcon;
    //未投递
    Drawable deliveryIcon;
    //已投递
    Drawable deliveredIcon;
    //未查看
    Drawable checkIcon;
    //已查看
    Drawable checkedIcon;
    /**
     * Used to inflate rows and to read colors on every bind. It is also the source of the
     * drawables loaded in the constructor.
     */
    private Context context;
    //数据集合
    private List<ResumeBean> resumes;

    /**
     * Each icon is decoded once here, so binding a row only swaps references instead of loading
     * resources while scrolling. The same Drawable instances are shared by every row.
     */
    public ResumeAdapter(Context context, List<ResumeBean> resumes) {
        this.context = context;
        this.resumes = resumes;
        //初始化图标
        collectIcon = context.getResources().getDrawable(R.mipmap.icon_collect_normal_small);
        collectedIcon = context.getResources().getDrawable(R.mipmap.icon_collect_red_small);
        checkIcon = context.getResources().getDrawable(R.mipmap.icon_check_count);
        checkedIcon = context.getResources().getDrawable(R.mipmap.icon_check_count_select);
        deliveryIcon = context.getResources().getDrawable(R.mipmap.icon_delivery_normal_small);
        deliveredIcon = context.getResources().getDrawable(R.mipmap.icon_delivery_red_small);
        shareIcon = context.getResources().getDrawable(R.mipmap.icon_share_normal_small);
        sharedIcon = context.getResources().getDrawable(R.mipmap.icon_share_red_small);
    }

    @Override
    public ResumeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_resume, viewGroup, false);
        return new ResumeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResumeViewHolder resumeViewHolder, int position) {
        //绑定Holder
        bindResume(resumeViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it stands now, so the caller must notify the adapter after
        // adding or removing resumes.
        return this.resumes.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each visible state below is set in both branches of its if, because RecyclerView reuses
     * holders. Otherwise a holder first bound to a hidden, collected or shared resume would keep
     * that look when rebound to another one.
     */
    public void bindResume(final ResumeViewHolder holder, final int position) {
        ResumeBean resume = this.resumes.get(position);
        //刷新头像
        ImageLoader2.with(holder.avatar).load(
                resume.getAvatar(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        //刷新期望职位
        holder.tvPosition.setText(resume.getExpected_position());
        //刷新发布时间
        holder.tvTime.setText(TimeUtils.formatTime(resume.getCreate_time(), resume.getCurrent_time()));
        //刷新姓名
        holder.tvName.setText(resume.getUser_name());
        //刷新地址
        holder.tvAddress.setText(resume.getAddress());
        //刷新工作年限
        holder.tvExperience.setText(resume.getWorkday());
        //刷新教育背景
        holder.tvEducation.setText(resume.getEducation_background());
        //刷新工种
        holder.tvCategory.setText(resume.getWork_type());
        //如果用户隐藏简历
        if (!resume.isIs_public() && App.getInstance().isCurrentUser(resume.getUser_id())) {
            // Taken only when the resume is not public and belongs to the signed-in user. Everyone
            // else reaches the salary branch, where "面议" is shown as it is and any other value
            // gets a monthly suffix; for example "8000" becomes "8000/月".
            holder.tvSalary.setText("已隐藏简历");
            holder.tvSalary.setTextColor(context.getResources().getColor(R.color.text_hint_color));
        } else {
            //刷新薪资
            holder.tvSalary.setText(resume.getSalary().equals("面议") ? "面议" : String.format("%s/月", resume.getSalary()));
            // Resets the color, which the hidden branch may have greyed on a recycled row.
            holder.tvSalary.setTextColor(context.getResources().getColor(R.color.theme_text_color));
        }
        //如果是商家用户
        if (resume.isIs_merchant()) {
            // The merchant badge and the specialist badge are decided independently, so a row can
            // show both, one or neither.
            holder.merchantIcon.setVisibility(View.VISIBLE);
        } else {
            holder.merchantIcon.setVisibility(View.GONE);
        }
        //如果是工种专家
        if (resume.isIs_specialist()) {
            holder.expertIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expertIcon.setVisibility(View.GONE);
        }
        //刷新查看数
        holder.tvCheck.setText(CountFormatter.format(resume.getCheck_count()));
        //如果已查看
        if (resume.isIs_read() && !App.getInstance().isCurrentUser(resume.getUser_id())) {
            // Highlighted only when the resume is marked read and the viewer is not its owner. An
            // owner always sees the plain view icon on their own resume.
            holder.tvCheck.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.tvCheck.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null);
        } else {
            holder.tvCheck.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.tvCheck.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
        }
        //刷新投递数
        holder.tvDelivery.setText(CountFormatter.format(resume.getDelivery_count()));
        //如果已经投递
        if (resume.isIs_delivery()) {
            // Deliveries, favorites and shares follow one pattern: the bean's flag alone picks the
            // theme color and red icon, with no owner check.
            holder.tvDelivery.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.tvDelivery.setCompoundDrawablesWithIntrinsicBounds(deliveredIcon, null, null, null);
        } else {
            holder.tvDelivery.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.tvDelivery.setCompoundDrawablesWithIntrinsicBounds(deliveryIcon, null, null, null);
        }
        //刷新收藏数
        holder.tvCollection.setText(CountFormatter.format(resume.getCollect_count()));
        //如果已经收藏
        if (resume.isIs_collect()) {
            holder.tvCollection.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.tvCollection.setCompoundDrawablesWithIntrinsicBounds(collectedIcon, null, null, null);
        } else {
            holder.tvCollection.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.tvCollection.setCompoundDrawablesWithIntrinsicBounds(collectIcon, null, null, null);
        }
        //刷新转发数
        holder.tvShare.setText(CountFormatter.format(resume.getShare_count()));
        //如果已经转发
        if (resume.isIs_share()) {
            holder.tvShare.setTextColor(context.getResources().getColor(R.color.theme_text_color));
            holder.tvShare.setCompoundDrawablesWithIntrinsicBounds(sharedIcon, null, null, null);
        } else {
            holder.tvShare.setTextColor(context.getResources().getColor(R.color.text_default_color));
            holder.tvShare.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);
        }
        //条目点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound. The listener is called
                // without a null check, so setItemClickListener must run before rows can be
                // tapped.
                itemClickListener.onItemClick(position);
            }
        });

        if (resume.isHave_unread()) {
            // Set in both branches so a recycled row does not keep the unread dot of a previous
            // resume.
            holder.unreadIcon.setVisibility(View.VISIBLE);
        }else {
            holder.unreadIcon.setVisibility(View.GONE);
        }
    }

    //点击事件接口
    public interface OnItemClickListener {
        /**
         * position indexes the list passed to the constructor.
         */
        void onItemClick(int position);
    }

    //ViewHolder
    public class ResumeViewHolder extends RecyclerView.ViewHolder {
        TextView tvPosition;
        TextView tvTime;
        TextView tvName;
        TextView tvCheck;
        TextView tvDelivery;
        TextView tvCollection;
        TextView tvShare;
        TextView tvAddress;
        TextView tvExperience;
        TextView tvEducation;
        TextView tvCategory;
        TextView tvSalary;
        RelativeLayout container;
        RoundedImageView avatar;
        ImageView merchantIcon;
        ImageView expertIcon;
        ImageView unreadIcon;

        /**
         * Looks views up once per holder, so binding makes no findViewById calls. Each id must
         * exist in item_resume, or that field stays null.
         */
        public ResumeViewHolder(View view) {
            super(view);
            this.tvPosition = (TextView) view.findViewById(R.id.tv_position);
            this.tvTime = (TextView) view.findViewById(R.id.tv_time);
            this.tvName = (TextView) view.findViewById(R.id.tv_name);
            this.tvCheck = (TextView) view.findViewById(R.id.tv_check);
            this.tvDelivery = (TextView) view.findViewById(R.id.tv_delivery);
            this.tvCollection = (TextView) view.findViewById(R.id.tv_collection);
            this.tvShare = (TextView) view.findViewById(R.id.tv_share);
            this.tvAddress = (TextView) view.findViewById(R.id.tv_address);
            this.tvExperience = (TextView) view.findViewById(R.id.tv_experience);
            this.tvEducation = (TextView) view.findViewById(R.id.tv_education);
            this.tvCategory = (TextView) view.findViewById(R.id.tv_category);
            this.tvSalary = (TextView) view.findViewById(R.id.tv_salary);
            this.container = (RelativeLayout) view.findViewById(R.id.container);
            this.avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            this.merchantIcon = (ImageView) view.findViewById(R.id.iv_merchant);
            this.expertIcon = (ImageView) view.findViewById(R.id.iv_expert);
            this.unreadIcon = (ImageView) view.findViewById(R.id.iv_unread);
        }
    }
}
