/*
 * Binds each ExpertsBean to a salesman-style row. The row shows the name, a real-name badge, the
 * first two labels, the expert's words and an avatar loaded through ImageLoader2. The row's tap
 * and long press go to separate optional listeners with the bound position. A null expert list is
 * treated as empty, and a missing label hides its slot without collapsing the layout.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ExpertsBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

/**
 * A merchant's technical support staff, one row each with avatar, name, real-name badge, up to two
 * labels and the expert's words; a tap or a long press reports the row's position.
 */
public class ExpertAdapter extends RecyclerView.Adapter<ExpertAdapter.ExpertViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ExpertsBean> experts;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ExpertAdapter(Context context, List<ExpertsBean> experts) {
        this.context = context;
        this.experts = experts;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpertViewHolder(LayoutInflater.from(context).inflate(R.layout.item_salesman, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpertViewHolder holder, final int position) {
        ExpertsBean expert = experts.get(position);
        holder.name.setText(expert.getName());
        // GONE removes the badge's space, so the row closes up when the expert is not verified.
        holder.realName.setVisibility(expert.isRealNameAuthentication() ? View.VISIBLE : View.GONE);
        List<String> labels = expert.getLabel();
        // Only indexes 0 and 1 are shown; any further labels are ignored.
        bindLabel(holder.tag1, labels, 0);
        bindLabel(holder.tag2, labels, 1);
        holder.intro.setText(expert.getWords());
        // Falls back to the app's default avatar options while loading or when no avatar is
        // available.
        ImageLoader2.with(holder.avatar).load(expert.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so the plain click does not also fire
                // afterwards, even when no long-press listener is set.
                return true;
            }
        });
    }

    /**
     * Shows the label at index only when the list is non-null, long enough, and the entry is
     * non-null and non-empty. Otherwise the tag becomes INVISIBLE, which keeps its space. For
     * example, labels ["Vision"] show "Vision" in tag1 and leave tag2 invisible.
     */
    private void bindLabel(TextView tag, List<String> labels, int index) {
        if (labels != null && labels.size() > index && labels.get(index) != null && !labels.get(index).equals("")) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(labels.get(index));
        } else {
            tag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return experts == null ? 0 : experts.size();
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView avatar;
        private TextView name;
        private TextView realName;
        private TextView tag1;
        private TextView tag2;
        private TextView intro;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_salesman_name);
            realName = itemView.findViewById(R.id.tv_real_name);
            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            intro = itemView.findViewById(R.id.tv_intro);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }
}
