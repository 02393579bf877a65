// Small stand-in for the youth Banner library 1.4.x, written for this app, because that version is not served on Maven Central.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per image in a ViewPager, with an optional "n/N" counter. start() rebuilds the pages
 * from the image list as it is at that moment.
 */
public class Banner extends FrameLayout {
    /**
     * CIRCLE_INDICATOR, the default, draws no dots in this stub, unlike the library. Only
     * NUM_INDICATOR adds a visible indicator, in start().
     */
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private static final int DELAY_TIME = 2000;
    private boolean isAutoPlay = true;
    private List<?> imageUrls = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private Class<? extends ViewPager.PageTransformer> transformer;
    private ViewPager.OnPageChangeListener listener;
    private ViewPager viewPager;
    private TextView numIndicator;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                // Jumps from the last page straight back to the first, unlike the library, which
                // pads its pages so the loop runs on seamlessly.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformer = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public Banner start() {
        removeCallbacks(autoPlayTask);
        removeAllViews();
        viewPager = null;
        numIndicator = null;
        if (imageUrls == null || imageUrls.isEmpty() || imageLoader == null) {
            return this;
        }
        final List<View> pages = new ArrayList<>();
        for (Object url : imageUrls) {
            View view = imageLoader.createImageView(getContext());
            if (view == null) {
                view = new ImageView(getContext());
            }
            imageLoader.displayImage(getContext(), url, view);
            pages.add(view);
        }
        viewPager = new ViewPager(getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (transformer != null) {
            try {
                viewPager.setPageTransformer(true, transformer.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (numIndicator != null) {
                    numIndicator.setText((position + 1) + "/" + pages.size());
                }
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (bannerStyle == BannerConfig.NUM_INDICATOR) {
            numIndicator = new TextView(getContext());
            numIndicator.setTextColor(Color.WHITE);
            numIndicator.setBackgroundColor(0x80000000);
            numIndicator.setPadding(16, 4, 16, 4);
            numIndicator.setText("1/" + pages.size());
            int horizontal = indicatorGravity == BannerConfig.LEFT ? Gravity.LEFT
                    : indicatorGravity == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | horizontal);
            lp.setMargins(20, 20, 20, 20);
            addView(numIndicator, lp);
        }
        // Auto-play here keeps running while the user touches the pager, whereas the library
        // pauses it on touch and resumes it on release.
        if (isAutoPlay) {
            postDelayed(autoPlayTask, DELAY_TIME);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
