/*
 * Walks the service-centre screens for the demo merchant and checks what each one shows: topics
 * lead to articles and then an article, the hotline is dialled with and without CALL_PHONE, the
 * help categories list ends in the phone footer, and feedback is refused or stored. open takes the
 * next started intent, checks its target class and builds that activity, because Robolectric
 * records starts instead of running them. tap idles the main looper after each click, and tapRow
 * lays a list out before clicking a row.
 */
package com.quabevo.storymer.module.serviceCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceFeedbackActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpCateActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpListActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpListDetailActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Service centre of the demo merchant: topics, articles, help categories, hotline, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest extends BackendTestBase {

    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = waitForStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** a click, then the main looper runs (ButterKnife lets the next click through only then) */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView has no row views until it is laid out, so the list is measured with
        // unspecified specs and laid out at 1000 by 3000 px. The position is a child index, so it
        // counts only rows that were laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(position).performClick();
    }

    @Test
    public void topicsListArticlesAndAnArticleShowsItsText() {
        loginDemo();
        RouterUtils.getInstance().launchServiceCenter();
        ServiceActivity centre = open(ServiceActivity.class);
        RecyclerView topics = centre.findViewById(R.id.recyclerView);
        // The service hours are shown together with the four topics.
        waitFor("topics", () -> topics.getAdapter().getItemCount() == 4);
        assertEquals("工作日 9:00-18:00", text(centre, R.id.rxValueTv));

        // Topic row 1 opens an article list whose title is that topic's name.
        tapRow(topics, 1);
        ServiceHelpListActivity articles = open(ServiceHelpListActivity.class);
        RecyclerView list = articles.findViewById(R.id.recyclerView);
        waitFor("articles", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("提现与结算", text(articles, R.id.titleTv));

        tapRow(list, 0);
        Intent detailIntent = waitForStarted();
        // The article row passes its id and brand id as string extras, which the detail screen
        // uses to load the text.
        assertEquals("21", detailIntent.getStringExtra("id"));
        assertEquals("2", detailIntent.getStringExtra("brandId"));
        ServiceHelpListDetailActivity detail = Robolectric.buildActivity(ServiceHelpListDetailActivity.class, detailIntent).setup().get();
        waitFor("article", () -> "提现多久到账？".equals(text(detail, R.id.helpTitleTv)));
        assertEquals("提现申请提交后预计T+1个工作日到账，节假日顺延。", text(detail, R.id.helpContentTv));
    }

    @Test
    public void helpCategoriesShowThePhoneFooterAndTheHotlineDials() {
        loginDemo();
        RouterUtils.getInstance().launchServiceCenter();
        ServiceActivity centre = open(ServiceActivity.class);
        waitFor("service line", () -> "工作日 9:00-18:00".equals(text(centre, R.id.rxValueTv)));

        // Without CALL_PHONE, the tap ends in the permission-failure toast. The permission is then
        // granted and the tap repeated, which starts an ACTION_CALL to the hotline.
        tap(centre.findViewById(R.id.phoneCL));
        waitForToast("获取相关权限失败");
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // tap idled the looper after the first click, so this second click is not debounced.
        tap(centre.findViewById(R.id.phoneCL));
        Intent call = waitForStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        tap(centre.findViewById(R.id.helpCL));
        ServiceHelpCateActivity cate = open(ServiceHelpCateActivity.class);
        RecyclerView list = cate.findViewById(R.id.recyclerView);
        // The categories footer repeats the service hours and the hotline number.
        waitFor("categories", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("以上没有您的问题？请联系客服（工作日 9:00-18:00）", text(cate, R.id.kfTv));
        assertEquals("400-800-1234", text(cate, R.id.phoneTv));
    }

    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackIsStored() {
        loginDemo();
        RouterUtils.getInstance().launchFeedBack();
        ServiceFeedbackActivity feedback = open(ServiceFeedbackActivity.class);

        // Sending with no content gives a toast and stores nothing.
        tap(feedback.findViewById(R.id.loginBtn));
        waitForToast("请输入反馈内容");
        assertTrue(server.feedbacks().isEmpty());

        ((EditText) feedback.findViewById(R.id.refuseEt)).setText("提现到账慢");
        ((EditText) feedback.findViewById(R.id.loginPhoneEt)).setText("13900139000");
        // The counter shows the content's 5 characters against a limit of 180.
        assertEquals("5/180", text(feedback, R.id.tbLineTv));
        tap(feedback.findViewById(R.id.loginBtn));
        waitForToast("感谢您的反馈，我们会尽快处理");
        // A successful send finishes the screen, and the server then holds the content and phone
        // as the first stored entry.
        assertTrue(feedback.isFinishing());
        List<Map<String, String>> stored = server.feedbacks();
        assertEquals("提现到账慢", stored.get(0).get("content"));
        assertEquals("13900139000", stored.get(0).get("phone"));
    }
}
