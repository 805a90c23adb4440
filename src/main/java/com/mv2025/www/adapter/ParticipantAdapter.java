/*
 * Shows participants in a RecyclerView using two row kinds, chosen per item. A normal row shows an
 * avatar, name, unread badge and selection background. A count row shows an avatar and a "+N"
 * figure. getItemViewType picks the kind from the bean's people count, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills whichever holder type it receives. Only normal
 * rows get a click handler, and their taps reach the listener with the row position.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.ParticipantBean;
import com.mv2025.www.view.RoundedImageView;

import java.util.List;

public class ParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ParticipantBean> participants;

    /**
     * Two distinct view-type values; onCreateViewHolder tests only for the participant one and
     * treats anything else as a count row.
     */
    private int viewTypeParticipant = 0x3e9;
    private int viewTypeCount = 0x3ea;

    public OnParticipantClickListener listener;

    public ParticipantAdapter(Context context, List<ParticipantBean> participants) {
        this.context = context;
        this.participants = participants;
    }

    class ParticipantViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatar;
        RelativeLayout avatarLayout;
        TextView unreadCount;
        TextView name;
        RelativeLayout container;

        public ParticipantViewHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.avatar);
            unreadCount = view.findViewById(R.id.tv_unread_count);
            name = view.findViewById(R.id.tv_name);
            container = view.findViewById(R.id.container);
            avatarLayout = view.findViewById(R.id.rl_avatar);
        }
    }

    /**
     * Holder for the count row, which has only an avatar and a people-count text.
     */
    class CountViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatar;
        TextView peopleCount;

        public CountViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            peopleCount = view.findViewById(R.id.people_count);
        }

    }

    public void setListener(OnParticipantClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public int getItemViewType(int position) {

        ParticipantBean p = participants.get(position);
        // Any positive people count makes the item a count row, e.g. 4 gives the count layout
        // showing "+4"; zero or a negative count gives a normal participant row.
        if (p.getPeople_count() > 0) {
            return viewTypeCount;
        } else {
            return viewTypeParticipant;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ParticipantBean p = participants.get(position);

        if (holder instanceof ParticipantViewHolder) {

            ParticipantViewHolder h = (ParticipantViewHolder)holder;
            ImageLoader2 loader = ImageLoader2.with(h.avatar);

            // The avatar uses the app-wide default avatar options in both row kinds.
            loader.load(p.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            h.name.setText(p.getUser_name());

            // The badge shows only for a positive unread number; the "" + concatenation turns the
            // int into text, because TextView.setText(int) would treat the number as a string
            // resource id.
            if (p.getNo_read_num() > 0) {
                h.unreadCount.setVisibility(View.VISIBLE);
                h.unreadCount.setText(""+p.getNo_read_num());
            } else {
                h.unreadCount.setVisibility(View.GONE);
            }

            // Both branches set a background because recycled holders keep the previous item's
            // background.
            if (p.isSelect()) {
                h.container.setBackgroundResource(R.drawable.blue_solid_stroke__bg);
            } else {
                h.container.setBackgroundResource(R.drawable.white_solid_stroke__bg);
            }

            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    listener.onParticipantClick(position);
                }
            });

        } else if (holder instanceof CountViewHolder) {

            CountViewHolder h = (CountViewHolder)holder;
            ImageLoader2 loader = ImageLoader2.with(h.avatar);
            loader.load(p.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());

            // Count rows get no click listener, so tapping them reports nothing.
            h.peopleCount.setText("+" +p.getPeople_count());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the participant one falls through to the count layout.
        if (viewType == viewTypeParticipant) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_want_buy_participant, parent, false);
            return new ParticipantViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_want_buy_participant_count, parent, false);
            return new CountViewHolder(view);
        }
    }


    public interface OnParticipantClickListener {

        void onParticipantClick(int postion);

    }

}
