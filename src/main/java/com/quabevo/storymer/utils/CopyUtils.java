package com.quabevo.storymer.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.sun.sbaselib.utils.ToastUtil;

/**
 * Copy to the clipboard.
 */
public class CopyUtils {

    /**
     * Makes a long press on view copy text (not the view's own text) to the clipboard, with a
     * toast. An empty text is not copied.
     */
    public static void copyOrderNum(final Context context, final String text, View view) {
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.showToast(context == null ? v.getContext() : context, "复制成功");
            return true;
        });
    }
}
