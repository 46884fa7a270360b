package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.GooglePayAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.ProductBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.Pac;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import stubbilling.BillingStandIn;

/**
 * 充值: product list, then order (addProduct) → store purchase → googleUpdateProduct →
 * selectOrderState. enterId is the entry code of avchatkit's PayEnterEnum, sent with the order.
 * The store purchase goes through the billing stand-in, which answers "not purchased".
 */
@XInject(contentViewId = R.layout.activity_google_pay)
public class GooglePayActivity extends BaseActivity {

    /**
     * stype of GetProductList for the products sold through Google Play.
     */
    private static final int PRODUCT_STYPE_GOOGLE = 1;

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_google_pay)
    RecyclerView rvGooglePay;
    @BindView(R.id.tv_google_pay)
    TextView tvGooglePay;

    /**
     * Defaults to 0 when the intent has no "enter_id", and that value is sent unchanged with the
     * order.
     */
    private int enterId;
    private GooglePayAdapter adapter;
    /**
     * Stays null until the product list arrives. Until then, taps on the pay button do nothing.
     */
    private ProductBean selectProduct;

    /**
     * Starts the screen without asking for a result. From this entry, the setResult(RESULT_OK)
     * after a purchase reaches no caller.
     */
    public static void startActivity(Context context, int enterId) {
        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.putExtra("enter_id", enterId);
        context.startActivity(intent);
    }

    @Override
    protected void beforeInitView() {
        enterId = getIntent().getIntExtra("enter_id", 0);
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(getString(R.string.go_recharge));

        // Three products per row.
        rvGooglePay.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GooglePayAdapter(this, R.layout.item_google_pay);
        adapter.setOnItemClickListener(new OnViewClickListener<ProductBean>() {
            @Override
            public void onItemClick(View v, int position, ProductBean item) {
                select(item);
            }
        });
        rvGooglePay.setAdapter(adapter);
        getProductList();
    }

    /**
     * Compares by reference, so item must be an element of adapter.getList(). Exactly one entry
     * ends up selected.
     */
    private void select(ProductBean item) {
        for (ProductBean bean : adapter.getList()) {
            bean.setSelect(bean == item);
        }
        selectProduct = item;
        adapter.notifyDataSetChanged();
    }

    /**
     * The first product starts selected.
     */
    private void getProductList() {
        RetrofitFactory.getInstance().getProductList(PRODUCT_STYPE_GOOGLE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ProductBean>>() {
                    @Override
                    public void accept(BaseBean<ProductBean> bean) throws Exception {
                        // "00000:ok" is the server's success code. Any other code leaves the list
                        // as it was and shows no message.
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            List<ProductBean> result = bean.getResult();
                            adapter.refresh(result);
                            // With an empty list, selectProduct stays null and the pay button does
                            // nothing.
                            if (result.size() > 0) {
                                select(result.get(0));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_pay_net_fail));
                    }
                });
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_google_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_google_pay:
                if (selectProduct != null) {
                    addProduct(selectProduct);
                }
                break;
        }
    }

    /**
     * Creates the order on the server; its reply's message is the order code the later steps
     * name.
     */
    private void addProduct(final ProductBean product) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // The progress circle stays until this request answers, whether it succeeds or fails.
        showCircleProgress();
        // Pac.GOOGLE_PAC must hold only digits, or parseInt throws before the request is made.
        RetrofitFactory.getInstance().addProduct(userId, product.getProductid(), ToolUtils.getSystemModel(),
                Integer.parseInt(Pac.GOOGLE_PAC), enterId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        dismissCircleProgress();
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            // The reply's message is the order code. The purchase and both later
                            // server calls use it.
                            purchase(product, bean.getMessage());
                        } else {
                            ToastUtils.showToast(GooglePayActivity.this, getString(R.string.pay_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                        ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_pay_net_fail));
                    }
                });
    }

    private void purchase(final ProductBean product, final String orderCode) {
        BillingStandIn.purchase(this, product.getProductid(), orderCode, new BillingStandIn.PurchaseListener() {
            @Override
            public void onPurchased(String productId, String orderId, String purchaseToken) {
                // The store's product id, order id and token are reported together with this app's
                // order code.
                googleUpdateProduct(orderCode, purchaseToken, productId, orderId);
            }

            @Override
            public void onNotPurchased(String productId) {
                // No server call follows, so the order created by addProduct is not reported
                // again.
                ToastUtils.showToast(GooglePayActivity.this, getString(R.string.pay_failed));
            }
        });
    }

    /**
     * Reports the store payment for the order, then asks for the order state; the coins count as
     * bought only when that answers "00000:ok".
     */
    private void googleUpdateProduct(final String orderCode, String purchaseToken, String productId, String orderId) {
        final int userId = SPUtil.getInstance(this).getInt("user_id");
        // One progress circle covers this call and selectOrderState. It is dismissed on every exit
        // of either call.
        showCircleProgress();
        RetrofitFactory.getInstance().googleUpdateProduct(orderCode, purchaseToken, productId, orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        // On success the circle stays up while selectOrderState runs.
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            selectOrderState(userId, orderCode);
                        } else {
                            dismissCircleProgress();
                            ToastUtils.showToast(GooglePayActivity.this, getString(R.string.pay_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                        ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_pay_net_fail));
                    }
                });
    }

    /**
     * Dismisses the circle that googleUpdateProduct showed, on success and on failure.
     */
    private void selectOrderState(int userId, String orderCode) {
        RetrofitFactory.getInstance().selectOrderState(userId, orderCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        dismissCircleProgress();
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_pay_success));
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the coins were bought.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The page stays open so the user can try again.
                            ToastUtils.showToast(GooglePayActivity.this, getString(R.string.pay_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                        ToastUtils.showToast(GooglePayActivity.this, getString(R.string.google_pay_net_fail));
                    }
                });
    }
}
