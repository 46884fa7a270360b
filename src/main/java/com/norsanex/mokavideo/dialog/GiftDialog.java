/*
 * Shows a paged gift picker with the user's balance, a send button, a charge button and a blank
 * area that closes it. On creation it binds its views and starts a background request for the
 * remaining balance. It also builds the pager adapter with whatever OnFilterSelect is set at that
 * moment. The public setters touch views only after onCreate has bound them and do nothing before
 * that. Button clicks are forwarded to the listener.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.GiftDialogADapter;
import com.norsanex.mokavideo.bean.UserResidueBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.bean.GiftResult;
import com.jude.rollviewpager.RollPagerViewOld;
import com.jude.rollviewpager.hintview.IconHintView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GiftDialog extends Dialog {

	private Context context;
	private List<GiftResult> datas;
	private GiftDialogADapter giftDialogADapter;
	@BindView(R.id.rv_filter) RollPagerViewOld rvFilter;
	@BindView(R.id.ll_dialog_filter) RelativeLayout ll_dialog_filter;
	@BindView(R.id.tv_send_gift) TextView tv_send_gift;
	@BindView(R.id.tv_send_to) TextView tv_send_to;
	@BindView(R.id.tv_send_user_name) TextView tv_send_user_name;
	@BindView(R.id.ll_bottom) LinearLayout ll_bottom;
	@BindView(R.id.tv_money) TextView tvMoney;
	@BindView(R.id.blank) View blank;
	@BindView(R.id.tv_des) TextView tvDes;
	private OnFilterSelect onFilterSelect;

	public GiftDialog(@NonNull Context context, List<GiftResult> datas) {
		super(context, R.style.DialogShare);
		this.context = context;
		this.datas = datas;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_gift);
		ButterKnife.bind(this);
		initData();
		// The adapter receives the listener reference now, so setOnFilterSelect must be called
		// before the dialog is first shown for the pager to get it. A later call reaches only the
		// buttons handled in onViewClick.
		giftDialogADapter = new GiftDialogADapter(datas, context, onFilterSelect);
		rvFilter.setAdapter(giftDialogADapter);
		rvFilter.setHintView(new IconHintView(getContext(), R.drawable.indicator_gift_selected, R.drawable.indicator_gift_normal));
	}

	private void initData() {
		// The balance is fetched on an io thread and delivered on the main thread, since the
		// result is written into tvMoney; failures are only printed.
		RetrofitFactory.getInstance().selectUserResidue(SPUtil.getInstance(context).getUserId())
											   .subscribeOn(Schedulers.io())
											   .observeOn(AndroidSchedulers.mainThread())
											   .subscribe(new Consumer<UserResidueBean>() {
												   @Override
												   public void accept(UserResidueBean bean) throws Exception {
													   // Only a response whose error code equals this exact
													   // string updates the balance.
													   if (("00000:ok").equals(bean.getErrorcode())) {
														   try {
															   // Drops the fractional part by keeping the text
															   // before the first dot, so a balance of 12.5 shows
															   // as 12. An empty result list or null fields throw
															   // and are swallowed, which leaves the text
															   // unchanged.
															   tvMoney.setText( (bean.getResult().get(0).getResiduemoney()+"").split("\\.")[0] );
														   } catch (Exception e) {
															   e.printStackTrace();
														   }
													   }
												   }
											   }, new Consumer<Throwable>() {
												   @Override
												   public void accept(Throwable throwable) throws Exception {
													   throwable.printStackTrace();
												   }
											   });

	}

	public void notifyData() {
		if( giftDialogADapter != null ){
			giftDialogADapter.notifyData();
		}
	}

	public void setOnFilterSelect(OnFilterSelect onFilterSelect) {
		this.onFilterSelect = onFilterSelect;
	}

	public void updateMoney(int money){
		if( tvMoney != null ){
			// Shows the given integer as it is, replacing the value loaded in initData.
			tvMoney.setText(""+money);
		}
	}

	public void setSendUser(String name){
		if( tv_send_user_name != null ){
			tv_send_user_name.setVisibility(View.VISIBLE);
			tv_send_to.setVisibility(View.VISIBLE);
			// The concatenation turns a null name into the text null instead of throwing.
			tv_send_user_name.setText(""+name);
		}
	}

	public void hideSendUser(){
		if( tv_send_user_name != null ){
			tv_send_user_name.setVisibility(View.GONE);
			tv_send_to.setVisibility(View.GONE);
			tv_send_user_name.setText("");
		}
	}

	public void hideGift() {
		if( isShowing() && blank != null ) {
			// Goes through the blank area's click handler, so hiding follows the same path as a
			// user tap, including the onDismiss callback.
			blank.performClick();
		}
	}

	public void dimissBottom() {
		if( ll_bottom != null ) {
			ll_bottom.setVisibility(View.INVISIBLE);
		}
	}

	public void setDes(String des) {
		// Null or empty text hides the description with INVISIBLE, which keeps its layout space.
		if( TextUtils.isEmpty(des) ){
			if( tvDes != null ) {
				tvDes.setVisibility(View.INVISIBLE);
			}
		}else{
			if( tvDes != null ) {
				tvDes.setVisibility(View.VISIBLE);
				tvDes.setText(des);
			}
		}

	}

	@OnClick({R.id.blank, R.id.tv_charge, R.id.tv_send_gift}) void onViewClick(View v) {
		switch (v.getId()){
			case R.id.blank:
				// Dismissal is delayed by 80 milliseconds on the main thread. onDismiss below is
				// called right away, before the dialog has closed.
				Observable.timer(80, TimeUnit.MILLISECONDS)
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new Consumer<Long>() {
						   @Override
						   public void accept(Long aLong) throws Exception {
							   dismiss();
						   }
					   });
				if( onFilterSelect != null ){
					onFilterSelect.onDismiss();
				}
				break;
			case R.id.tv_send_gift:
				if( onFilterSelect != null ){
					onFilterSelect.onClickSend();
				}
				break;
			case R.id.tv_charge:
				if( onFilterSelect != null ){
					onFilterSelect.onClickCharge();
				}
				break;
		}

	}

	public interface OnFilterSelect{
		void onSelect(int pos);
		void onClickSend();
		void onClickCharge();
		void onDismiss();
	}


}
