/*
 * Shows a confirm dialog built from a Builder. The Builder's setters collect the title, text,
 * button labels and style, and build() creates and shows the dialog at once. initContent then
 * copies those fields into the views of R.layout.dialog_com. A button click goes to the listener
 * returned by getOnclickListener() when there is one, and otherwise just dismisses the dialog.
 */
package com.quabevo.storymer.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quabevo.storymer.R;

import cn.sun.sbaselib.base.BaseDialog;
import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * The app's confirm dialog: title, text, a left and a right button. Builder.build() shows it.
 */
public class ComDialog extends BaseDialog {
    private final Builder builder;

    private ComDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_com;
    }

    @Override
    protected BaseMvp.RxPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initContent() {
        TextView titleTv = findViewById(R.id.comTitleTv);
        TextView contentTv = findViewById(R.id.comContentTv);
        TextView leftTv = findViewById(R.id.comLeftTv);
        TextView rightTv = findViewById(R.id.comRightTv);
        titleTv.setText(builder.title);
        // An empty or null title hides the title row instead of leaving a blank line.
        titleTv.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        contentTv.setText(builder.content);
        // Button labels that were not set keep the text given in the layout.
        if (!TextUtils.isEmpty(builder.left)) leftTv.setText(builder.left);
        if (!TextUtils.isEmpty(builder.right)) rightTv.setText(builder.right);
        // Status 1 or hideLeft() removes the left button. Status 0, the default, shows both
        // buttons just as 2 does.
        leftTv.setVisibility(builder.hideLeft || builder.status == 1 ? View.GONE : View.VISIBLE);
        leftTv.setOnClickListener(v -> {
            // When a listener is set the click does not dismiss the dialog, so the listener must
            // close it itself if it wants to.
            if (getOnclickListener() != null) getOnclickListener().leftListener();
            else dismiss();
        });
        rightTv.setOnClickListener(v -> {
            if (getOnclickListener() != null) getOnclickListener().rightListener();
            else dismiss();
        });
    }

    public static class Builder {
        private final Context context;
        private int status;
        private String title;
        private String content;
        private String left;
        private String right;
        private boolean hideLeft;

        public Builder(Context context) {
            this.context = context;
        }

        /** the dialog's style: 1 shows the right button alone, 2 is the two-button confirm */
        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Despite its name, this setter sets the dialog's body text.
         */
        public Builder setContext(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeft(String left) {
            this.left = left;
            return this;
        }

        public Builder setRight(String right) {
            this.right = right;
            return this;
        }

        public Builder hideLeft() {
            this.hideLeft = true;
            return this;
        }

        /** builds the dialog and shows it */
        public ComDialog build() {
            // The dialog is shown before build returns, so every setter has to be called before
            // build.
            ComDialog dialog = new ComDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
