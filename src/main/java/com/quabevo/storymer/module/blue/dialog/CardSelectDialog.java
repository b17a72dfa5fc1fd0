/*
 * Bottom sheet that shows a message built from the model's ID card value and lists the model's
 * cards in a vertical RecyclerView with single selection. On confirm it hands the selected entries
 * to the registered listener. initView creates the adapter and looks up the views, so setNewData
 * only works once initView has run. The confirm button reads the adapter's selection at click
 * time.
 */
package com.quabevo.storymer.module.blue.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sun.sbaselib.base.BaseBottomSheetDialog;

import com.quabevo.storymer.R;
import com.quabevo.storymer.bean.BindSnBankList;
import com.quabevo.storymer.bean.BindSnModel;
import com.quabevo.storymer.module.blue.adapter.CardSelectAdapter;
import com.quabevo.storymer.utils.Utils;

import java.util.List;

/**
 * Bottom sheet for choosing one settlement card among several bound to an ID card.
 */
public class CardSelectDialog extends BaseBottomSheetDialog {

    private Button upgradeSureBtn;
    CardSelectAdapter mAdapter;
    private RecyclerView recyclerView;

    public OnclickListener mOnclickListener;

    public CardSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_net_select_card;
    }

    private TextView contentTv;

    @Override
    protected void initView() {
        contentTv = findViewById(R.id.contentTv);
        // This id comes from cn.xyf.epay.R while the other views use com.quabevo.storymer.R; the
        // RecyclerView must still exist in dialog_net_select_card.
        recyclerView = findViewById(cn.xyf.epay.R.id.recyclerView);

        upgradeSureBtn = findViewById(R.id.upgradeSureBtn);
        upgradeSureBtn.setOnClickListener((view) -> {
            if (mOnclickListener != null) {
                // With no listener registered, a tap does nothing.
                mOnclickListener.rightListener(mAdapter.getSelect());
            }
        });
        mAdapter = new CardSelectAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Tapping a row only changes the selection; nothing is reported until the confirm button
        // is pressed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.setSingleSelect(position));
    }

    public void setNewData(BindSnModel model) {
        if (model != null) {
            contentTv.setText(Utils.isEmptySetValue(model.getId_card()) + "身份证下存在多条结算卡信息，请选择一张结算卡并补充对应信息");

            mAdapter.setNewData(model.getList());
        }
    }

    public void setOnclickEditListener(OnclickListener listener) {
        this.mOnclickListener = listener;
    }

    public interface OnclickListener {
        void rightListener(List<BindSnBankList> bankList);
    }

}
