/*
 * Shows a bottom dialog listing chat room users taken from a set. The list is capped at the first
 * 100, and a footer is added when the cap was hit. Tapping a child view in a row opens a
 * PersonInfoCardDialog for that user. If the user is a tourist, a toast is shown instead and this
 * list stays open. The listener passed to setOnClickListener is only handed on to that card
 * dialog, so it should be set before any row is tapped.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.AudienceListAdapter;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.netease.nim.avchatkit.bean.ChatRoomUserBean;
import com.netease.nim.avchatkit.utils.AvChatAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AudienceListDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AudienceListAdapter mAdapter;
    private List<ChatRoomUserBean> mList;
    /**
     * True only when the incoming set held more than 100 users. initView reads it to decide
     * whether to add the footer.
     */
    private boolean showMaxNumber = false;
    private AvChatAction.OnClickListener onClickListener;
    private ChatRoomUserBean myUserBean;
    View footerView;

    public AudienceListDialog(Context context, Set<ChatRoomUserBean> sets,ChatRoomUserBean myUserBean) {
        super(context, R.style.DialogIos);
        InitDialog.initiBottomDialog(this);
        mContext = context;
        this.myUserBean = myUserBean;
        mList = new ArrayList<>();
        // The set's iteration order decides which users survive the 100 cap.
        mList.addAll(sets);
        if (sets.size() > 100) {
            // subList is a view over the first 100 entries. For example, 150 users leaves
            // positions 0 to 99 and turns the footer on.
            mList = mList.subList(0, 100);
            showMaxNumber = true;
        }

        // With dim and blur cleared, the screen behind stays fully visible under the list.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

    }

    public void setOnClickListener(AvChatAction.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audience_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        // A transparent background plus MATCH_PARENT width makes the dialog span the screen's
        // width, while its height follows the content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    private void initView() {
        mAdapter = new AudienceListAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        if (showMaxNumber) {
            // Inflated against the RecyclerView for layout params but not attached to it. The
            // adapter places it after the last row.
            footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_audience_list, recyclerView, false);
            mAdapter.addFooterView(footerView);
        }

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added, so adapter positions map directly onto mList indices.
                boolean isTourist = mList.get(position).isTourist();
                if (isTourist) {
                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.he_is_tourist));
                    return;
                }
                // The list is dismissed before the card opens, so only one of the two dialogs is
                // visible at a time.
                dismiss();
                PersonInfoCardDialog dialog = new PersonInfoCardDialog(mContext, mList.get(position),myUserBean);
                // This may pass null if setOnClickListener was never called.
                dialog.setOnClickListener(onClickListener);
                dialog.show();
            }
        });
    }
}
