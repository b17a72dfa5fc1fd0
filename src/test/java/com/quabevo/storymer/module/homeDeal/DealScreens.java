package com.quabevo.storymer.module.homeDeal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the deal tests share: the user info the lists read, and looking at a screen's views. */
abstract class DealScreens extends BackendTestBase {

    /** logged in, with the user info the app keeps after login (merchant numbers, bound terminals) */
    void loginWithInfo() {
        loginDemo();
        // the token header, as each app screen sets it when it opens (MainActivity hosts the tab)
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        AllTemManager.Companion.getInstance().getUserInfo();
        waitFor("user info", () -> UserInfoManager.getUserCt() != null);
    }

    /** texts of the shown TextViews under root, in layout order */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static boolean shows(View root, String text) {
        for (String t : texts(root)) if (t.contains(text)) return true;
        return false;
    }

    static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static void tapRow(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A screen owned by another module: the route only has to reach it. */
    public static class OtherScreen extends Activity {
    }

    /** maps a path whose screen is outside this build to OtherScreen, as the route table will */
    @SuppressWarnings("unchecked")
    static void routeElsewhere(String path) {
        try {
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            f.setAccessible(true);
            ((Map<String, RouteMeta>) f.get(null)).put(path,
                    RouteMeta.build(RouteType.ACTIVITY, OtherScreen.class, path, "sun6", null, -1, Integer.MIN_VALUE));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
