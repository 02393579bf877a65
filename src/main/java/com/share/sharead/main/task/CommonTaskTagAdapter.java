/*
 * Shows task tags as text chips in a RecyclerView, with hot tags (type "1") drawn in orange with
 * an icon and the rest in gray. A row either passes taps to an OnItemClickListener or, when no
 * listener is set and selection mode is on, toggles the tag in a selection list that is read back
 * through getSelectedTagList. The setters return the adapter for chaining and do not refresh rows,
 * so they take effect only for rows bound afterwards.
 */
package com.share.sharead.main.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.main.task.bean.TaskTagInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonTaskTagAdapter extends RecyclerView.Adapter {

    /**
     * When set, this takes precedence over selection mode in onBindViewHolder.
     */
    private OnItemClickListener listener;
    private Context context;
    private List<TaskTagInfo> tagList;
    /**
     * Created on the first selection tap, so getSelectedTagList returns null if no tag has been
     * tapped yet.
     */
    private List<TaskTagInfo> selectedTagList;
    private boolean isSelectedModel=false;
    /**
     * When true, each bound tag gets a transparent background colour.
     */
    private boolean noBackground=false;
    public CommonTaskTagAdapter(Context context, List<TaskTagInfo> tagList) {
        this.context = context;
        this.tagList = tagList;
    }


    public CommonTaskTagAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonTaskTagAdapter setSelectedModel(boolean selectedModel){
        isSelectedModel=selectedModel;
        return this;
    }

    public CommonTaskTagAdapter setNoBackground(boolean noBackground){
        this.noBackground=noBackground;
        return this;
    }

    public List<TaskTagInfo> getSelectedTagList(){
        return selectedTagList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_main_tag, parent, false);
        TagViewHolder viewHolder = new TagViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder viewHolder = (TagViewHolder) holder;
        TaskTagInfo circleTagInfo = tagList.get(position);
        viewHolder.tag.setText(circleTagInfo.getName());
        // Any type other than "1" falls into the gray branch, which also clears an icon left over
        // from a recycled row.
        if (circleTagInfo.getType().equals("1")) {
            viewHolder.tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tz_hot, 0, 0, 0);
            viewHolder.tag.setTextColor(context.getResources().getColor(R.color.color_circle_tag_orage_txt));
        } else {
            viewHolder.tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tag.setTextColor(context.getResources().getColor(R.color.color_circle_tag_gray_txt));
        }
        if (listener != null) {
            viewHolder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(circleTagInfo);
                }
            });
        }else if (isSelectedModel){
            // Restores the selected look when a recycled row is bound again.
            viewHolder.tag.setSelected(selectedTagList != null && selectedTagList.contains(circleTagInfo));
            viewHolder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedTagList==null){
                        selectedTagList=new ArrayList<TaskTagInfo>();
                    }
                    // contains and remove depend on TaskTagInfo.equals. Selection shows
                    // through setSelected, set here and restored on binding.
                    if (selectedTagList.contains(circleTagInfo)){
                        selectedTagList.remove(circleTagInfo);
                        viewHolder.tag.setSelected(false);
                    }else {
                        selectedTagList.add(circleTagInfo);
                        viewHolder.tag.setSelected(true);
                    }
                }
            });
        }
        // This is only ever set, never reset; with noBackground false, the layout's own background
        // stays.
        if(noBackground){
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

    public class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tag;

        public TagViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout is the TextView itself.
            tag = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(TaskTagInfo circleTagInfo);
    }
}
