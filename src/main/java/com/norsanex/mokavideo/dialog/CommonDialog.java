package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsanex.mokavideo.R;

/**
 * 通用确认框: title, message and cancel/confirm buttons, texts set through the chained setters
 * before show(). An empty text hides its view; with no cancel text the divider goes too.
 */
public class CommonDialog extends Dialog {

    TextView tvTitle;
    TextView tvMsg;
    TextView tvCancel;
    View cutline;
    TextView tvConfirm;

    private CharSequence mTitle, mMsg;
    private String mConfirm, mCancel;
    private OnClickListener mListener;

    public CommonDialog(@NonNull Context context) {
        // Texts are only applied in onCreate, on first show. Setters called after that do not
        // change the views.
        super(context, R.style.dialog);
        // Both buttons show by default. Pass an empty text to hide one.
        mCancel = context.getString(R.string.cancel);
        mConfirm = context.getString(R.string.ok);
    }

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialog setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public CommonDialog setConfirm(String confirm) {
        mConfirm = confirm;
        return this;
    }

    public CommonDialog setCancel(String cancel) {
        mCancel = cancel;
        return this;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before binding, or the views cannot be found.
        setContentView(buildContentView());
        ButterKnife.bind(this);
        setText(tvTitle, mTitle);
        setText(tvMsg, mMsg);
        setText(tvConfirm, mConfirm);
        setText(tvCancel, mCancel);
        // The divider only separates the two buttons. With cancel gone, confirm's weight lets it
        // fill the row alone.
        if (tvCancel.getVisibility() == View.GONE) {
            cutline.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen, e.g. 1080 px gives 864 px. The height follows the
        // content.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void setText(TextView tv, CharSequence text) {
        // Null or "" hides the view instead of leaving an empty gap.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
    }

    /**
     * The dialog closes before the listener runs, so the listener may open another dialog.
     */
    public void OnClick(View view) {
        int id = view.getId();
        dismiss();
        // The dialog still closes when no listener is set.
        if (mListener == null) {
            return;
        }
        // Views with any other id only close the dialog.
        if (id == R.id.cancel) {
            mListener.onClickCancel();
        } else if (id == R.id.confirm) {
            mListener.onClickConfirm();
        }
    }

    /**
     * Title and message above a row of cancel | confirm, with the ids the view binding looks up.
     */
    private View buildContentView() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. 60 px at density 3.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setId(R.id.title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, 0);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView msg = new TextView(context);
        msg.setId(R.id.msg);
        msg.setTextColor(0xFF666666);
        msg.setTextSize(15);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(padding, padding, padding, padding);
        root.addView(msg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // At least 1 px thick, since (int) density is 0 below density 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = (int) (48 * density);

        TextView cancel = new TextView(context);
        // OnClick tells the buttons apart by R.id.cancel and R.id.confirm.
        cancel.setId(R.id.cancel);
        cancel.setTextColor(0xFF666666);
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes cancel and confirm split the row equally.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, buttonHeight, 1));

        View divider = new View(context);
        divider.setId(R.id.cutline);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) density), buttonHeight));

        TextView confirm = new TextView(context);
        confirm.setId(R.id.confirm);
        confirm.setTextColor(0xFFFF3B5C);
        confirm.setTextSize(16);
        confirm.setGravity(Gravity.CENTER);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, buttonHeight, 1));

        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public interface OnClickListener {
        void onClickConfirm();

        void onClickCancel();
    }
}
