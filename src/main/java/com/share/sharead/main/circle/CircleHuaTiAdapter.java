/*
 * Shows debate topics as cards, each with a title, a description, an image and a two-sided tally.
 * The tally is drawn as a progress bar with a PK image placed at the boundary between the two
 * sides. The constructor measures the screen once to get the tally area width used for that
 * placement. Tapping a card opens the topic details. Tapping either vote button sends the vote
 * through CirclePresenter and, on success, posts a PublishCircleEvent; the adapter itself never
 * changes a count.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.main.circle.bean.CircleHuaTiBean;
import com.share.sharead.main.circle.event.PublishCircleEvent;
import com.share.sharead.main.circle.iviewer.IZcFdViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.utils.ToastUtil;
import com.share.sharead.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleHuaTiAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CircleHuaTiBean> mList;

    private int width, widthPkll, widthPkImg;//屏幕宽度，PK布局宽度, PK图片宽度

    public CircleHuaTiAdapter(Context mContext) {
        this.mContext = mContext;
        //获取屏幕宽度
        width = getScreenWidth(mContext);
        // The tally area is the screen width minus 80 dp, and the image is treated as 60 dp wide.
        // The log prints the largest left margin allowed, widthPkll minus 70 dp.
        widthPkll = width - Utils.dpToPx(80);//PK布局宽度
        widthPkImg = Utils.dpToPx(60);//PK图片宽度,目前写死
        Log.i("aaaa", "--PK父布局宽度--" + widthPkll + "----PK最大left为:" + (widthPkll - Utils.dpToPx(70)));
    }

    public void setHuaTiData(List<CircleHuaTiBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_huati, parent, false);
        MyViewHolder h = new MyViewHolder(view);
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder h = (MyViewHolder) holder;
        final CircleHuaTiBean data = mList.get(position);
        // The title is wrapped in # marks, and the description is followed by a fixed details
        // prompt.
        h.htTitle.setText("#" + data.getTitle() + "#");
        h.htDescribe.setText(data.getContents() + "　查看详情>>");
        if (null != data.getImg() && data.getImg().length > 0) {
            GlideUtils.setImageFillet(data.getImg()[0], h.htImg);
        } else {
            h.htImg.setImageDrawable(null);
        }

        //正反方显示数据
        h.htLeftTv.setText(data.getPraise_name() + "");
        h.htRightTv.setText(data.getStamp_name() + "");
        // The counts are compared and parsed as strings, so the branch choice depends on their
        // text.
        String zc = data.getPraise_count() + "";
        String bzc = data.getStamp_count() + "";
        h.htZcTv.setText(zc);
        h.htBzcTv.setText(bzc);

        //计算PK状态位置
        if (!zc.equals(bzc)) {
            // Text that does not parse as an integer is caught below and only logged, and the bar
            // and image update is skipped for this row.
            try {
                int zanCount = Integer.parseInt(zc);
                int buzanCount = Integer.parseInt(bzc);

                //保证小于10的进度一致
                if (zanCount < 10 && buzanCount < 10) {
                    // Raising two small counts by 10 softens the split: 1 vs 3 would fill 25
                    // percent of the bar, but 11 vs 13 fills about 46 percent.
                    zanCount += 10;
                    buzanCount += 10;
                }

                int totallCount = zanCount + buzanCount;
                // The bar's filled part is the first side's share of the total.
                h.barA.setMax(totallCount);
                h.barA.setProgress(zanCount);

                // Pixels per vote, to 10 decimal places; for example, a widthPkll of 600 and a
                // total of 24 give 25.0.
                BigDecimal bdA = new BigDecimal(widthPkll);
                BigDecimal bdB = new BigDecimal(totallCount);
                //除法后保留10位小数
                BigDecimal dcb = bdA.divide(bdB, 10, BigDecimal.ROUND_HALF_UP);
                double iWidth = dcb.doubleValue();
                Log.i("aaaa", "--iWidth--" + iWidth);

                // Continuing the example with an image width of 160 px: 11 × 25 − 80 = 195, which
                // places the image's centre on the boundary between the two sides.
                double countA = zanCount;
                //得出两条进度的滚动接点,减去图片一半宽度得到margin
                int maginLeft = (int) (countA * iWidth - widthPkImg / 2);
                // The margin is then clamped between 20 dp and widthPkll minus 70 dp so the image
                // stays inside the area; a one-sided tally such as 50 vs 0 hits the upper bound,
                // and 0 vs 50 hits the lower one.
                Log.i("aaaa", "--maginLeft--" + maginLeft);
                //修改PK图片位置
                if (maginLeft > (widthPkll - Utils.dpToPx(70))) {//右边显示不完全
                    //设置最大margin,让显示完整
                    maginLeft = widthPkll-Utils.dpToPx(70);
                } else if (maginLeft <= Utils.dpToPx(20)) {//左边显示不完全
                    maginLeft = Utils.dpToPx(20);
                }
                // Assumes the PK image's parent supplies MarginLayoutParams; only the left margin
                // is set, and the others are zeroed.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) h.htPkIv.getLayoutParams();
                params.setMargins(maginLeft, 0, 0, 0);
                h.htPkIv.setLayoutParams(params);
            } catch (Exception e) {
                Log.i("aaaa", "话题列表PK展示数据格式转换异常");
            }
        } else {
            //两边一样,PK状态直接居中,
            h.barA.setMax(2);
            h.barA.setProgress(1);
            int imgLeft = widthPkll / 2 - widthPkImg / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) h.htPkIv.getLayoutParams();
            params.setMargins(imgLeft, 0, 0, 0);
            h.htPkIv.setLayoutParams(params);
        }

        //事件
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card without an id shows a toast instead of opening the details screen.
                if (TextUtils.isEmpty(data.getId())) {
                    ToastUtil.showToast(mContext, "缺少话题ID");
                    return;
                }
                mContext.startActivity(new Intent(mContext, CircleHuaTiDetailsActivity.class)
                        .putExtra("itemIds", data.getId()));

            }
        });

        // The vote buttons send only the topic id; the counts on this card stay as bound until new
        // data is passed to setHuaTiData.
        h.htZc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZc(data.getId());
            }
        });
        h.htBzc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFd(data.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != mList ? mList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView htTitle;
        private TextView htDescribe;
        private ImageView htImg;
        private ProgressBar barA;
        private ProgressBar barB;
        private ImageView htZc;
        private TextView htZcTv;
        private TextView htLeftTv;
        private ImageView htBzc;
        private TextView htBzcTv;
        private TextView htRightTv;

        private LinearLayout htPkLl;
        private ImageView htPkIv;

        MyViewHolder(View view) {
            super(view);
            htTitle = (TextView) view.findViewById(R.id.huati_title);
            htDescribe = (TextView) view.findViewById(R.id.huati_describe);
            htImg = (ImageView) view.findViewById(R.id.huati_img);

            barA = (ProgressBar) view.findViewById(R.id.progressbar_a);
            barB = (ProgressBar) view.findViewById(R.id.progressbar_b);

            htZc = (ImageView) view.findViewById(R.id.huati_zc);
            htZcTv = (TextView) view.findViewById(R.id.huati_zc_tv);
            htLeftTv = (TextView) view.findViewById(R.id.huati_left_tv);
            htBzc = (ImageView) view.findViewById(R.id.huati_bzc);
            htBzcTv = (TextView) view.findViewById(R.id.huati_bzc_tv);
            htRightTv = (TextView) view.findViewById(R.id.huati_right_tv);

            htPkLl = (LinearLayout) view.findViewById(R.id.huati_pk_ll);
            htPkIv = (ImageView) view.findViewById(R.id.huati_pk_iv);
        }
    }

    //获得手机屏幕宽度
    private int getScreenWidth(Context context) {
        // Reads the default display's full width in pixels; it is called once from the
        // constructor, so the widths are not recomputed later.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    // 赞成
    private void setZc(String commendId) {
        // Success only posts a PublishCircleEvent on the default EventBus for any subscriber;
        // failures are ignored.
        CirclePresenter.getInstance().setHuaTiZc(commendId, new IZcFdViewer() {
            @Override
            public void onSuccess(String info) {
                //同步刷新点赞数据
                EventBus.getDefault().post(new PublishCircleEvent());
            }

            @Override
            public void onFail(String str) {
            }
        });
    }

    // 不赞成
    private void setFd(String commendId) {
        // Mirror of setZc for the opposing side, sent through setHuaTiFd.
        CirclePresenter.getInstance().setHuaTiFd(commendId, new IZcFdViewer() {

            @Override
            public void onSuccess(String info) {
                //同步刷新点赞数据
                EventBus.getDefault().post(new PublishCircleEvent());
            }

            @Override
            public void onFail(String str) {
            }
        });
    }
}
