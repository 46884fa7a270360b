package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS 风格的底部选项框: a card of options over a separate cancel button, built with Builder.
 * Tapping an option closes the dialog, then runs the option's listener.
 */
public class IosBottomDialog extends Dialog {

    private final List<Option> options;
    private final IosBottomDialogDismissListener dismissListener;

    private IosBottomDialog(@NonNull Context context, List<Option> options, IosBottomDialogDismissListener dismissListener) {
        // This uses the DialogIos theme.
        super(context, R.style.DialogIos);
        this.options = options;
        this.dismissListener = dismissListener;
        // Window placement and width are set here in the constructor, so they are in place before
        // the first show.
        InitDialog.initiBottomDialog(this);
        InitDialog.setDialogMatchParent(this);
        // A touch outside closes the dialog, and dismissListener is told about it.
        setCanceledOnTouchOutside(true);
        // One dismiss hook covers every way of closing: an option, cancel, back or a touch
        // outside.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This is null when the builder was given no dismiss listener.
                if (IosBottomDialog.this.dismissListener != null) {
                    IosBottomDialog.this.dismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // In pixels, e.g. at density 2 the margin is 20 px and each row is 112 px.
        int margin = (int) (10 * density);
        int itemHeight = (int) (56 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(roundWhite(density));
        // Options appear in the order they were added. With none, the card is empty and only
        // cancel has a row.
        for (int i = 0; i < options.size(); i++) {
            final Option option = options.get(i);
            // Lines go between items, never above the first one.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(0xFFE5E5E5);
                // At least 1 px thick, since (int) density is 0 below density 1.
                card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
            }
            TextView item = optionView(context, option.name, option.color);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, so the option's listener can open another dialog. An option
                    // without a listener only closes.
                    dismiss();
                    if (option.listener != null) {
                        option.listener.onOptionClick();
                    }
                }
            });
            card.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        root.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Cancel is its own rounded card below the options, 10 dp apart.
        TextView cancel = optionView(context, context.getString(R.string.cancel), Color.parseColor("#0077ff"));
        cancel.setBackground(roundWhite(density));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        setContentView(root);
    }

    private static TextView optionView(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static GradientDrawable roundWhite(float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(12 * density);
        return drawable;
    }

    private static class Option {
        final String name;
        final int color;
        final OnOptionClickListener listener;

        Option(String name, int color, OnOptionClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Option> options = new ArrayList<>();
        private IosBottomDialogDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Adds an option, shown in color, below the ones added before.
         */
        public Builder addOption(String name, int color, OnOptionClickListener listener) {
            options.add(new Option(name, color, listener));
            return this;
        }

        /**
         * Told whenever the dialog closes: by an option, cancel, back or a touch outside.
         */
        public Builder setDialogDismissListener(IosBottomDialogDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Every call builds a new dialog from the options added so far.
         */
        public IosBottomDialog create() {
            return new IosBottomDialog(context, options, dismissListener);
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick();
    }

    public interface IosBottomDialogDismissListener {
        void onDismiss();
    }
}
