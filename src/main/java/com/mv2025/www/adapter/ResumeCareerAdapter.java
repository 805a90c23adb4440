/*
 * Shows a resume's work-history entries as rows, one per ResumeCareerBean, with merchant name,
 * duty, duration and description plus optional department and industry lines. How a row looks
 * depends on which activity the adapter's Context is: only ResumeBasicInfoActivity shows the arrow
 * icon, and the divider under the last row is hidden except in ReleaseResumeActivity and
 * ResumeDetailActivity. The Context passed in must therefore be the hosting activity for these
 * checks to match. A tap hands the row position to ItemClickListener, which bindItem calls without
 * a null check.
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
import com.mv2025.www.model.ResumeCareerBean;
import com.mv2025.www.ui.activity.ReleaseResumeActivity;
import com.mv2025.www.ui.activity.ResumeBasicInfoActivity;
import com.mv2025.www.ui.activity.ResumeDetailActivity;
import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ResumeCareerAdapter extends RecyclerView.Adapter {

    /**
     * Tap callback; set through setListener before rows become clickable.
     */
    private ItemClickListener listener;
    private Context context;
    /**
     * Entries read by position; its size also decides which row counts as last for the divider.
     */
    private List<ResumeCareerBean> resumes;

    public ResumeCareerAdapter(Context context, List<ResumeCareerBean> resumes) {
        this.context = context;
        this.resumes = resumes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CareerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_resume_career, parent, false);
        return new CareerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CareerViewHolder) holder, position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(CareerViewHolder holder, final int position) {
        ResumeCareerBean bean = resumes.get(position);

        holder.merchantNameText.setText(bean.getMerchantName());
        // An empty department, judged by StringUtils.isEmpty, hides its view instead of leaving a
        // blank line; the visible branch sets VISIBLE again for recycled rows.
        if (StringUtils.isEmpty(bean.getDepartment())) {
            holder.departmentText.setVisibility(View.GONE);
        } else {
            holder.departmentText.setVisibility(View.VISIBLE);
            holder.departmentText.setText(bean.getDepartment());
        }
        holder.dutyText.setText(bean.getDuty());
        holder.durationText.setText(bean.getDuration());
        holder.describeText.setText(bean.getDescribe());
        // Industry follows the same rule as department: hidden when empty, otherwise shown with
        // its text.
        if (StringUtils.isEmpty(bean.getIndustry())) {
            holder.industryText.setVisibility(View.GONE);
        } else {
            holder.industryText.setVisibility(View.VISIBLE);
            holder.industryText.setText(bean.getIndustry());
        }

        // The divider is hidden only when all three hold: this is the last row, and the context is
        // neither ReleaseResumeActivity nor ResumeDetailActivity. With 3 entries in another
        // activity, rows 0 and 1 keep it and row 2 loses it.
        if (position == resumes.size() - 1 && !(context instanceof ReleaseResumeActivity) && !(context instanceof ResumeDetailActivity)) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // The arrow icon appears only in ResumeBasicInfoActivity; every other host hides it.
        if (context instanceof ResumeBasicInfoActivity) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position fixed when the row was bound.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resumes.size();
    }

    public class CareerViewHolder extends RecyclerView.ViewHolder {

        TextView merchantNameText, departmentText, dutyText, durationText, describeText, industryText;
        ImageView arrowIcon;
        View lineView;

        public CareerViewHolder(View view) {
            super(view);

            merchantNameText = view.findViewById(R.id.tv_merchant_name);
            departmentText = view.findViewById(R.id.tv_department);
            dutyText = view.findViewById(R.id.tv_duty);
            durationText = view.findViewById(R.id.tv_duration);
            describeText = view.findViewById(R.id.tv_describe);
            industryText = view.findViewById(R.id.tv_industry);
            arrowIcon = view.findViewById(R.id.iv_arrow);
            lineView = view.findViewById(R.id.line);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
