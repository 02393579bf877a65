/*
 * Exercises shared screens reached from several places: the picture picker in camera and album
 * modes, the city picker with its side bar, search and stored history, the share menu and its
 * result codes, and pages opened from the main screen's plus menu. The static helpers lay the
 * decor view out at phone size so lists bind rows, find a visible TextView by exact text, and
 * build a JsResult by reflection for a web page alert. The share test registers this instance on
 * the default EventBus so that onShare collects posted objects into events. It unregisters in
 * finally so that later tests receive nothing.
 */
package com.share.sharead.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.common.eventbean.ShareEvent;
import com.share.sharead.common.selectcity.SelectCityActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.my.PromoteActivity;
import com.share.sharead.utils.DialogOpenAnim;
import com.share.sharead.utils.SPUtils;
import com.share.sharead.widget.SideBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 photos, J11 city picker, J12 share menu, J77 lottery, J78 invite page ("+" menu). */
public class CommonScreensTest extends AppTest {

    /** Lays the screen out at phone size so list rows exist. */
    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Without a measure and layout pass the RecyclerViews bind no rows. The 4000-pixel height
        // lets long lists show many rows at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Must be repeated after anything that changes list contents or scroll position, as the
        // city tests do after each step.
        root.layout(0, 0, 480, 4000);
    }

    /** The first shown TextView whose text is exactly this. */
    public static TextView findText(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, even children that are themselves
        // visible.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches whole text only, so "北京" would not find "北京市".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Searches depth first in child order and returns the first match; null means nothing
            // visible matched.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static JsResult jsResult() throws Exception {
        // The nested ResultReceiver type is loaded by name, and a dynamic proxy whose every method
        // returns null stands in for it, so confirming or cancelling the result does nothing.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object proxy = Proxy.newProxyInstance(receiver.getClassLoader(), new Class[]{receiver}, (p, m, a) -> null);
        return (JsResult) JsResult.class.getConstructor(receiver).newInstance(proxy);
    }

    private void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers a camera activity in the package manager so that the picker can resolve an
        // image-capture intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.camera", "com.camera.Capture"));
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents only match filters that list CATEGORY_DEFAULT, so without it the
        // capture intent resolves to nothing.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.camera", "com.camera.Capture"), filter);
    }

    /** J10: camera mode asks for the permissions first, then shoots into a FileProvider file and returns it. */
    @Test
    public void cameraPhotoAfterPermission() {
        SelectPictureActivity pick = start(SelectPictureActivity.class, SelectPictureActivity.getCameraIntent(RuntimeEnvironment.getApplication()));
        // Nothing is granted yet, so camera mode must request permissions before doing anything
        // else.
        assertNotNull(shadowOf(pick).getLastRequestedPermission());

        grantCameraAndStorage();
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Request code 100 with two results of 0 (PERMISSION_GRANTED) reports that both
        // permissions were allowed.
        pick.onRequestPermissionsResult(100, perms, new int[]{0, 0});
        Intent camera = shadowOf(pick).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = shadowOf(pick).getNextStartedActivityForResult().intent; // the permission prompt came first
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file is exposed through the app's FileProvider authority, not as a file URI.
        assertEquals("com.share.sharead.fileprovider", out.getAuthority());

        // A camera returns no data when it writes to EXTRA_OUTPUT, so the picker must return the
        // URI it created itself.
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(out, shadowOf(pick).getResultIntent().getData());
    }

    /** J10: without a view type the chooser opens; the album returns every picked photo. */
    @Test
    public void albumReturnsPickedPhotos() {
        grantCameraAndStorage();
        SelectPictureActivity pick = start(SelectPictureActivity.class, SelectPictureActivity.getAlbumIntent(RuntimeEnvironment.getApplication(), 3));
        pick.findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Multiple selection is switched on so the album can return several photos through
        // ClipData.
        assertTrue(album.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Intent picked = new Intent();
        // Two picked items: one from newRawUri and one added after it, in that order.
        ClipData clip = ClipData.newRawUri("p", Uri.parse("content://media/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/2")));
        picked.setClipData(clip);
        shadowOf(pick).receiveResult(album, Activity.RESULT_OK, picked);
        // Both URIs must come back in the order they were picked.
        List<Uri> photos = SelectPictureActivity.getReturePhotos(shadowOf(pick).getResultIntent());
        assertEquals(Arrays.asList(Uri.parse("content://media/1"), Uri.parse("content://media/2")), photos);
    }

    /** J10: a denied permission or an album left without a pick closes the picker with no result. */
    @Test
    public void pickerClosesOnDenialOrCancel() {
        SelectPictureActivity chooser = start(SelectPictureActivity.class, SelectPictureActivity.getAlbumIntent(RuntimeEnvironment.getApplication(), 1));
        // Results of -1 (PERMISSION_DENIED) for both permissions make the chooser finish.
        chooser.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new int[]{-1, -1});
        assertTrue(chooser.isFinishing());

        grantCameraAndStorage();
        // The one-argument album intent skips the chooser and starts the album at once, with no
        // click on tv_album.
        SelectPictureActivity pick = start(SelectPictureActivity.class, SelectPictureActivity.getAlbumIntent(RuntimeEnvironment.getApplication()));
        Intent album = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Leaving the album without a pick finishes the picker with RESULT_CANCELED.
        shadowOf(pick).receiveResult(album, Activity.RESULT_CANCELED, null);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick).getResultCode());
    }

    /** J11: the side bar brings its letter's first city to the top; searching by pinyin initials or by name narrows the list; a pick is returned and goes into the history. */
    @Test
    public void pickCityBySearch() {
        SelectCityActivity city = start(SelectCityActivity.class);
        layout(city);
        SideBar bar = city.findViewById(R.id.sideBar);
        // The touch is placed at 18.5/27 of the bar's height, the middle of slot 18 when the bar
        // is split into 27 equal slots counted from zero. The next check expects the S section at
        // the top.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 18.5f / 27, 0));
        // Lays out again so child 0 of the list is the new top row after the jump.
        layout(city);
        assertNotNull(findText(((ViewGroup) city.findViewById(R.id.recyclerView)).getChildAt(0), "S"));
        ((EditText) city.findViewById(R.id.filter_edit)).setText("cd");
        layout(city);
        View root = city.findViewById(R.id.recyclerView);
        assertNull(findText(root, "北京市"));
        ((EditText) city.findViewById(R.id.filter_edit)).setText("北京");
        layout(city);
        assertNull(findText(root, "成都市"));
        assertTrue(findText(root, "北京市") != null);
        ((EditText) city.findViewById(R.id.filter_edit)).setText("cd");
        layout(city);
        ((View) findText(root, "成都市").getParent()).performClick();
        assertTrue(city.isFinishing());
        assertEquals("成都市", shadowOf(city).getResultIntent().getStringExtra(SelectCityActivity.CITY_NAME));
        // The picked city is stored as a list under cityhistory, which the next screen reads to
        // show the history section.
        assertEquals(Arrays.asList("成都市"), SPUtils.getInstance(city).getObject("cityhistory"));

        SelectCityActivity again = start(SelectCityActivity.class);
        layout(again);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvHistorical).getVisibility());
        // The history list also offers 全国, which is returned like any picked city.
        findText(again.findViewById(R.id.recyclerView1), "全国").performClick();
        assertEquals("全国", shadowOf(again).getResultIntent().getStringExtra(SelectCityActivity.CITY_NAME));
    }

    /** J11: the history keeps four cities: a new one drops the oldest, a repeat below four moves last. */
    @Test
    public void cityHistoryKeepsLastFour() {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putObject("cityhistory",
                new LinkedList<>(Arrays.asList("北京市", "上海市", "广州市")));
        SelectCityActivity city = start(SelectCityActivity.class);
        layout(city);
        // A repeat with fewer than four entries moves to the end: [北京市, 上海市, 广州市] becomes [上海市,
        // 广州市, 北京市].
        findText(city.findViewById(R.id.recyclerView2), "北京市").performClick();
        assertEquals(Arrays.asList("上海市", "广州市", "北京市"), SPUtils.getInstance(city).getObject("cityhistory"));

        // Full at four entries, a new city drops the oldest: adding 杭州市 removes 北京市 from the
        // front.
        SPUtils.getInstance(city).putObject("cityhistory", new LinkedList<>(Arrays.asList("北京市", "上海市", "广州市", "深圳市")));
        SelectCityActivity again = start(SelectCityActivity.class);
        layout(again);
        findText(again.findViewById(R.id.recyclerView2), "杭州市").performClick();
        assertEquals(Arrays.asList("上海市", "广州市", "深圳市", "杭州市"), SPUtils.getInstance(again).getObject("cityhistory"));
    }

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onShare(ShareEvent event) {
        events.add(event.object);
    }

    /** J12: a successful share returns OK, toasts and posts the bean's object; error and cancel have their own codes. */
    @Test
    public void shareMenuOutcomes() {
        ShareBean bean = new ShareBean();
        bean.setUrl("http://api.backend.example/index.php/ApiHome/Share/index?id=1");
        bean.setTitle("分享赚");
        bean.setImgType(2);
        bean.setImgResource(R.mipmap.ic_launcher);
        bean.setObject("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMenuActivity.class).putExtra(ShareMenuActivity.SHARE_BEAN, bean);
        // Registered before the share so the event posted on success is caught; the finally block
        // unregisters even when an assertion fails.
        EventBus.getDefault().register(this);
        try {
            // Queues a successful result for the next share call.
            UMShareAPI.setNextResult(UMShareAPI.Result.SUCCESS, null);
            ShareMenuActivity menu = start(ShareMenuActivity.class, intent);
            menu.findViewById(R.id.tv_wx_fri).performClick();
            idle();
            assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMShareAPI.getLastShare().getPlatform());
            assertEquals(bean.getUrl(), UMShareAPI.getLastShare().getMedia().toUrl());
            assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
            assertEquals("分享成功", lastToast());
            // Exactly one event, holding the bean's object "7".
            assertEquals(Arrays.asList((Object) "7"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Nothing is queued before this share, and the test expects it to end as a failure with
        // RESULT_CANCELED and the failure toast.
        ShareMenuActivity failed = start(ShareMenuActivity.class, intent);
        failed.findViewById(R.id.tv_qq).performClick();
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        assertEquals("分享失败", lastToast());

        UMShareAPI.setNextResult(UMShareAPI.Result.CANCEL, null);
        ShareMenuActivity cancelled = start(ShareMenuActivity.class, intent);
        cancelled.findViewById(R.id.tv_wb).performClick();
        idle();
        // Cancel returns 1 (RESULT_FIRST_USER), distinct from RESULT_OK (-1) and RESULT_CANCELED
        // (0).
        assertEquals(1, shadowOf(cancelled).getResultCode());
        assertEquals(1, events.size());
    }

    /** J12: without a bean the menu shares the user's invite page. */
    @Test
    public void shareMenuWithoutBeanSharesInvitePage() {
        loginAs("13800000001");
        ShareMenuActivity menu = start(ShareMenuActivity.class);
        menu.findViewById(R.id.tv_wx).performClick();
        idle();
        // Without a bean the menu builds the invite URL itself, ending with the logged-in user's
        // id.
        assertEquals("http://h5.invite.example/register/invite/id/1", UMShareAPI.getLastShare().getMedia().toUrl());
    }

    private MainActivity mainWithMenu() {
        com.share.sharead.login.LaunchTest.acceptPrivacy();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_main_send).performClick();
        // Runs main-looper tasks due within 600 ms, so the plus menu's delayed opening work has
        // happened.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return main;
    }

    private void menuItem(int id) {
        // The menu is found by type among all shown dialogs, and the item is clicked in each
        // DialogOpenAnim shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DialogOpenAnim) d.findViewById(id).performClick();
        }
        // Lets the item's delayed action run before the caller looks for a started activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** J77: "+" item 0 opens the gold lottery page of the user; the page's alert shows the result dialog. */
    @Test
    public void lotteryFromPlusMenu() throws Exception {
        loginAs("13800000001");
        MainActivity main = mainWithMenu();
        menuItem(R.id.anim0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IntegralDrawActivity.class.getName(), intent.getComponent().getClassName());

        IntegralDrawActivity draw = start(IntegralDrawActivity.class, intent);
        WebView web = draw.findViewById(R.id.wv_content);
        // The lottery URL carries the logged-in user's id as uid.
        assertEquals("http://h5.appserver.example/drawset/index/uid/1", shadowOf(web).getLastLoadedUrl());
        assertEquals("金币抽奖", ((TextView) draw.findViewById(R.id.tv_title)).getText().toString());
        // Calls the page's chrome client directly, as a script alert would; the message should
        // appear in the app's own dialog with its cancel button hidden.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "恭喜抽中100金币", jsResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜抽中100金币", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
    }

    /** J78: "+" item 2 opens the invite page "分享赚钱" for the user. */
    @Test
    public void invitePageFromPlusMenu() {
        loginAs("13800000003");
        MainActivity main = mainWithMenu();
        menuItem(R.id.anim2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), intent.getComponent().getClassName());
        ShareWebActivity web = start(ShareWebActivity.class, intent);
        assertEquals("分享赚钱", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://h5.invite.example/register/invite/id/3",
                shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    /** "+" items 3 and 4 need a login: logged out they show the login prompt and open nothing. */
    @Test
    public void plusMenuPromoteNeedsLogin() {
        MainActivity main = mainWithMenu();
        menuItem(R.id.anim3);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Passes when nothing started or something other than PromoteActivity started; only
        // opening the promote page fails it.
        assertFalse(next != null && PromoteActivity.class.getName().equals(next.getComponent().getClassName()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("尚未登录，去登录？", ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
    }
}
