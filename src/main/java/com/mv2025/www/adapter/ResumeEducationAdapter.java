/*
 * Lists a resume's education entries, one item_resume_education row per ResumeEducationBean, and
 * changes each row's look to suit the Activity hosting it. bindEducation fills the text, then
 * tests the Context's concrete type. The last row's divider is hidden except in
 * ReleaseResumeActivity and ResumeDetailActivity, and the arrow appears only in
 * ResumeBasicInfoActivity. Taps report the list position to the listener set through
 * setItemClickListener.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.ResumeEducationBean;
import com.mv2025.www.ui.activity.ReleaseResumeActivity;
import com.mv2025.www.ui.activity.ResumeBasicInfoActivity;
import com.mv2025.www.ui.activity.ResumeDetailActivity;

import java.util.List;

/**
 * @class describe:简历教育经历适配器
 */

public class ResumeEducationAdapter extends RecyclerView.Adapter<ResumeEducationAdapter.EducationViewHolder> {
    /**
     * Should be the hosting Activity, because the divider and the arrow are chosen by instanceof
     * checks against it. Any other Context gets the default look.
     */
    private Context context;
    //数据集合
    private List<ResumeEducationBean> educations;
    //提供点击事件
    private OnItemClickListener itemClickListener;


    public ResumeEducationAdapter(Context context, List<ResumeEducationBean> educations) {
        this.context = context;
        this.educations = educations;
    }

    @Override
    public EducationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_resume_education, viewGroup, false);
        return new EducationViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(EducationViewHolder educationViewHolder, int position) {
        bindEducation(educationViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return educations.size();
    }

    //供调用者设置点击事件
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reads the entry at position and derives the decoration from the position and the Context
     * alone; the bean holds no layout flags.
     */
    public void bindEducation(EducationViewHolder holder, final int position) {
        ResumeEducationBean education = educations.get(position);

        //刷新学校名称
        holder.schoolName.setText(education.getSchool());
        //刷新专业
        holder.major.setText(education.getMajor());
        //刷新学历
        holder.education.setText(education.getEducation());
        //刷新就读时间
        holder.duration.setText(education.getDuration());
        //刷新具体描述
        holder.describe.setText(education.getDescribe());
        //末位隐藏分割线，发布简历和简历详情页面除外
        if (position == educations.size() - 1 && !(context instanceof ReleaseResumeActivity) && !(context instanceof ResumeDetailActivity)) {
            // Reached only for the last row outside the two listed pages. For example, with three
            // entries in ResumeBasicInfoActivity, rows 0 and 1 keep the divider and row 2 loses
            // it; in ResumeDetailActivity all three keep it.
            holder.line.setVisibility(View.GONE);
        } else {
            // Set explicitly because a recycled holder may have been the last row before.
            holder.line.setVisibility(View.VISIBLE);
        }
        //基本信息页面显示箭头
        if (context instanceof ResumeBasicInfoActivity) {
            // Depends only on the Activity, not the position, so either every row shows the arrow
            // or none does.
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before rows can
                // be tapped. It receives the position captured at bind time.
                itemClickListener.onItemClick(position);
            }
        });
    }

    //点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //ViewHolder
    public class EducationViewHolder extends RecyclerView.ViewHolder {
        TextView schoolName;
        TextView major;
        TextView education;
        TextView duration;
        TextView describe;
        ImageView arrowIcon;
        View line;

        public EducationViewHolder(View itemView) {
            super(itemView);

            schoolName = itemView.findViewById(R.id.tv_school_name);
            major = itemView.findViewById(R.id.tv_major);
            education = itemView.findViewById(R.id.tv_education);
            duration = itemView.findViewById(R.id.tv_duration);
            describe = itemView.findViewById(R.id.tv_describe);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_arrow);
            line = itemView.findViewById(R.id.line);
        }
    }
}
