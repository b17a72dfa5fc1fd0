/*
 * A dialog for entering a new merchant name. initContent looks up the views, filters typed text
 * through Utils.isMerchantName and wires the buttons. The cancel-side button only dismisses the
 * dialog. The confirm-side button passes the trimmed text to the registered OnclickListener once
 * the empty check passes. setIv stores an image Uri and loads it into the icon, which opens an
 * image preview of that list when tapped. The view fields are assigned only in initContent, so the
 * setters and getters need it to have run first.
 */
package com.quabevo.storymer.module.mine.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sun.sbaselib.base.BaseDialog;
import cn.sun.sbaselib.mvp.BaseMvp;
import cn.sun.sbaselib.utils.GlideUtils;
import cn.sun.sbaselib.utils.ToastUtil;
import cn.sun.sbaselib.utils.Utils;

import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantNameChangeDialog extends BaseDialog {

    private EditText dialogContentEt;
    private TextView titleTv;
    private TextView rightBtnTv;
    private TextView leftBtnTv;
    private TextView dialogDescTv;
    private ImageView iconIv;
    /**
     * Receives the confirmed text; while it is null, a tap on the confirm button does nothing
     * beyond the empty check.
     */
    public OnclickListener mOnclickListener;

    public interface OnclickListener {
        void leftListener();

        void rightListener(String content);

    }

    public MerchantNameChangeDialog(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_merchant_name;
    }

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initContent() {
        dialogContentEt = findViewById(R.id.dialogContentEt);
        titleTv = findViewById(R.id.dialogTitleTv);
        rightBtnTv = findViewById(R.id.dialogSureTv);
        leftBtnTv = findViewById(R.id.dialogCancleTv);
        dialogDescTv = findViewById(R.id.dialogDescTv);
        // This id comes from cn.xyf.epay.R, not com.quabevo.storymer.R, so that R class must define it
        // for the inflated layout.
        iconIv = findViewById(cn.xyf.epay.R.id.iconIv);

        dialogContentEt.addTextChangedListener(new TextWatcher() {
            // End offset of the most recent edit, set in onTextChanged and read by
            // afterTextChanged to find the character to drop.
            private int end;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing one character at index 3 gives start 3 and count 1, so end is 4; a pure
                // deletion at index 3 gives count 0, so end is 3.
                end = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drop the last typed character if it makes the text an invalid merchant name
                String str = s.toString();
                // Deleting from s runs this watcher again. Characters keep being dropped from the
                // end of the typed or pasted text, backwards, until the text passes
                // Utils.isMerchantName or becomes empty.
                if ((str.length() > 0) && !Utils.isMerchantName(str)) {
                    // With end 4 this deletes the range 3 to 4, the character just typed; with end
                    // 0 the max calls give the range 0 to 1, so the range is never negative or
                    // empty.
                    s.delete(Math.max(end - 1, 0), Math.max(end, 1));
                }
            }
        });
        leftBtnTv.setOnClickListener(v -> dismiss());
        rightBtnTv.setOnClickListener(v -> {
            // Only when the value returned by Utils.isEmptySetValue has length 0 is the toast
            // shown and the listener skipped.
            String content = Utils.isEmptySetValue(dialogContentEt.getText().toString().trim());
            if (content.length() <= 0) {
                ToastUtil.showToast(mContext, "请输入新的商户名称");
            } else {
                if (mOnclickListener != null) {
                    // The listener gets the trimmed text read again from the field, not the value
                    // returned by isEmptySetValue.
                    mOnclickListener.rightListener(dialogContentEt.getText().toString().trim());
                }
            }
        });
        // The list is read at click time, so it reflects the last setIv call; before any setIv it
        // is empty.
        iconIv.setOnClickListener(v -> RouterUtils.getInstance().launchImagePre(uriList));
    }

    public void setDesc(String content) {
        dialogDescTv.setText(content);
    }

    public void setTitle(String content) {
        titleTv.setText(content);
    }

    public TextView getTitle() {
        return titleTv;
    }

    public TextView getLeft() {
        return leftBtnTv;
    }

    public TextView getRight() {
        return rightBtnTv;
    }

    public void setHint(String content) {
        dialogContentEt.setHint(content);
    }
    public void setContent(String content) {
        dialogContentEt.setText(content);
    }

    /**
     * setIv clears this list before adding, so after each call it holds only that call's Uri; the
     * icon click hands this same list to the preview route.
     */
    List<Uri> uriList = new ArrayList<>();

    public void setIv(String uri) {
        uriList.clear();
        uriList.add(Uri.parse(uri));
        // The string is parsed into a Uri for the preview list but passed unparsed to the image
        // loader.
        GlideUtils.loadCorImage(mContext, uri, iconIv, 5);
    }

    public void setInputType(int inputType) {
        dialogContentEt.setInputType(inputType);
    }

    /**
     * Replaces any listener set before; passing null turns off the confirm callback.
     */
    public void setOnclickEditListener(OnclickListener onclickListener) {
        this.mOnclickListener = onclickListener;
    }
}
