/*
 * Shows a text entry dialog that raises the soft keyboard shortly after creation. When the send
 * button is tapped, non-empty text goes to the registered NoticeDialogListener, and empty input
 * gets a toast instead.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AddTextDialog extends Dialog {

    private NoticeDialogListener mListener;
    private Context context;
    private EditText etComment;
    private TextView tvSendComment;

    public AddTextDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_text);

        etComment = (EditText) findViewById(R.id.et_comment);
        tvSendComment = (TextView) findViewById(R.id.tv_send_comment);
        // 延迟弹出软键盘
        Timer timer = new Timer();
        // The keyboard request runs 100 ms later on the Timer's own background thread, not on the
        // main thread, giving the EditText time to be shown first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etComment, 0);
            }
        }, 100);

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected; text made of spaces passes. The
                // dialog stays open either way.
                if (TextUtils.isEmpty(etComment.getText().toString())){
                    ToastUtils.showToast(context,context.getString(R.string.subtitle_is_null));
                    return;
                }

                // The listener must be set through setNoticeDialogListerner before send is tapped.
                // The dialog is not dismissed here, so the caller decides when to close it.
                mListener.onClick(etComment.getText().toString());
            }
        });
    }

    public interface NoticeDialogListener {
        void onClick(String etItemText);
    }

    public void setNoticeDialogListerner(NoticeDialogListener listener) {
        this.mListener = listener;
    }
}
