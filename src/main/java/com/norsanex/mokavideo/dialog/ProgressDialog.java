/*
 * Shows a dialog with the dialog_progress layout and no way to cancel it. Callers drive its
 * progress bar through setProgress and must close it from code.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;

import com.norsanex.mokavideo.R;

/**
 * @describe 加载中等待dialog
 */

public class ProgressDialog extends Dialog {
	
	ProgressBar mProgress;
	
	public ProgressDialog(@NonNull Context context) {
		super(context, R.style.dialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_progress);
		mProgress = findViewById(R.id.progress);
		// The back key and outside touches are both ignored, so only a call to dismiss can close
		// the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Works only after onCreate has run (after show()), because mProgress is still null before
	 * then. The accepted range is the bar's maximum as set in the layout.
	 */
	public void setProgress(int progress) {
		mProgress.setProgress(progress);
	}
	
	
}
