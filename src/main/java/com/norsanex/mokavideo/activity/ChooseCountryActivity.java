package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.CountryAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.CountryBean;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mutils.XInject;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家: returns result 777 with "countryName" (String) and "countryCode" (int, the dialling
 * prefix without "+") to RegisterActivity.
 */
@XInject(contentViewId = R.layout.activity_choose_country)
public class ChooseCountryActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;

    private CountryAdapter adapter;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(getString(R.string.choose_country));
        // Blank text keeps the right toolbar slot empty on this screen.
        tvToolbarNext.setText("");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutManager);
        adapter = new CountryAdapter(this, getCountryList(), R.layout.item_country);
        adapter.setOnItemClickListener(new OnViewClickListener<CountryBean>() {
            @Override
            public void onItemClick(View v, int position, CountryBean item) {
                Intent intent = new Intent();
                intent.putExtra("countryName", item.getCountryName());
                // The code travels as an int, so "673" arrives as 673. Every code in
                // getCountryList is digits only; a "+" or a blank would throw
                // NumberFormatException here.
                intent.putExtra("countryCode", Integer.parseInt(item.getCountryCode()));
                // The caller matches on 777, so this value and the caller's check must change
                // together.
                setResult(777, intent);
                finish();
            }
        });
        rvCountry.setAdapter(adapter);
    }

    /**
     * The countries RegisterActivity can preselect from the IP lookup, with the same prefixes.
     */
    private List<CountryBean> getCountryList() {
        // List order is display order. Names come from string resources, so they follow the device
        // language.
        List<CountryBean> list = new ArrayList<>();
        list.add(country(getString(R.string.thailand), "66"));
        list.add(country(getString(R.string.singapore), "65"));
        list.add(country(getString(R.string.malaysia), "60"));
        list.add(country(getString(R.string.indonesia), "62"));
        list.add(country(getString(R.string.brunei), "673"));
        list.add(country(getString(R.string.philippines), "63"));
        list.add(country(getString(R.string.laos), "856"));
        list.add(country(getString(R.string.cambodia), "855"));
        list.add(country(getString(R.string.east_timor), "670"));
        list.add(country(getString(R.string.china), "86"));
        return list;
    }

    /**
     * Builds one entry. The code is kept as a string until an item is picked.
     */
    private CountryBean country(String name, String code) {
        CountryBean bean = new CountryBean();
        bean.setCountryName(name);
        bean.setCountryCode(code);
        return bean;
    }

    /**
     * Closing without setResult gives the caller RESULT_CANCELED and no extras.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
