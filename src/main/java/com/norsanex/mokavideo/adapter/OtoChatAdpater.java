/*
 * Shows a mixed list of host cards and game entries in one RecyclerView, picking the row layout
 * and holder from the Java type of each data object. Host rows show price, name, area, online
 * state, cover image and skill tags, and pass card taps to the listener set on the adapter. The
 * video button on a host row is handled inside the holder instead: a logged-in user triggers a
 * PopwEvent on the RxBus, and anyone else is sent to login. Game rows open a web page with extra
 * query parameters appended, and require login first.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.utils.LogUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.GameWebViewActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.bean.GameList;
import com.norsanex.mokavideo.bean.OtoBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.rxbus.event.PopwEvent;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import java.util.List;

/**
 * Items are plain Objects, so getViewType and getItemKey must stay in step with the holder classes
 * registered in the constructor.
 */
public class OtoChatAdpater extends BaseMultiItemQuickAdapter<Object, BaseViewHolder> {
    private static final int VIEW_TYPE_RADIO_HOST = 1;
    private static final int VIEW_TYPE_GAME = 2;
    /**
     * May be null; onItemClick then does nothing.
     */
    private OnRvItemClickListener mOnRvItemClickListener;

    public OtoChatAdpater(RecyclerView recyclerView, List<Object> data) {
        super(recyclerView, data);
        addItemType(VIEW_TYPE_RADIO_HOST, R.layout.recycle_oto_view, RadioHostViewHolder.class);
        addItemType(VIEW_TYPE_GAME, R.layout.item_oto_game_info, GameViewHolder.class);
    }

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    /**
     * Called from RadioHostViewHolder when a whole host card is tapped, so host taps reach the
     * outside listener through the adapter.
     */
    public void onItemClick(View v, int position, OtoBean.ResultBean resultBean) {
        if (mOnRvItemClickListener != null) {
            mOnRvItemClickListener.onItemClick(v, position, resultBean);
        }

    }


    /**
     * Only OtoBean.ResultBean is a host row; any other object, not just GameList.GameInfo, is
     * bound as a game row and is cast to GameInfo by GameViewHolder.
     */
    @Override
    protected int getViewType(Object data) {
        if (data instanceof OtoBean.ResultBean) {
            return VIEW_TYPE_RADIO_HOST;
        }
        return VIEW_TYPE_GAME;
    }

    /**
     * Keys join a field with the object's hashCode. For example, user id 42 with hashCode 777
     * gives "42777". Two equal-looking objects that are separate instances therefore get different
     * keys.
     */
    @Override
    protected String getItemKey(Object data) {
        if (data instanceof OtoBean.ResultBean) {
            return "" + ((OtoBean.ResultBean) data).getUserid() + data.hashCode();
        }
        if (data instanceof GameList.GameInfo) {
            return ((GameList.GameInfo) data).getLinkUrl() + data.hashCode();
        }
        return data.hashCode() + "";
    }


    interface ViewType {
        int VIEW_TYPE_RADIO_HOST = 1;
        int VIEW_TYPE_GAME = 2;
    }

    /**
     * Binds one OtoBean.ResultBean into the recycle_oto_view layout.
     */
    public static class RadioHostViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, OtoBean.ResultBean> {
        public RadioHostViewHolder(BaseQuickAdapter adapter) {
            super(adapter);
        }

