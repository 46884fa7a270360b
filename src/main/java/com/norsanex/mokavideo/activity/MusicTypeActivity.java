/*
 * Shows a tabbed pager of music subtypes for the music type passed in the launching intent.
 * beforeInitView reads the intent extras, then initView sets the toolbar and requests the subtype
 * list. On a successful reply, showMusicTypeDada builds one MusicTypeFragment and one tab title
 * per subtype, in server order, and wires them into the ViewPager and TabLayout. The fragment list
 * and the label list share indices, so a page position also picks its label, and that label's id
 * is pushed to the fragment when its page is selected.
 */
package com.norsanex.mokavideo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.MusicTypePagerAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.RecordMusicLabelBean;
import com.norsanex.mokavideo.fragment.MusicTypeFragment;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.activity_music_type)
public class MusicTypeActivity extends BaseActivity {

    @BindView(R.id.tl_music_type)
    TabLayout tlMusicType;
    @BindView(R.id.vp_music_type)
    ViewPager vpMusicType;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Filled in the same loop as mTitleList, so index i of both lists refers to the same subtype.
     */
    private List<BaseFragment> mFragmentList;

    private List<String> mTitleList;

    /**
     * 声明一个适配器
     */
    private MusicTypePagerAdapter mMusicTypePagerAdapter;

    private String title;
    private int type;
    private boolean isShowKtv;

    @Override
    protected void beforeInitView() {
        // A missing type falls back to 0 and a missing KTV flag to false, while a missing title
        // stays null.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        isShowKtv = getIntent().getBooleanExtra("is_show_ktv", false);
    }

    @Override
    protected void initView() {
        // Both lists are created here, before the request, and are only appended to when the reply
        // arrives.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();

        topToolbar(title);

        getMusicTypeDada();
    }

    /**
     * 顶部TopToolbar
     */
    private void topToolbar(String title){
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
    }

    private void getMusicTypeDada() {
        // Both consumers run on the main thread because of the final observeOn, so they can touch
        // the views directly.
        RetrofitFactory.getInstance().getMusicSubType(type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<RecordMusicLabelBean>>() {
                    @Override
                    public void accept(BaseBean<RecordMusicLabelBean> videoReview) throws Exception {
                        String msg = videoReview.getErrorcode();
                        // Only this exact error code counts as success. Any other code, or a
                        // thrown error, leaves the pager without pages.
                        if (msg.equals("00000:ok")) {
                            showMusicTypeDada(videoReview.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void showMusicTypeDada(final List<RecordMusicLabelBean> labelBeanList) {
        for (int i = 0; i < labelBeanList.size(); i++) {
            MusicTypeFragment fragment = new MusicTypeFragment();
            // Every fragment gets the same KTV flag that came from the intent.
            fragment.setIsShowKtv(isShowKtv);
            mTitleList.add(labelBeanList.get(i).getMusicType());
            mFragmentList.add(fragment);
        }

        mMusicTypePagerAdapter = new MusicTypePagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        //设置适配器
        vpMusicType.setAdapter(mMusicTypePagerAdapter);
        vpMusicType.setEnabled(false);
        //设置tabMode
        tlMusicType.setTabMode(TabLayout.MODE_SCROLLABLE);
        //和ViewPager关联起来
        tlMusicType.setupWithViewPager(vpMusicType);

        // The first page is shown without a page-selected event, so its subtype id is set here
        // directly. The other pages get theirs in onPageSelected.
        mFragmentList.get(0).setSubId(labelBeanList.get(0).getId());

        vpMusicType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The id is sent again on every selection, so returning to a page sets the same id
                // once more. For example, selecting position 2 passes the third label's id to the
                // third fragment.
                mFragmentList.get(position).setSubId(labelBeanList.get(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void quit() {
        finish();
    }

    /**
     * A tap on the toolbar back icon closes the screen without any request.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        quit();
    }
}
