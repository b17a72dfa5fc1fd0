/*
 * Shows a bottom-sheet withdrawal summary. initData picks the public or private wallet settings
 * from a CashBean, works out the tax fee, the service fee and the amount that will arrive, then
 * fills the rows. The confirm button hands those amounts to a YueListener through onSave. initData
 * writes straight into the views found by initView, so initView must run first. The three Double
 * fields are the state shared by initData and onSave; they start at 0.0, so a confirm before
 * initData is refused by the arrival check.
 */
package com.quabevo.storymer.module.cash.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.sun.sbaselib.base.BaseBottomSheetDialog;
import cn.sun.sbaselib.utils.ToastUtil;
import cn.sun.sbaselib.utils.Utils;

import com.quabevo.storymer.R;
import com.quabevo.storymer.bean.CashBean;
import com.quabevo.storymer.widget.MyButton;

public class CashDialog extends BaseBottomSheetDialog {

    TextView ilTitlePopIv;
    TextView accountTv;
    TextView cashAccountValueTv;
    TextView cashAccountFeeValueTv;
    View accountCl;
    View serviceCl;
    TextView serviceFeeTv;
    TextView serviceFeeValueTv;
    TextView cashAccountFeeTv;
    MyButton loginBtn;
    /**
     * Holds the tax fee in money, not the rate, once initData has run.
     */
    Double fee = 0.0;
    Double serviceFee = 0.0;
    Double enterMoney = 0.0;
    private CashBean cashBean;
    private CashBean.WalletBean walletBean;

    public CashDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        ilTitlePopIv = findViewById(R.id.ilTitlePopIv);
        accountTv = findViewById(R.id.accountTv);
        cashAccountValueTv = findViewById(R.id.cashAccountValueTv);
        cashAccountFeeValueTv = findViewById(R.id.cashAccountFeeValueTv);
        accountCl = findViewById(cn.xyf.epay.R.id.accountCl);
        serviceCl = findViewById(cn.xyf.epay.R.id.serviceCl);
        serviceFeeTv = findViewById(R.id.serviceFeeTv);
        serviceFeeValueTv = findViewById(R.id.serviceFeeValueTv);
        cashAccountFeeTv = findViewById(R.id.cashAccountFeeTv);
        loginBtn = findViewById(cn.xyf.epay.R.id.loginBtn);

        findViewById(R.id.ilClosePopIv).setOnClickListener(v -> dismiss());
        loginBtn.setClick(true);
        loginBtn.setOnClickListener(v -> onSave());
    }

    @OnClick(R.id.ilClosePopIv)
    void close() {
        dismiss();
    }

    //初始化
    public void initData(CashBean beans) {
        // beans must be non-null and carry a wallet for the chosen side; nothing is checked, so a
        // null bean or a missing wallet fails at the first field read.
        cashBean = beans;
        //对公或对私账户
        if (cashBean.isPublic) {
            walletBean = cashBean.publi;
        } else {
            walletBean = cashBean.privat;
        }

        // Type 1 takes the tax point as a fixed amount and leaves the label as it is in the
        // layout. Any other type treats it as a percentage of cashMoney and appends it to the
        // label. For example, a point of 0.6 on a cashMoney of 1000 gives 0.6 * 1000 / 100 = 6,
        // which then passes through getSetDouble2 again.
        if (walletBean.collection_tax_point_type == 1) {
            fee = Utils.getSetDouble2(walletBean.collection_tax_point);
        } else {
            cashAccountFeeTv.setText(mContext.getString(R.string.cash_account_fee) + Utils.getSetDouble2(walletBean.collection_tax_point) + "%");
            fee = Utils.getSetDouble2(String.valueOf(Utils.getSetDouble2(walletBean.collection_tax_point) * Utils.getSetDouble2(cashBean.cashMoney) / 100));
        }
        // The tax row is shown only for a positive fee, but its value text below is set either
        // way.
        if (fee > 0) {
            accountCl.setVisibility(View.VISIBLE);
        } else {
            accountCl.setVisibility(View.GONE);
        }
        cashAccountFeeValueTv.setText(String.format(mContext.getString(R.string.unit_money), Utils.isEmptySetDouble2(fee.toString())));

        // Follows the same fixed-or-percentage rule as the tax fee, using the service fee fields;
        // for example, 0.2 on 1000 gives 0.2 * 1000 / 100 = 2.
        if (walletBean.withdrawal_service_fee_type == 1) {
            serviceFee = Utils.getSetDouble2(walletBean.withdrawal_service_fee);
        } else {
            serviceFeeTv.setText(mContext.getString(R.string.cash_service_fee) + Utils.getSetDouble2(walletBean.withdrawal_service_fee) + "%");
            serviceFee = Utils.getSetDouble2(String.valueOf(Utils.getSetDouble2(walletBean.withdrawal_service_fee) * Utils.getSetDouble2(cashBean.cashMoney) / 100));
        }
        if (serviceFee > 0) {
            serviceCl.setVisibility(View.VISIBLE);
        } else {
            serviceCl.setVisibility(View.GONE);
        }
        serviceFeeValueTv.setText(String.format(mContext.getString(R.string.unit_money), Utils.isEmptySetDouble2(serviceFee.toString())));

        // Both fees are taken off the requested amount; with the examples above, 1000 - 6 - 2 =
        // 992. Fixed fees larger than a small withdrawal push this to zero or below, and onSave
        // refuses that case.
        enterMoney = Utils.getSetDouble2(cashBean.cashMoney) - fee - serviceFee;
        accountTv.setText(String.format(mContext.getString(R.string.unit_money1), Utils.isEmptySetDouble2(cashBean.cashMoney)));
        cashAccountValueTv.setText(String.format(mContext.getString(R.string.unit_money), Utils.isEmptySetDouble2(enterMoney.toString())));
    }

    void onSave() {
        // Refuses any non-positive arrival amount. For example, fixed fees of 5 and 5 on a
        // withdrawal of 10 leave 0, so only the toast appears.
        if (enterMoney <= 0) {
            ToastUtil.showToast(mContext, "实际到账金额不能低于0元");
            return;
        }
        // With no listener set the confirm does nothing further, and this method never dismisses
        // the dialog.
        if (mYueListener != null) {
            // The three computed amounts go out as strings formatted by isEmptySetDouble2, while
            // cashMoney is passed as the bean's original string.
            mYueListener.onSave(Utils.isEmptySetDouble2(fee.toString()),
                    Utils.isEmptySetDouble2(serviceFee.toString()),
                    Utils.isEmptySetDouble2(enterMoney.toString()),
                    cashBean.cashMoney);
        }
    }

    /**
     * Set through setYueListener and may stay null.
     */
    YueListener mYueListener;

    public interface YueListener {
        /**
         * Arguments arrive in the order fee, service fee, arrival amount, requested amount.
         */
        void onSave(String feeMoney, String serviceMoney, String arriveMoney, String money);
    }

    public void setYueListener(YueListener listener) {
        this.mYueListener = listener;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView, since loginBtn and the close
        // icon are used with no null check.
        return R.layout.cash_dialog;
    }
}
