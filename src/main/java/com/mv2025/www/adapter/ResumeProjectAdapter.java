/*
 * Lists a resume's project entries, one item_resume_project row per ResumeProjectBean, showing
 * name, role, duration and description. As with the education list, the hosting Activity decides
 * the decoration. The last row drops its divider except in ReleaseResumeActivity and
 * ResumeDetailActivity, and only ResumeBasicInfoActivity shows the arrow. A row tap hands its
 * position to the OnItemClickListener.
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
import com.mv2025.www.model.ResumeProjectBean;
import com.mv2025.www.ui.activity.ReleaseResumeActivity;
import com.mv2025.www.ui.activity.ResumeBasicInfoActivity;
import com.mv2025.www.ui.activity.ResumeDetailActivity;

import java.util.List;

/**
 * @class describe:简历项目经历适配器
 */

public class ResumeProjectAdapter extends RecyclerView.Adapter<ResumeProjectAdapter.ProjectViewHolder> {
    /**
     * Compared with instanceof in bindProject, so it must be the Activity itself for the
     * page-specific layout to apply.
     */
    private Context context;
    //数据集合
    private List<ResumeProjectBean> projects;
    //提供点击事件
    private OnItemClickListener itemClickListener;


    public ResumeProjectAdapter(Context context, List<ResumeProjectBean> projects) {
        this.context = context;
        this.projects = projects;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_resume_project, viewGroup, false);
        return new ProjectViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder projectViewHolder, int position) {
        bindProject(projectViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    //供调用者设置点击事件
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Both the divider and the arrow have their visibility set on every call, so a reused holder
     * never carries over the previous row's decoration.
     */
    public void bindProject(ProjectViewHolder holder, final int position) {
        ResumeProjectBean project = projects.get(position);

        //刷新项目名称
        holder.projectName.setText(project.getProjectName());
        //刷新角色
        holder.role.setText(project.getRole());
        //刷新任职时间
        holder.duration.setText(project.getDuration());
        //刷新具体描述
        holder.describe.setText(project.getDescribe());
        //末位项目，隐藏分割线，发布简历和简历详情页面除外
        if (position == projects.size() - 1 && !(context instanceof ReleaseResumeActivity) && !(context instanceof ResumeDetailActivity)) {
            // Only the last row of a list shown outside the release and detail pages gets here;
            // for example, row 1 of two entries in ResumeBasicInfoActivity.
            holder.line.setVisibility(View.GONE);
        } else {
            // Covers every non-last row and, on the release and detail pages, the last row as
            // well.
            holder.line.setVisibility(View.VISIBLE);
        }
        //基本信息页面显示箭头
        if (context instanceof ResumeBasicInfoActivity) {
            // The same for all rows of one page, since position plays no part in this check.
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must have a listener set beforehand, as it is invoked directly. The position is
                // the one this row had when bound.
                itemClickListener.onItemClick(position);
            }
        });
    }

    //点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //ViewHolder
    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        TextView projectName;
        TextView role;
        TextView duration;
        TextView describe;
        ImageView arrowIcon;
        View line;

        /**
         * Binds each field to its id in item_resume_project once, so bindProject only sets values.
         */
        public ProjectViewHolder(View itemView) {
            super(itemView);

            projectName = itemView.findViewById(R.id.tv_project_name);
            role = itemView.findViewById(R.id.tv_role);
            duration = itemView.findViewById(R.id.tv_duration);
            describe = itemView.findViewById(R.id.tv_describe);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
            line = itemView.findViewById(R.id.line);
        }
    }
}
