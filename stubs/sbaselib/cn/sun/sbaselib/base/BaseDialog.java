/* Stand-in for the maker's base library cn.sun.sbaselib (not served): template dialog that inflates getLayoutId() and calls initContent(). */
package cn.sun.sbaselib.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.sun.sbaselib.mvp.BaseMvp;

public abstract class BaseDialog extends Dialog {

    /** the two buttons of a confirm dialog */
    public interface OnclickListener {
        void leftListener();

        void rightListener();
    }

    /** the two buttons plus a call when the dialog goes away */
    public interface OnclickListenerAndDismiss extends OnclickListener {
        void onDismiss();
    }

    protected Context mContext;
    protected OnclickListener mOnclickListener;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        setOnDismissListener(d -> {
            if (mOnclickListener instanceof OnclickListenerAndDismiss) {
                ((OnclickListenerAndDismiss) mOnclickListener).onDismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initContent();
    }

    public OnclickListener getOnclickListener() {
        return mOnclickListener;
    }

    public void setOnclickListener(OnclickListener listener) {
        mOnclickListener = listener;
    }

    protected abstract int getLayoutId();

    @SuppressWarnings("rawtypes")
    protected abstract BaseMvp.RxPresenter initPresenter();

    protected abstract void initContent();
}
