/*
 * Turns gift results published on the app's RxBus into calls on one registered listener, and shows
 * a reusable dialog when the user lacks coins. registGiftListener subscribes to GiftEvent and
 * LuckyWin under this object as the key; unregist drops both subscriptions and clears the
 * listener. The caller reacts to showNoMoney by calling showNocoinDialog, whose accept button
 * hands control back through chargeListener. destroy clears the cached dialog so that a later call
 * builds it again.
 */
package com.netease.nim.avchatkit.controll;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mutils.ProxyUmEvent;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.mutils.rxbus.rxbusevent.GiftEvent;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.bean.LuckyWin;

import io.reactivex.functions.Consumer;

public class GiftControll {
    /**
     * Read by both subscriptions on each event and set to null by unregist, which is why every
     * dispatch checks it first.
     */
    onGiftListener mlistener;
    private AlertDialog noCoinNextDialog;

    public void registGiftListener(onGiftListener listener, Context context) {
        this.mlistener = listener;
        RxBus intanceBus = RxBus.getIntanceBus();
        // Both subscriptions are stored under this, so unSubscribe(this) in unregist removes them
        // together.
        intanceBus.addSubscription(this, intanceBus.doSubscribe(GiftEvent.class, new Consumer<GiftEvent>() {
            @Override
            public void accept(GiftEvent giftEvent) throws Exception {
                // State ids: 0 and 3 log an analytics event and report the state through
                // showNoMoney, -1 starts sending the gift, and any other id only toasts the server
                // message when it is not empty.
                switch (giftEvent.getStateId()) {
                    case 0:
                        ProxyUmEvent.onEvent(context,"video_chat_032");
                        if (mlistener != null) {
                            mlistener.showNoMoney(giftEvent.getStateId());
                        }
                        break;
                    case -1:
                        if (mlistener != null) {
                            Log.e("GiftCOntrol", "SUCCESS");
                            mlistener.startSendGift(giftEvent);
                        }
                        break;
                    case 3:
                        //下一分钟不够
                        ProxyUmEvent.onEvent(context,"video_chat_034");
                        if (mlistener != null) {
                            mlistener.showNoMoney(giftEvent.getStateId());
                        }
                        break;
                    default:
                        if (!TextUtils.isEmpty(giftEvent.getErrormsg())){
                            Toast.makeText(context,giftEvent.getErrormsg(),Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        }));

        // Forwards each lucky-win event to the listener unchanged.
        intanceBus.addSubscription(this, intanceBus.doSubscribe(LuckyWin.class, new Consumer<LuckyWin>() {
            @Override
            public void accept(LuckyWin luckyWin) throws Exception {
                if (mlistener != null) {
                    mlistener.addLuck(luckyWin);
                }
            }
        }));
    }


    public void unregist() {
        RxBus.getIntanceBus().unSubscribe(this);
        this.mlistener = null;
    }


    public interface chargeListener {
        void charge();
    }


    private TextView tv_text;


    /**
     * Builds the dialog only on the first call and reuses it afterwards. Only type 3 changes the
     * text, so other types keep whatever the text view already shows, either the layout's default
     * or the next-minute text from an earlier type-3 call.
     */
    public void showNocoinDialog(final Context context,int type,chargeListener charge1) {
        if (noCoinNextDialog == null) {
            View view = View.inflate(context, R.layout.dialog_nomoney_next_min, null);
            View tv_cancel = view.findViewById(R.id.tv_cancel);
            View tv_accept = view.findViewById(R.id.tv_accept);
            tv_text = view.findViewById(R.id.tv_text);
            if (type==3){
                tv_text.setText(R.string.no_money_next_min);
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProxyUmEvent.onEvent(context,"video_chat_035");
                    // Cancel only hides the dialog, so the cached instance can be shown again.
                    noCoinNextDialog.dismiss();
                }
            });
            tv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept hands off to the caller's charge action and does not dismiss the
                    // dialog.
                    charge1.charge();
                }
            });
            noCoinNextDialog = new AlertDialog.Builder(context).setView(view).create();
            // A transparent window background lets the inflated layout's own shape show without
            // the default dialog frame.
            noCoinNextDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            noCoinNextDialog.show();
            // The width is set after show(), using the window attributes; on a density-2 screen
            // 265dp becomes 530px.
            WindowManager.LayoutParams params = noCoinNextDialog.getWindow().getAttributes();
            params.width = SizeUtils.dp2px(context, 265);
            noCoinNextDialog.getWindow().setAttributes(params);
        } else {

            if (type==3){
                tv_text.setText(R.string.no_money_next_min);
            }
                noCoinNextDialog.show();
        }
    }

    public interface onGiftListener {
        void showNoMoney(int state);

        void startSendGift(GiftEvent giftEvent);

        void addLuck(LuckyWin luckyWin);
    }

    /**
     * Drops the references without dismissing, so the next showNocoinDialog inflates and sizes a
     * new dialog.
     */
    public void destroy() {
        if (noCoinNextDialog!=null)
            noCoinNextDialog=null;
        if (tv_text!=null)
            tv_text=null;
    }
}
