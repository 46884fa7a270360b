/*
 * Binds each MusicBean into a recommended-music row through the generic OmnipotentRVAdapter,
 * showing cover, title, author, duration and a favourite flag. The confirm button switches between
 * a KTV style and a normal style. Items whose isSelect() is true are drawn as playing and reveal
 * the action area. Their DoubleSeekBar is stored in the adapter's seekBar field, and the time
 * chosen on it goes to the registered OnSeekBarProgressChangeListener. Binding the last position
 * while it is selected also fires OnLastPositionListener, so listeners must be registered before
 * rows are bound.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.MusicBean;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.widget.DoubleSeekBar;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class MusicRecommendAdapter extends OmnipotentRVAdapter<MusicBean> {
    private static final String TAG = "MusicRecommendAdapter";
    private OnSeekBarProgressChangeListener onSeekBarProgressChangeListener;
    private OnLastPositionListener onLastPositionListener;
    /**
     * Holds the seek bar of the most recently bound selected item; it stays null until a selected
     * row is bound, and each later selected bind replaces it.
     */
    private DoubleSeekBar seekBar;
    /**
     * Set once in the constructor; it decides whether KTV labels and the KTV icon can appear at
     * all.
     */
    private boolean isShowKtv;

    public DoubleSeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * viewHolerIds is passed straight to the base adapter as the layout ids it inflates.
     */
    public MusicRecommendAdapter(Context c, boolean isShowKtv, int... viewHolerIds) {
        super(c,viewHolerIds);
        this.isShowKtv = isShowKtv;
    }

    @Override
    public void refresh(List<MusicBean> musicBeanList) {
        super.refresh(musicBeanList);
    }

    @Override
    public boolean addAll(List<MusicBean> musicBeanList) {
        return super.addAll(musicBeanList);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder orvHolder, final int position, MusicBean resultsBean) {
        ImageView iv_item_recommend_music_head_bg = orvHolder.getView(R.id.iv_item_recommend_music_head_bg);//item背景
        ImageView iv_recommend_collect = orvHolder.getView(R.id.iv_recommend_collect);//item收藏
        ImageView iv_item_recommend_music_switch = orvHolder.getView(R.id.iv_item_recommend_music_switch);//播放开关
        orvHolder.setRoundImageUrl(R.id.iv_item_recommend_music_head, ToolUtils.getBase(resultsBean.getMusicPic()));//头像
        orvHolder.setText(R.id.music_name, resultsBean.getMusicName());//音乐名称
        orvHolder.setText(R.id.music_author, resultsBean.getAuthorName());//作者
        orvHolder.setText(R.id.music_time, SingletonUtils.getInstance().secToTime(resultsBean.getMs()));//单曲时长
        CardView cv_item_radius = orvHolder.getView(R.id.cv_item_radius);
        CardView cv_item_recommend_head = orvHolder.getView(R.id.cv_item_recommend_head);
        // Radius and elevation are reapplied on every bind, so recycled rows look the same
        // whatever they showed before.
        cv_item_recommend_head.setRadius(3);
        cv_item_radius.setRadius(3);
        cv_item_radius.setCardElevation(12);
        cv_item_radius.setMaxCardElevation(4);
        cv_item_radius.setPreventCornerOverlap(true);
        cv_item_radius.setUseCompatPadding(true);
        // Any non-zero isCollection counts as collected, so both 1 and 2 mark the favourite icon
        // selected.
        if (resultsBean.getIsCollection() == 0) {
            iv_recommend_collect.setSelected(false);
        } else {
            iv_recommend_collect.setSelected(true);
        }
        LinearLayout ll_item_music_finish = orvHolder.getView(R.id.ll_item_music_finish);
        // 当mtId = 28且启用ktv 功能时，设置“开始ktv”,加载图标
        if (resultsBean.getMtId() == 28 && isShowKtv){
            orvHolder.setVisible(R.id.iv_ktv,true);
            orvHolder.setText(R.id.tv_sure, mContext.getString(R.string.begin_ktv).toString());
            // SRC_IN recolours the existing background drawable while keeping its shape; the else
            // branch sets pink, so a recycled KTV row does not stay purple.
            ll_item_music_finish.getBackground().setColorFilter(mContext.getResources().getColor(R.color.color_ktv_purple), PorterDuff.Mode.SRC_IN);

        }else {
            // Without KTV the button reads the "sure to use" string; with KTV enabled but a track
            // that is not the KTV type, it uses the finish string.
            if (isShowKtv){
                orvHolder.setText(R.id.tv_sure, mContext.getString(R.string.item_recommend_music_finish));
            }else {
                orvHolder.setText(R.id.tv_sure, mContext.getString(R.string.sure_to_use));
            }

            orvHolder.setVisible(R.id.iv_ktv,false);

            ll_item_music_finish.getBackground().setColorFilter(mContext.getResources().getColor(R.color.color_pink), PorterDuff.Mode.SRC_IN);
        }
        if (resultsBean.isSelect()){
            //当前正在播放
            //更改为停止按钮
            iv_item_recommend_music_switch.setSelected(true);
            //更改为 播放效果 以及不带圆圈图片
            iv_item_recommend_music_head_bg.setImageResource(R.drawable.item_music_head_start_bg);
            //显示“开始ktv”/"使用歌曲"按钮
            orvHolder.setVisible(R.id.ll_item_recommend_music_show,true);
            //最后一条时通知监听器

            if (onLastPositionListener!=null && position == getItemCount()-1){
                // Fires only when the selected item sits at index getItemCount()-1 (index 9 for
                // ten items); an unselected last row never notifies.
                onLastPositionListener.onLastItem();
            }
            // Overwrites the adapter-wide reference, so getSeekBar() returns this row's bar after
            // the bind.
            seekBar = orvHolder.getView(R.id.seekbar_choose_music);
            // The bar's total time comes from getMs(), the same value shown as the duration text.
            seekBar.setTime(resultsBean.getMs());

            seekBar.setOnSelectTimeListener(new DoubleSeekBar.OnSelectTimeListener() {
                @Override
                public void onSelect(float progress) {
                    if (onSeekBarProgressChangeListener!=null){
                        // The float progress is multiplied by 1000 and truncated to int, so 2.5
                        // arrives as 2500; the null check lets the bar work without a listener.
                        onSeekBarProgressChangeListener.onSelect((int) (progress*1000));
                    }
                }

            });
        }else {
            //未播放
            //更换为播放按钮
            iv_item_recommend_music_switch.setSelected(false);
            //更改为停止播放 以及带圆圈的 图片
            iv_item_recommend_music_head_bg.setImageResource(R.drawable.item_music_head_start_no_bg);
            // Hiding the action area here keeps a recycled row that was previously selected from
            // still showing its buttons.
            orvHolder.setVisible(R.id.ll_item_recommend_music_show,false);
        }

    }



    /**
     * Receives, through onSelect, the time chosen on a selected row's DoubleSeekBar, already
     * scaled by onBindData.
     */
    public interface OnSeekBarProgressChangeListener {
        /**
         * Notification that the progress level has changed.
         *
         * @param i        The current progress level.
         */
        void onChange(int i);

        void onSelect(int select);
        /**
         * Notification that the user has started a touch gesture. Clients may
         * want to use this to disable advancing the seekbar.
         */
        void onStartTrackingTouch(SeekBar seekBar);

        /**
         * Notification that the user has finished a touch gesture. Clients may
         * want to use this to re-enable advancing the seekbar.
         */
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public void setOnSeekBarProgressChangeListener(OnSeekBarProgressChangeListener onSeekBarProgressChangeListener) {
        this.onSeekBarProgressChangeListener = onSeekBarProgressChangeListener;
    }


    /**
     * Notified from onBindData when the selected item is at the final position.
     */
    public interface OnLastPositionListener{
        void onLastItem();

    }

    public void setOnLastPositionListener(OnLastPositionListener onLastPositionListener) {
        this.onLastPositionListener = onLastPositionListener;
    }

}
