/*
 * Shows two seek bars, one for a sing volume and one for a background volume, and forwards each
 * progress change to an optional listener. onCreate sets the layout, binds the seek bars with
 * ButterKnife and only then installs their change listeners, because the fields are null until
 * binding. The listener field is read on each change, so it can be set before or after the dialog
 * is shown.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsanex.mokavideo.R;

public class VolumeAdjustDialog extends Dialog {
    private Context mContext;

    @BindView(R.id.seek_bar_k_sing_volume)
    SeekBar seekBarSingVolume;
    @BindView(R.id.seek_bar_background_volume)
    SeekBar seekBarBgVolume;

    private OnVolumeChangedListener volumeChangedListener;

    public VolumeAdjustDialog(@NonNull Context context) {
        super(context, R.style.DialogIos);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_volume_adjust);
        // Must follow setContentView, since binding looks the seek bars up in the dialog window;
        // initView needs them non-null.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        seekBarSingVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic setProgress alike, because fromUser is
                // ignored; with no listener set, the change is simply dropped. The value is the
                // raw progress, 0 to 100 under the SeekBar default max.
                if (volumeChangedListener != null) {
                    volumeChangedListener.onSingVolumeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarBgVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same forwarding for the background bar, routed to onBackgroundVolumeChanged.
                if (volumeChangedListener != null) {
                    volumeChangedListener.onBackgroundVolumeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public OnVolumeChangedListener getVolumeChangedListener() {
        return volumeChangedListener;
    }

    public void setVolumeChangedListener(OnVolumeChangedListener volumeChangedListener) {
        this.volumeChangedListener = volumeChangedListener;
    }

    /**
     * Receives raw seek bar progress values, unscaled, each time either bar changes.
     */
    public interface OnVolumeChangedListener {
        void onSingVolumeChanged(int volumeValue);

        void onBackgroundVolumeChanged(int volumeValue);
    }
}
