/*
 * Shows a consent dialog whose body mixes plain text with tappable segments, and reports the
 * user's choice to an AgreementListener. initView fills a five-part text list, hands it to
 * TextSpanUtils to build the styled text, and routes span taps to onClick. The two buttons map to
 * onClose and onSure. Neither button dismisses the dialog in this class, so closing it is left to
 * the listener.
 */
package com.quabevo.storymer.module.splash.dialog;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sun.sbaselib.mvp.BaseMvp;

import com.quabevo.storymer.R;
import com.quabevo.storymer.base.SunBaseDialogFragment;
import com.quabevo.storymer.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

public class AgreementDialog extends SunBaseDialogFragment {

    @BindView(R.id.upgradeCancleBtn)
    Button mUpgradeCancleBtn;
    @BindView(R.id.upgradeSureBtn)
    Button mUpgradeSureBtn;
    @BindView(R.id.upgradeContentTv)
    TextView upgradeContentTv;
    /**
     * This field may be null, and every callback checks for null before calling it.
     */
    public AgreementListener mAgreementListener;

    /**
     * Ordered text segments that are joined into the body. Which segments become tappable is
     * decided inside TextSpanUtils.showNotice.
     */
    List<String> agreementTexts = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the key, so back never closes the dialog even
        // though setCancelable(true) was called.
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        // The list is filled only when it is empty, so running initView again on the same instance
        // does not append the five segments a second time.
        if (agreementTexts.size() <= 0) {
            agreementTexts.add("       欢迎使用新e付App，在您使用期间需要连接数据网络或者WLAN网络，产生的流量费用请咨询当地运营商。您可以使用新e付App的入网、收款、查询等功能。新e付App所采集的信息用于为您提供优质的服务体验，控制业务风险，保障您的个人信息、资金安全，请在使用前仔细阅读");
            agreementTexts.add("《用户协议》");
            agreementTexts.add("和");
            agreementTexts.add("《隐私政策》");
            agreementTexts.add("条款，同意后开启我们的服务。\n        在使用新e付App期间，我们会申请获取您的系统权限。为您提供入网、收款、查询等服务，我们会申请访问位置信息权限；为确保单点登录将会获取AndroidID、IMEI、设备mac地址等信息，为对应信息数据文件缓存、读取等，我们会申请读写手机存储权限以及软件安装列表；为记录您的登录设备和状态，我们会申请读取手机状态和身份权限。同时，在使用过程中，我们还会申请获取您的手机相册权限、使用照相设备权限、通知权限等。为方便您的查阅，可在新用户注册界面、登录App后“我的”中查看内容。");
        }
        // Clickable spans only receive taps with LinkMovementMethod installed. The transparent
        // highlight hides the press color on tapped segments.
        upgradeContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        upgradeContentTv.setHighlightColor(Color.TRANSPARENT);
        // The callback forwards the text of the tapped segment as the keyword.
        upgradeContentTv.setText(TextSpanUtils.Companion.getInstance().showNotice(mContext, false, agreementTexts, (view, text) -> {
            if (mAgreementListener != null) {
                mAgreementListener.onClick(text);
            }
        }));

    }

    @OnClick(R.id.upgradeCancleBtn)
    void cancel() {
        if (mAgreementListener != null) {
            mAgreementListener.onClose();
        }
    }

    @OnClick(R.id.upgradeSureBtn)
    void sure() {
        if (mAgreementListener != null) {
            mAgreementListener.onSure();
        }
    }

    public void setAgreementListener(AgreementListener agreementListener) {
        mAgreementListener = agreementListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        // This dialog has no presenter.
        return null;
    }

    /**
     * onClick receives the tapped segment's text. onSure and onClose come from the two buttons.
     */
    public interface AgreementListener {
        void onSure();

        void onClose();

        void onClick(String keyword);
    }
}
