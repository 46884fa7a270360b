/*
 * Shows the charge history screen. onCreate sets the activity_charge_history layout first, because
 * ButterKnife.bind then looks up the rv RecyclerView in it. No adapter or data is attached.
 */
package com.norsanex.mokavideo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsanex.mokavideo.R;

public class ChargeHistoryActivity extends AppCompatActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_history);
        ButterKnife.bind(this);
    }
}
