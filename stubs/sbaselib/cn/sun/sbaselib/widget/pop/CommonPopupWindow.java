/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a PopupWindow built from a layout, with the caller wiring its child views and an optional dimmed background. */
package cn.sun.sbaselib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        /** called once after the layout is inflated; layoutResId is the id given to setView */
        void getChildView(View view, int layoutResId);
    }

    private final Context context;
    private final float backgroundLevel;

    private CommonPopupWindow(Builder b, View content) {
        super(content, b.width, b.height, true);
        context = b.context;
        backgroundLevel = b.backgroundLevel;
        if (b.animationStyle != 0) setAnimationStyle(b.animationStyle);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(b.outsideTouchable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backgroundLevel);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backgroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    /** dims the activity behind the pop-up: 1 = no dimming */
    private void setWindowAlpha(float alpha) {
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private ViewInterface viewInterface;
        private boolean outsideTouchable = true;
        private float backgroundLevel = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.viewInterface = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /** alpha of the activity window while the pop-up shows (1 = unchanged) */
        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public CommonPopupWindow builder() {
            View content = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(this, content);
            if (viewInterface != null) viewInterface.getChildView(content, layoutResId);
            return window;
        }
    }
}
