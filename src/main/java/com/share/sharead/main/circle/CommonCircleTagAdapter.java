/*
 * Displays circle tags as TextViews. Type "1" tags get a hot icon and orange text; all others get
 * no icon and gray text. The chained setters should be called before the list binds. Clicks work
 * in one of two modes. With a listener set, a tap reports the tag. Otherwise, when selected mode
 * is on, taps toggle the tag in selectedTagList, which getSelectedTagList returns. With neither
 * set, tags get no click handler.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.main.circle.bean.CircleTagInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonCircleTagAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CircleTagInfo> tagList;
    private OnItemClickListener listener;
    private boolean isSelectedModel = false;
    private boolean noBackground = false;
    /**
     * Stays null until the first tap in selected mode, so callers of getSelectedTagList must
     * handle null.
     */
    private List<CircleTagInfo> selectedTagList;

    public CommonCircleTagAdapter(Context context, List<CircleTagInfo> tagList) {
        this.context = context;
        this.tagList = tagList;
    }

    public CommonCircleTagAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        return this;
    }

    public CommonCircleTagAdapter setSelectedModel(boolean isSelectedModel) {
        this.isSelectedModel = isSelectedModel;
        return this;
    }

    public CommonCircleTagAdapter setNoBackground(boolean noBackground) {
        this.noBackground = noBackground;
        return this;
    }

    public List<CircleTagInfo> getSelectedTagList() {
        return selectedTagList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_main_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TagViewHolder viewHolder = (TagViewHolder) holder;
        final CircleTagInfo circleTagInfo = tagList.get(position);
        viewHolder.tag.setText(circleTagInfo.getName());
        // Any type other than "1" is styled gray. Both branches set the icon and color, so
        // recycled views never keep the other style; a null type throws.
        if (circleTagInfo.getType().equals("1")) {
            viewHolder.tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tz_hot, 0, 0, 0);
            viewHolder.tag.setTextColor(context.getResources().getColor(R.color.color_circle_tag_orage_txt));
        } else {
            viewHolder.tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tag.setTextColor(context.getResources().getColor(R.color.color_circle_tag_gray_txt));
        }
        // A listener takes precedence: when one is set, selected mode is ignored and selection
        // state is never shown.
        if (listener != null) {
            viewHolder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(circleTagInfo);
                }
            });
        } else if (isSelectedModel) {
            // Selection is restored on every bind because holders are recycled. contains and
            // remove rely on CircleTagInfo's equals.
            viewHolder.tag.setSelected(selectedTagList != null && selectedTagList.contains(circleTagInfo));
            viewHolder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selectedTagList == null) {
                        selectedTagList = new ArrayList<CircleTagInfo>();
                    }
                    // A tap toggles membership: a selected tag is removed and unhighlighted, and
                    // an unselected one is added and highlighted, without rebinding.
                    if (selectedTagList.contains(circleTagInfo)) {
                        selectedTagList.remove(circleTagInfo);
                        viewHolder.tag.setSelected(false);
                    } else {
                        selectedTagList.add(circleTagInfo);
                        viewHolder.tag.setSelected(true);
                    }
                }
            });

        }

        // The background is only ever cleared, never restored, so the choice should not change
        // after rows are bound.
        if (noBackground) {
            viewHolder.tag.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public int getItemCount() {
        if (tagList != null) {
            return tagList.size();
        }
        return 0;
    }

    public interface OnItemClickListener {

        void onItemClick(CircleTagInfo circleTagInfo);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        TextView tag;

        public TagViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root is cast to a TextView and used as the tag.
            tag = (TextView) itemView;
        }
    }


}
