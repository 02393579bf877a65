/*
 * Feeds the task's goods list to a GridView, with each cell showing a goods name and an image
 * loaded through Glide. getView reuses a cell's holder through the view tag and rebinds text,
 * image and click handling for the position. A goods item of type "1" opens the native goods
 * detail by id; any other type opens a web page from its turl. getCount returns zero for a null
 * list.
 */
package com.share.sharead.main.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.main.task.Presenter.TaskDetailPresenter;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;

public class TaskDetailAdapterActivity extends BaseAdapter {

    private Context               mContext;
    private ArrayList<GoodsInfo>  mTaskShop;
    private LayoutInflater        mLayoutInflater;
    private TaskDetailPresenter    mPresenter;


    public TaskDetailAdapterActivity(Context context, ArrayList<GoodsInfo> taskShop) {
        this.mContext = context;
        this.mTaskShop = taskShop;
        this.mLayoutInflater = LayoutInflater.from(context);
    }



    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
         ViewHolder viewHolder ;
         if (itemView == null){

            // Inflating with a null parent means the cell's root layout parameters are not applied
            // from the grid.
            itemView = mLayoutInflater.inflate(R.layout.activity_taskdetail_goods,null);
             viewHolder = new ViewHolder(itemView);

             viewHolder.imageView = (ImageView)itemView.findViewById(R.id.task_goods_img);
             viewHolder.textView = (TextView)itemView.findViewById(R.id.task_good_text);

             itemView.setTag(viewHolder);
         }
        else {
             // A recycled cell keeps the holder stored in its tag, so its views are not looked up
             // again.
             viewHolder = (ViewHolder)itemView.getTag();
         }

            final GoodsInfo  ShopList = mTaskShop.get(position);

            final String name = ShopList.getName();
            final String image = ShopList.getImage();

             viewHolder.textView.setText(name);

            Glide.with(mContext).load(image).into(viewHolder.imageView);
         // The listener is set on every bind, so a recycled cell opens the goods item now at its
         // position, not the one it showed before.
         viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Type "1" opens the in-app goods detail by id; any other value opens the goods'
                 // turl in a web view screen.
                 if(ShopList.getType().equals("1")){
                     mContext.startActivity(GoodsDetailActivity.getGotoIntent(ContextUtil.getContext(),ShopList.getId()));
                 }else {
                     mContext.startActivity(GoodsDetailActivity.getGotoWebIntent(ContextUtil.getContext(),ShopList.getTurl()));
                 }
             }
         });


        return itemView;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public  class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView  imageView;
        public  TextView textView;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }




    @Override
    public int getCount() {
        // at most three goods are shown
        return  mTaskShop == null ? 0 : Math.min(3, mTaskShop.size());
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
