/*
 * Shows a bottom input dialog with an AtEditText, a send button, a horizontal strip of fast
 * commands and a grid holding all fast commands. Both command lists are backed by the
 * fastCommandList passed in the constructor, so changes to that list need notifyDataChanged. The
 * grid and the soft keyboard replace each other in the same space. The isKeyboardShowed flag
 * records which one is active, and the click handler, the touch listener, hideSoftInput,
 * showInputMethod and close all read or write it. Sends and fast-command taps go out through
 * InputPanelListener, and analytics events are logged with different event ids depending on
 * AVChatKit.getIsMic().
 */
package com.norsanex.mokavideo.session.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.FastCommandAdapter;
import com.norsanex.mokavideo.bean.FastCommand;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.widget.AtEditText;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc   底部弹起输入框dialog
 */
public class VideoChatInputPanelDialog extends Dialog {

    /**
     * These fields are injected by ButterKnife.bind in onCreate and are null before then, which is
     * why dismiss checks allFastCommandRecyclerView for null.
     */
    @BindView(R.id.fl_all)
    FrameLayout flAll;
    @BindView(R.id.et_content)
    public AtEditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.fast_command_recycler_view)
    RecyclerView fastCommandRecyclerView;
    @BindView(R.id.all_fast_command_recycler_view)
    RecyclerView allFastCommandRecyclerView;

    @BindView(R.id.ll_fast_command)
    LinearLayout llFastCommand;

    private FastCommandAdapter mFastCommandAdapter;
    private FastCommandAdapter mAllFastCommandAdapter;

    private InputPanelListener inputPanelListener;

    private Paint mPaint;
    private Activity mContext;
    private List<FastCommand> fastCommandList;
    /**
     * Starts true because onCreate requests focus on the input field.
     */
    private boolean isKeyboardShowed = true;

    /**
     * The same list instance is shared with both adapters and with the span-size lookup, so its
     * positions must stay in step across all three.
     */
    public VideoChatInputPanelDialog(@NonNull Activity context, List<FastCommand> fastCommandList) {
        super(context, R.style.DialogChatInputPanel);
        mContext = context;
        this.fastCommandList = fastCommandList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_chat_input_panel);
        ButterKnife.bind(this);

        initView();

        etContent.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateFastCommandView();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @OnClick({R.id.root_view, R.id.tv_send, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root_view:
                dismiss();
                break;
            case R.id.tv_send:
                // With no @ mention, blank or whitespace-only text is dropped. With a mention, the
                // text without the mention goes out along with the first mentioned user id, and it
                // is not checked for blank text.
                if (etContent.getAtCount() == 0) {
                    String content = etContent.getText().toString();
                    if (!TextUtils.isEmpty(content.trim())) {
                        if (inputPanelListener != null) {
                            inputPanelListener.onSend(content);
                        }
                    }
                } else {
                    String content = etContent.getContentForNoAt();
                    if (inputPanelListener != null) {
                        inputPanelListener.onSendAtMsg(etContent.getFirstUserId(), content);
                    }
                }
                break;
            case R.id.tv_more:
                // Toggles between the grid and the keyboard. Showing the grid hides the keyboard
                // first and logs an event, and hiding the grid brings the keyboard back on the
                // input field.
                if (allFastCommandRecyclerView.getVisibility() != View.VISIBLE) {
                    hideSoftInput();
                    allFastCommandRecyclerView.setVisibility(View.VISIBLE);
                    if (AVChatKit.getIsMic()) {
                        MobclickAgent.onEvent(mContext, "video_chat_043");
                    } else {
                        MobclickAgent.onEvent(mContext, "video_chat_039");
                    }

                } else {
                    allFastCommandRecyclerView.setVisibility(View.INVISIBLE);
                    showInputMethod(etContent);
                }
                break;
            default:
                break;
        }
    }

    public void clearInput() {
        etContent.clear();
    }

    // 添加@用户
    public void addAtUser(int userId, String nickName) {
        // Clears the input first, so the text holds only this one mention.
        clearInput();
        FollowBean followBean = new FollowBean();
        followBean.setUidx(userId);
        followBean.setNickName(nickName);
        List<FollowBean> array = new ArrayList<>();
        array.add(followBean);
        etContent.addAT(array);
    }

    public VideoChatInputPanelDialog setInputPanelListener(InputPanelListener listener) {
        inputPanelListener = listener;
        return this;
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(SizeUtils.sp2px(mContext, 14));
        mPaint.setStyle(Paint.Style.FILL);

        // Passes a content length limit of 480 to AtEditText.
        etContent.setMaxContentLen(480);
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (allFastCommandRecyclerView.getVisibility() != View.INVISIBLE) {
                            isKeyboardShowed = true;
                            allFastCommandRecyclerView.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
                return false;
            }
        });

        mFastCommandAdapter = new FastCommandAdapter(fastCommandRecyclerView, fastCommandList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fastCommandRecyclerView.setLayoutManager(linearLayoutManager);
        fastCommandRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fastCommandRecyclerView.setAdapter(mFastCommandAdapter);

        mAllFastCommandAdapter = new FastCommandAdapter(allFastCommandRecyclerView, fastCommandList);
        // The grid has 100 spans per row, so each item's span count acts as a percentage of the
        // row width. Rows pack several short commands and give a long one the whole row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 100);
        allFastCommandRecyclerView.setLayoutManager(gridLayoutManager);
        allFastCommandRecyclerView.setItemAnimator(new DefaultItemAnimator());
        allFastCommandRecyclerView.setAdapter(mAllFastCommandAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item width is the measured text width plus 52dp, as a share of the screen width
                // minus 5dp, rounded down by integer division and then raised by one. Example:
                // parentWidth 1000 px and viewWidth 230 px give 23, so the item gets 24 spans. The
                // result is capped at 100 so that no item asks for more than one row.
                int parentWidth = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 5);
                int textWidth = getTextWidth(mPaint, fastCommandList.get(position).getContent());
                int viewWidth = textWidth + SizeUtils.dp2px(mContext, 52);
                int spanWidth = 100 * viewWidth / parentWidth;
                return Math.min(100, spanWidth + 1);
            }
        });


        fastCommandRecyclerView.addOnItemTouchListener(new SimpleClickListener<FastCommandAdapter>() {
            @Override
            public void onItemClick(FastCommandAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(FastCommandAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(FastCommandAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_name:
                        // Tapping the command's tv_name sends its id and content through the
                        // two-argument onSend, then logs an event for the strip.
                        inputPanelListener.onSend(fastCommandList.get(position).getId(), fastCommandList.get(position).getContent());
                        if (AVChatKit.getIsMic()) {
                            MobclickAgent.onEvent(mContext, "video_chat_041");
                        } else {
                            MobclickAgent.onEvent(mContext, "video_chat_037");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(FastCommandAdapter adapter, View view, int position) {

            }
        });
        fastCommandRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback, so one drag can log this event many times.
                if (AVChatKit.getIsMic()) {
                    MobclickAgent.onEvent(mContext, "video_chat_042");
                } else {
                    MobclickAgent.onEvent(mContext, "video_chat_038");
                }
            }
        });

        allFastCommandRecyclerView.addOnItemTouchListener(new SimpleClickListener<FastCommandAdapter>() {
            @Override
            public void onItemClick(FastCommandAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(FastCommandAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(FastCommandAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_name:
                        // Same send path as the strip, but logs a different pair of event ids for
                        // taps in the grid.
                        inputPanelListener.onSend(fastCommandList.get(position).getId(), fastCommandList.get(position).getContent());
                        if (AVChatKit.getIsMic()) {
                            MobclickAgent.onEvent(mContext, "video_chat_044");
                        } else {
                            MobclickAgent.onEvent(mContext, "video_chat_040");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(FastCommandAdapter adapter, View view, int position) {

            }
        });
    }

    private int getTextWidth(Paint paint, String text) {
        // Adds up the per-character widths, each rounded up on its own, so the total can be a
        // little wider than the real text. Null or empty text gives 0.
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private void updateFastCommandView() {
        // Hides the whole fast-command area when the list is empty. Called from onStart and
        // notifyDataChanged, so the area reflects the list each time the dialog is shown or
        // refreshed.
        if (fastCommandList.size() > 0) {
            llFastCommand.setVisibility(View.VISIBLE);
        } else {
            llFastCommand.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the grid so the next show starts in keyboard mode. The null check covers a
        // dismiss before onCreate has bound the views.
        if (allFastCommandRecyclerView != null) {
            allFastCommandRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    //监听键盘高度变化,动态设置高度
    public void updateSoftInputHeight(int height) {
        // Sets the content frame to the given height, so the panel matches the space the keyboard
        // takes. flAll must already be bound, so this only works after onCreate.
        LogUtils.e("updateSoftInputHeight", height);
        ViewGroup.LayoutParams layoutParams = flAll.getLayoutParams();
        layoutParams.height = height;
        flAll.setLayoutParams(layoutParams);
    }

    //关闭窗口
    public boolean close() {
        // Cancels the dialog and returns true only when the keyboard is marked as shown. When the
        // grid is showing instead, nothing happens and the method returns false.
        if (isKeyboardShowed) {
            cancel();
            return true;
        }
        return false;
    }

    public void notifyDataChanged() {
        // Both the horizontal strip's adapter and the grid's adapter are refreshed here.
        mFastCommandAdapter.notifyDataSetChanged();
        mAllFastCommandAdapter.notifyDataSetChanged();
        updateFastCommandView();
    }

    //取消显示键盘
    public void hideSoftInput() {
        // The flag is cleared before the hide request, so the state changes even if no
        // InputMethodManager is returned.
        isKeyboardShowed = false;
        if (((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)) != null) {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(etContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setDialogMatchParent() {
        // Removes the decor padding and sizes the window to full width and the display height.
        // getWindow must return a window here.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtil.getDisplayHeight(); // 设置高度
        window.setAttributes(lp);
    }

    //弹出键盘
    private void showInputMethod(EditText editText) {
        editText.requestFocus();
        // Moves the cursor to the end only when switching back from the grid, not when the
        // keyboard was already marked as shown.
        if (!isKeyboardShowed) {
            editText.setSelection(editText.getText().length()); //将光标移至文字末尾
        }
        isKeyboardShowed = true;

        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    /**
     * onSend(String) carries typed text, onSend(int, String) carries a fast command's id and
     * content, and onSendAtMsg carries the first mentioned user id and the text without the
     * mention.
     */
    public interface InputPanelListener {
        void onSend(String msg);

        void onSend(int priceId, String msg);

        void onSendAtMsg(int atUserId, String msg);
    }
}
