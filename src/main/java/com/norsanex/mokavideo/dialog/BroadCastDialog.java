/*
 * Offers a choice between starting a live broadcast and recording a short video. For a broadcast,
 * it reads the current location and reverse-geocodes it to a locality and country code. A
 * non-empty locality is saved under the "address" preference, and both values are passed to
 * PrepareLiveBroadCastActivity. For a short video, the host activity starts RecordActivity for a
 * result. The close button, the blank area and either choice all dismiss the dialog.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.RecordActivity;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.utils.LocationUtils;
import com.norsanex.mutils.SPUtil;
import com.netease.nim.avchatkit.activity.PrepareLiveBroadCastActivity;

import java.io.IOException;
import java.util.List;

public class BroadCastDialog extends Dialog {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_broadcast)
    ImageView ivBroadcast;
    @BindView(R.id.iv_shortvideo)
    ImageView ivShortvideo;
    @BindView(R.id.tv_broadcast)
    TextView tvBroadcast;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Kept as an Activity because the dialog calls startActivityForResult and
     * overridePendingTransition on it.
     */
    private final Activity context;

    public BroadCastDialog(Activity context) {
        super(context, R.style.DialogShare);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_braodcast);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_close, R.id.iv_broadcast, R.id.iv_shortvideo, R.id.blank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_broadcast:
                // When no location is available, geocoding is skipped and both extras go out as
                // empty strings.
                Location location = LocationUtils.getInstance(getContext()).showLocation();
                String latLongString = "";
                String code = "";
                if (location != null) {
                    List<Address> addList = null;
                    Geocoder ge = new Geocoder(App.sContext);
                    try {
                        // Asks for at most one address. An IOException leaves addList null, so the
                        // extras stay empty.
                        addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addList != null && addList.size() > 0) {
                        // If several addresses came back, the last one's locality and country code
                        // would win.
                        for (int i = 0; i < addList.size(); i++) {
                            Address ad = addList.get(i);
                            latLongString = ad.getLocality();
                            code = ad.getCountryCode();
                        }
                    }
                    // Only a non-empty locality overwrites the stored address, so a failed lookup
                    // keeps the previously saved value.
                    if (!TextUtils.isEmpty(latLongString)) {
                        SPUtil.getInstance(getContext()).setString("address", latLongString);
                    }
                }
                Intent intent1 = new Intent(context, PrepareLiveBroadCastActivity.class);
                intent1.putExtra("audienceComing", false);
                // getLocality and getCountryCode can return null, so both are normalised to empty
                // strings before being put in the intent.
                intent1.putExtra("latLongString", latLongString == null ? "" : latLongString);
                intent1.putExtra("countryCode", code == null ? "" : code);
                context.startActivity(intent1);
                context.overridePendingTransition(R.anim.activity_in_from_right, R.anim.in_from_right_abit);
                dismiss();
                break;
            case R.id.iv_shortvideo:
                Intent intent = new Intent(context, RecordActivity.class);
                intent.putExtra("hasAudio", true);
                // The host activity starts this with request code 666, so the result arrives in
                // that activity's onActivityResult, not in this dialog.
                context.startActivityForResult(intent, 666);
                context.overridePendingTransition(R.anim.activity_in_from_right, R.anim.in_from_right_abit);
                dismiss();
                break;
            // The blank area has no field of its own; tapping it closes the dialog, just like the
            // close button.
            case R.id.blank:
                dismiss();
                break;
        }
    }
}
