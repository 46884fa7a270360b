/*
 * Feeds a looping RollPagerView banner from a list of BannerBean results. setImg replaces the list
 * and redraws, then getView builds each page by inflating an image layout, loading the picture
 * with Glide and wiring taps. A tap first logs a MobclickAgent event for that position and then
 * calls the optional page listener. getRealCount reports the list size as the real page count.
 * Because mContext is only set in setImg, setImg must run before any page is built.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.BannerBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Banner 图适配器
 */
public class BannerAdapter extends LoopPagerAdapter {

    /**
     * Stays null until setImg runs; getView needs it for both inflating and Glide.
     */
    private Context mContext;
    /**
     * Created once and never reassigned, so setImg refills this list in place rather than keeping
     * the caller's list.
     */
    private List<BannerBean.ResultBean> mData = new ArrayList<>();

    public BannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, BannerBean.ResultBean bean);
    }

    private BannerPageClickListener mPageClickListener;

    public void setPageClickListener(BannerPageClickListener pageClickListener) {
        mPageClickListener = pageClickListener;
    }

    /**
     * The given list must not be null, because ArrayList.addAll throws on null.
     */
    public void setImg(Context context, List<BannerBean.ResultBean> data) {
        this.mContext = context;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View v = View.inflate(mContext, R.layout.imageview, null);
        ImageView img = v.findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent even when no page listener is set.
                clickStatistics(position);
                if (mPageClickListener != null) {
                    mPageClickListener.onPageClick(v, mData.get(position));
                }
            }
        });
        // An empty or null URL skips loading, so the page keeps whatever image the layout itself
        // provides.
        if (!TextUtils.isEmpty(mData.get(position).getPicUrl())) {
            GlideApp.with(mContext)
                    .load(mData.get(position).getPicUrl())
                    .placeholder(R.drawable.banner)
                    .into(img);
        }
        return v;
    }

    //Banner 点击统计
    private void clickStatistics(int position) {
        // Positions 0 to 5 map to six distinct event ids; any other position, for example 7, falls
        // to the default and is logged the same as position 0.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(mContext, "banner_001");
                break;
            case 1:
                MobclickAgent.onEvent(mContext, "banner_002");
                break;
            case 2:
                MobclickAgent.onEvent(mContext, "banner_003");
                break;
            case 3:
                MobclickAgent.onEvent(mContext, "banner_004");
                break;
            case 4:
                MobclickAgent.onEvent(mContext, "banner_005");
                break;
            case 5:
                MobclickAgent.onEvent(mContext, "banner_006");
                break;
            default:
                MobclickAgent.onEvent(mContext, "banner_001");
                break;
        }
    }

    @Override
    public int getRealCount() {
        // Real count of distinct pages, as opposed to the looped count the pager scrolls through.
        return mData.size();
    }
}