        @Override
        public void convert(BaseViewHolder holder, final OtoBean.ResultBean entityOto, final int position, boolean isScrolling) {

            holder.setText(R.id.tv_price, entityOto.getChatpricedescribe());
            holder.setText(R.id.tv_name, entityOto.getNickname());

            // An empty or null area falls back to a localized "unknown" string, so the address
            // field never shows blank.
            if (TextUtils.isEmpty(entityOto.getUserarea())) {
                holder.setText(R.id.tv_address, holder.getContext().getResources().getString(R.string.dialog_modify_tv_sex_unknown));
            } else {
                holder.setText(R.id.tv_address, entityOto.getUserarea());
            }
            holder.setText(R.id.tv_emoji, entityOto.getEmoji());


            GlideApp.with(holder.getContext())
                    .load(entityOto.getCoverpicurl())
                    .placeholder(R.drawable.iv_anchers_mask)
                    .fitCenter()
                    .into((ImageView) holder.getView(R.id.image_oto));

            // Status 0 shows online, 2 shows in-chat, and 1 or any other value shows offline. Each
            // branch sets both the text and the dot background, so a recycled row never keeps the
            // previous state.
            if (entityOto.getOnlinestatus() == 0) {
                holder.setText(R.id.tv_state, holder.getContext().getResources().getString(R.string.online));
                holder.getView(R.id.iv_state).setBackgroundResource(R.drawable.shape_state);

            } else if (entityOto.getOnlinestatus() == 1) {
                holder.setText(R.id.tv_state, holder.getContext().getResources().getString(R.string.offline));
                holder.getView(R.id.iv_state).setBackgroundResource(R.drawable.dot_focus);

            } else if (entityOto.getOnlinestatus() == 2) {
                holder.setText(R.id.tv_state, holder.getContext().getResources().getString(R.string.inchat));
                holder.getView(R.id.iv_state).setBackgroundResource(R.drawable.shape_state1);
            } else {
                holder.setText(R.id.tv_state, holder.getContext().getResources().getString(R.string.offline));
                holder.getView(R.id.iv_state).setBackgroundResource(R.drawable.dot_focus);
            }


            GlideApp.with(holder.getContext())
                    .load(entityOto.getStarurl())
                    .placeholder(R.drawable.iv_emoji)
                    .into((ImageView) holder.getView(R.id.iv_star_class));


            // The listener captures the bind-time position and entity. It reaches the outer
            // listener only when the holder still has an adapter.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(holder.getContext(), "home_023");
                    if (getAdapter() != null) {
                        ((OtoChatAdpater) getAdapter()).onItemClick(v, position, entityOto);
                    }
                }
            });

            // The video button does not go through the adapter listener. Logged-in users get a
            // PopwEvent with code 2 carrying this entity, and others are sent to LoginActivity.
            holder.getView(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(holder.getContext(), "home_022");

                    if (ToolUtils.isLogin(holder.getContext())) {
                        RxBus.getIntanceBus().post(new PopwEvent(2, entityOto));
                    } else {
                        holder.getContext().startActivity(new Intent(holder.getContext(), LoginActivity.class));
                    }
                }
            });

            // The tag row is hidden when there are no skill names. Otherwise a new horizontal
            // inner adapter is built on every bind from the comma-separated names. For example,
            // "sing,dance" becomes two chips.
            if (TextUtils.isEmpty(entityOto.getSkillname())) {

                holder.getView(R.id.ll_label).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_label).setVisibility(View.VISIBLE);

                // String.split drops trailing empty pieces, so "a,b," gives two tags. A middle gap
                // as in "a,,b" keeps an empty entry, which OtoChatItemAdpater hides.
                OtoChatItemAdpater otoChatItemAdpater = new OtoChatItemAdpater(holder.getContext(), entityOto.getSkillname().split(","));
                RecyclerView rv_label = holder.getView(R.id.recyclerview);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext(), LinearLayoutManager.HORIZONTAL, false);
                rv_label.setLayoutManager(linearLayoutManager);
                rv_label.setAdapter(otoChatItemAdpater);

            }

        }

    }

    /**
     * Binds one GameList.GameInfo into the item_oto_game_info layout. getViewType sends every
     * non-host item here.
     */
    public static class GameViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, GameList.GameInfo> {
        public GameViewHolder(BaseQuickAdapter adapter) {
            super(adapter);
        }


        @Override
        public void convert(final BaseViewHolder holder, final GameList.GameInfo data, final int position, boolean isScrolling) {

            GlideApp.with(holder.getContext())
                    .load(data.getPicUrl())
                    .placeholder(R.drawable.bg_game_iv_placeholder)
                    .fitCenter()
                    .into((ImageView) holder.getView(R.id.iv_game_pic));
            holder.setText(R.id.tv_game_name, data.getName());

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check comes first, so an anonymous tap only opens LoginActivity
                    // and never builds the game URL.
                    if (!ToolUtils.isLogin(holder.getContext())) {
                        holder.getContext().startActivity(new Intent(holder.getContext(), LoginActivity.class));
                        return;
                    }
                    String url = "";
                    LogUtils.e("getGameList", "url:" + data.getLinkUrl());
                    // The separator depends on whether a query already exists. "game.html?id=1"
                    // gets "&" plus the parameters, while "game.html" gets "?" plus the
                    // parameters.
                    if (data.getLinkUrl().contains("?")) {
                        url = data.getLinkUrl() + "&" + GameWebViewActivity.addParamForUrl(holder.getContext());
                    } else {
                        url = data.getLinkUrl() + "?" + GameWebViewActivity.addParamForUrl(holder.getContext());
                    }

                    Intent intent = GameWebViewActivity.getIntentByUrl(holder.getContext(), url);
                    // Extra "only_one" set to true is passed on to GameWebViewActivity with the
                    // built URL.
                    intent.putExtra("only_one", true);
                    holder.getContext().startActivity(intent);
                }
            });
        }
    }
}
