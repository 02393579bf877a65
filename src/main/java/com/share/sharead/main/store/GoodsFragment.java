/*
 * Lists the goods of one goods type in a two-column grid, with an optional full-width,
 * self-rotating banner at adapter position 0. initData or onResume calls showData, which reloads
 * only when the type differs from the last one loaded. onRefresh and onLoadMore ask StorePresenter
 * for banners and a page of goods, and results come back through onGetGoodsBanner and onGetGoods.
 * The shared goodsInfos and bannerInfos lists drive the adapter's count and view types, the span
 * lookup and the item spacing, so all of them must agree on whether a banner header exists.
 * BannerHandler moves the banner pager one page every 3000 ms while the fragment is alive.
 */
package com.share.sharead.main.store;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.store.bean.GoodsBannerInfo;
import com.share.sharead.main.store.bean.GoodsInfo;
import com.share.sharead.main.store.iviewer.IGetGoodsBannerViewer;
import com.share.sharead.main.store.iviewer.IGetGoodsViewer;
import com.share.sharead.main.store.presenter.StorePresenter;
import com.share.sharead.utils.Utils;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment implements IGetGoodsViewer,IGetGoodsBannerViewer,BaseRefreshLayout.OnRefreshListener,BaseRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.rv_goods)
    RefreshRecycleView rvGoods;

    /**
     * Type id passed in by initData; while it is null, showData only redraws and loads nothing.
     */
    private String goodsType;
    /**
     * Type last loaded; showData compares against it so showing the same type again doesn't
     * refetch.
     */
    private String oldGoodsType;
    /**
     * 1-based page number sent with each goods request; reset to 1 on refresh and incremented on
     * load more.
     */
    private int pageIndex = 1;
    private StorePresenter storePresenter;
    /**
     * Goods accumulated across pages; cleared on refresh and appended to by onGetGoods.
     */
    private List<GoodsInfo> goodsInfos = new ArrayList<>();
    /**
     * Null until the first banner response; when it holds at least one entry, adapter position 0
     * is the banner header and every goods position shifts by one.
     */
    private List<GoodsBannerInfo> bannerInfos;

    private GoodsAdapter goodsAdapter;
    private MyItemDecoration itemDecoration;

    /**
     * Created on the first non-empty banner response; the header's page listener also posts to it.
     */
    private BannerHandler bannerHandler;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        // The full-width span for position 0 is set here only when banners are already known, for
        // example when the view is rebuilt after a banner load; otherwise every cell takes one of
        // the two spans.
        if (bannerInfos != null && bannerInfos.size() > 0)
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (i == 0)
                        return 2;
                    return 1;
                }
            });
        rvGoods.getRecyclerView().setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter();
        rvGoods.getRecyclerView().setAdapter(goodsAdapter);
        itemDecoration = new MyItemDecoration();
        rvGoods.getRecyclerView().addItemDecoration(itemDecoration);

        rvGoods.setOnRefreshListener(this);
        rvGoods.setOnLoadMoreListener(this);

        storePresenter = StorePresenter.getInstance();
    }

    /**
     * May be called before the view exists; it loads at once only while resumed, and otherwise
     * onResume picks the type up.
     */
    public void initData(String goodsType) {
        this.goodsType = goodsType;
        if (isResumed())
            showData();
    }

    @Override
    public void onResume() {
        super.onResume();
        showData();
    }

    private void showData() {
        // A new or changed type triggers a full reload; the same type, or no type yet, only
        // redraws the current lists, which needs goodsAdapter from initView.
        if (goodsType != null && !goodsType.equals(oldGoodsType)) {
            oldGoodsType = goodsType;
            onRefresh();
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Clearing before the request empties the grid until the first page arrives; banners are
        // fetched again on every refresh.
        goodsInfos.clear();

        storePresenter.getGoodsBanner(this);
        storePresenter.getGoods(goodsType,pageIndex,this);
    }

    @Override
    public void onLoadMore() {
        // Advances before asking, so the request fetches the next page, for example 2 after the
        // first page.
        pageIndex++;

        storePresenter.getGoods(goodsType,pageIndex,this);
    }

    @Override
    public void onGetGoods(List<GoodsInfo> goodsList) {
        // A null or empty page ends both refresh and paging: load more stays off until a non-empty
        // page comes back, and the redraw shows an empty grid when a refresh found nothing.
        if (goodsList == null || goodsList.size() == 0) {
            rvGoods.refreshComplete();
            rvGoods.noMoreData();
            rvGoods.setLoadMoreEnable(false);
            goodsAdapter.notifyDataSetChanged();
            return;
        }
        rvGoods.refreshComplete();
        // Turns paging back on, since an earlier empty page may have switched it off.
        rvGoods.setLoadMoreEnable(true);

        goodsInfos.addAll(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGoodsBanner(List<GoodsBannerInfo> bannerList) {
        // Stored even when empty, so the adapter, span lookup and decoration all drop the header
        // together.
        this.bannerInfos = bannerList;
        if (bannerInfos != null && bannerInfos.size() > 0) {
            // A fresh layout manager is installed because the one from initView may lack the
            // lookup that makes position 0 two spans wide.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (i == 0)
                        return 2;
                    return 1;
                }
            });
            rvGoods.getRecyclerView().setLayoutManager(gridLayoutManager);
            goodsAdapter.notifyDataSetChanged();

            if (bannerHandler == null) {
                bannerHandler = new BannerHandler(this);
            }
            // Removing pending messages first keeps a single 3000 ms rotation chain, even when
            // banners arrive several times.
            bannerHandler.removeMessages(0);
            bannerHandler.sendEmptyMessageDelayed(0,3000);
        }
    }

    /**
     * Moves the banner pager one page forward on each message and holds the fragment weakly, so
     * pending messages don't keep a destroyed fragment in memory.
     */
    public static class BannerHandler extends Handler {
        WeakReference<GoodsFragment> weakReference;
        public BannerHandler(GoodsFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops without reposting once the fragment is collected or no longer has a context.
            if (weakReference.get() == null)
                return;
            if (weakReference.get().getContext() == null)
                return;

            try {

                // Expects the banner holder at adapter position 0; if the lookup fails or the cast
                // fails, the catch below takes the exception and no next message is sent, so
                // rotation restarts only on a page selection or a new banner load.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) weakReference.get().rvGoods.getRecyclerView().findViewHolderForAdapterPosition(0);
                int nextIndex = headerViewHolder.vpBanner.getCurrentItem() + 1;
                // Wraps to the first page: with 3 banners, the page after index 2 is 3, which is
                // reset to 0.
                if (nextIndex >= weakReference.get().bannerInfos.size()) {
                    nextIndex = 0;
                }
                headerViewHolder.vpBanner.setCurrentItem(nextIndex);
                // Each run schedules the next, which is what makes the rotation repeat.
                sendEmptyMessageDelayed(0,3000);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serves three view types: 0 for the banner header, 1 for goods when a header is present, and
     * 2 for goods without one.
     */
    private class GoodsAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            // Only type 0 gets the carousel layout; types 1 and 2 share the goods item layout.
            if (i == 0) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_carousel_main,viewGroup,false);
                viewHolder = new HeaderViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_main,viewGroup,false);
                viewHolder = new GoodsViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The header gets a new BannerAdapter on every bind, so a changed bannerInfos list
            // shows once the header is rebound.
            if (getItemViewType(i) == 0) {
                ((HeaderViewHolder)viewHolder).vpBanner.setAdapter(new BannerAdapter());
                return;
            }
            // Without a banner header there is no offset between position and goods index
            if (getItemViewType(i) == 2)
                i = i + 1;
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
            // With a header, position i maps to goodsInfos[i-1], so position 3 shows index 2;
            // without one, i was raised by one above, so position 3 shows index 3.
            final GoodsInfo goodsInfo = goodsInfos.get(i-1);

            goodsViewHolder.tvGoodsName.setText(goodsInfo.getName());
            goodsViewHolder.tvGoodsPrice.setText(goodsInfo.getMoney());
            Glide.with(getContext()).load(goodsInfo.getImage()).into(goodsViewHolder.ivGoodsCover);

            // The listener is replaced on each bind so a recycled holder opens the goods it now
            // shows.
            goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Type "1" opens the detail screen by goods id; any other type goes through
                    // getGotoWebIntent with the goods' turl.
                    if (goodsInfo.getType().equals("1")) {
                        startActivity(GoodsDetailActivity.getGotoIntent(getContext(),goodsInfo.getId()));
                    } else {
                        startActivity(GoodsDetailActivity.getGotoWebIntent(getContext(),goodsInfo.getTurl()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One slot for a non-empty banner list plus one per goods item: banners plus 5 goods
            // give 6, and 5 goods alone give 5.
            int itemCount = 0;
            if (bannerInfos != null && bannerInfos.size() > 0)
                itemCount ++;
            if (goodsInfos != null)
                itemCount += goodsInfos.size();
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (bannerInfos != null && bannerInfos.size() != 0) {
                if (position == 0)
                    return 0;
                return 1;
            }
            return 2;
        }
    }

    /**
     * Holds the banner pager; ButterKnife fills vpBanner in the constructor before the listener is
     * attached.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_banner)
        ViewPager vpBanner;

        public HeaderViewHolder(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this,viewHolder);

            // Removes earlier listeners first, so the pager carries only this one page listener.
            vpBanner.clearOnPageChangeListeners();
            vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Any page change, by swipe or by the handler, restarts the 3000 ms countdown,
                    // so a swipe isn't followed at once by an automatic flip.
                    bannerHandler.removeMessages(0);
                    bannerHandler.sendEmptyMessageDelayed(0,3000);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * One page per banner, each a new ImageView built when the pager asks for it and removed when
     * the pager drops it.
     */
    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (bannerInfos != null)
                return bannerInfos.size();
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same instance.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView bannerView = new ImageView(container.getContext());
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the banner image into the centre-cropped view asynchronously.
            Glide.with(container.getContext()).load(bannerInfos.get(position).getImg()).into(bannerView);

            container.addView(bannerView);
            return bannerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_cover)
        ImageView ivGoodsCover;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;

        public GoodsViewHolder(View viewHolder) {
            super(viewHolder);
            ButterKnife.bind(this,viewHolder);
        }
    }

    /**
     * Adds 11 dp of outer spacing: the left column gets it on its left edge and the right column
     * on its right edge, while the banner header gets none.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0 && bannerInfos != null && bannerInfos.size() > 0) {

                outRect.set(0,0,0,0);
            } else {
                if (bannerInfos == null || bannerInfos.size() <= 0)
                    position += 1;
                // Even positions, after the shift, are right-column cells and odd ones are
                // left-column cells.
                if (position % 2 == 0) {
                    outRect.set(0,0, Utils.dpToPx(11),0);
                } else {
                    outRect.set(Utils.dpToPx(11),0,0,0);
                }
            }
        }
    }
}
