/*
 * Drives the circle publishing screens end to end: each test logs in and opens the main tab, the
 * post editor or an activity's detail screen, then acts on their views. It checks both the form
 * the backend received and the post stored in the shared db. Photos reach an editor only through a
 * picker round trip: tapAddTile clicks the add button in the grid's last row and returns the
 * pending picker request, and pick answers that request with the given URIs. Each editor's result
 * is handed back to its launcher with receiveResult against the same request intent, so the
 * launcher's onActivityResult runs before its toast is checked.
 */
package com.share.sharead.circle;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.share.sharead.R;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.backend.Db;
import com.share.sharead.common.LoadingDialog;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.circle.CircleHuoDongDetailsActivity;
import com.share.sharead.main.circle.CircleSendActivity;
import com.share.sharead.main.circle.MainCircleFragment;
import com.share.sharead.main.circle.PublishCircleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CirclePublishTest extends CircleAppTest {

    /** Taps the add tile of the photo grid; the picker request it starts. */
    private ShadowActivity.IntentForResult tapAddTile(Activity a) {
        RecyclerView grid = a.findViewById(R.id.rv_photo);
        // The add button sits in the grid's last row, so index count minus one finds it however
        // many photos already precede it.
        row(grid, count(grid) - 1).findViewById(R.id.tv_take).performClick();
        // The pending request is returned so that an answer can be sent to this exact intent
        // later.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), req.intent.getComponent().getClassName());
        return req;
    }

    /** Taps the add tile of the photo grid and answers the picker with these photos. */
    private void pick(Activity a, Uri... uris) {
        ShadowActivity.IntentForResult req = tapAddTile(a);
        // The first URI always goes in the data field, so a single photo travels that way alone;
        // at least one URI must be passed.
        Intent data = new Intent().setData(uris[0]);
        // With two or more URIs the whole list is also sent under photo_list. For example, four
        // photos give data set to the first and a four-item list.
        if (uris.length > 1) data.putParcelableArrayListExtra("photo_list", new ArrayList<Uri>(java.util.Arrays.asList(uris)));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
        // Lets the editor's grid rebind the new photos before the caller counts rows.
        idle();
    }

    /** J30: from the circle tab, a post with a tag and text is published and the tab says so. */
    @Test
    public void publishPostWithTag() {
        Db.User me = loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        // Page 0 of the main activity's first fragment is the latest-posts list; it is kept so its
        // row count can be watched after publishing.
        RecyclerView latest = page((MainCircleFragment) main.getSupportFragmentManager().getFragments().get(0), 0);
        // Waiting for the five seeded posts first means the later count of six proves that the
        // feed reloaded with the new post.
        waitUntil(() -> count(latest) == 5);
        click(main.getWindow().getDecorView(), R.id.tv_add_circle);
        // This request both starts the editor and is used at the end to return the editor's result
        // to main.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        PublishCircleActivity a = start(PublishCircleActivity.class, req.intent);
        View send = a.findViewById(R.id.tv_right);
        // Send stays disabled until both a tag and some text are present.
        assertFalse(send.isEnabled());

        // Selecting tag row 1 is expected to produce label "2" in the request, so the value sent
        // is not the row index.
        row(a.findViewById(R.id.rv_tag), 1).performClick();
        assertEquals(1, count(a.findViewById(R.id.nsrv_selected_tag)));
        ((EditText) a.findViewById(R.id.et_input)).setText(" 去海边 ");
        // The spaces typed around the text still enable send, but the value assertion below shows
        // they are trimmed before sending.
        assertTrue(send.isEnabled());
        send.performClick();
        // The editor finishes only after the backend has answered the add request.
        waitUntil(a::isFinishing);

        BackendServer.Req r = backend.lastRequest("add_circle");
        assertEquals("2", r.form.get("label"));
        assertEquals("去海边", r.form.get("value"));
        // A new post is appended to db.posts, so the last entry must belong to the logged-in user.
        assertEquals(me.id, db.posts.get(db.posts.size() - 1).uid);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        waitUntil(() -> count(latest) == 6);
        // The OK result is passed to main by hand with no data; the success toast is expected only
        // after that.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, null);
        assertEquals("发布完成", lastToast());
    }

    /** Leaving the editor asks first and closes only on confirm. */
    @Test
    public void leavingEditorAsksFirst() {
        loginAs("13800000001");
        PublishCircleActivity a = start(PublishCircleActivity.class);
        click(a.getWindow().getDecorView(), R.id.tv_left);
        assertEquals("是否退出本次编辑？", text(dialog().getWindow().getDecorView(), R.id.tv_msg));
        // Showing the confirm dialog alone must not close the editor.
        assertFalse(a.isFinishing());
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * J10 from the post editor: after 4 photos the picker is asked for the 5 still missing to 9, and
     * of 7 chosen in the album it hands back 5; the grid holds 9 and the add tile goes; removing one
     * brings it back.
     */
    @Test
    public void ninePhotosHideAddTile() {
        loginAs("13800000001");
        PublishCircleActivity a = start(PublishCircleActivity.class);
        // Four photos come back as data plus a photo_list of four.
        pick(a, photo(), photo(), photo(), photo());
        RecyclerView grid = a.findViewById(R.id.rv_photo);
        ShadowActivity.IntentForResult req = tapAddTile(a);
        // Nine minus the four already in the grid gives 5.
        assertEquals(5, req.intent.getIntExtra("select_count", 0));
        // Permissions are granted before the picker starts, so it shows its chooser instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SelectPictureActivity picker = start(SelectPictureActivity.class, req.intent);
        picker.findViewById(R.id.tv_album).performClick();
        // One URI comes from newRawUri and the loop adds six more, seven in all against the five
        // allowed.
        ClipData seven = ClipData.newRawUri("p", photo());
        for (int k = 1; k < 7; k++) seven.addItem(new ClipData.Item(photo()));
        Intent chosen = new Intent();
        chosen.setClipData(seven);
        // Answers the album request that the picker started, then its result intent is passed on
        // to the editor below.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();

        // With nine photos the grid has no separate add row: row 8 is a photo whose add button is
        // hidden, and the album's two extra photos were dropped.
        assertEquals(9, count(grid));
        assertEquals(View.GONE, row(grid, 8).findViewById(R.id.tv_take).getVisibility());
        row(grid, 0).findViewById(R.id.tv_clear).performClick();
        // Eight photos plus the add tile again make nine rows, and the last row now shows its add
        // button.
        assertEquals(9, count(grid));
        assertEquals(View.VISIBLE, row(grid, 8).findViewById(R.id.tv_take).getVisibility());
    }

    /** J43: a photo-only post into an activity is stopped at "请输入内容"; with text it is posted there. */
    @Test
    public void postPhotoIntoActivity() throws IOException {
        loginAs("13800000002");
        // itemIds is sent as a string; "3" opens seeded activity 3.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleHuoDongDetailsActivity.class).putExtra("itemIds", "3");
        CircleHuoDongDetailsActivity hd = start(CircleHuoDongDetailsActivity.class, open);
        waitUntil(() -> text(hd.getWindow().getDecorView(), R.id.tv_title).equals("#周末随手拍活动#"));
        click(hd.getWindow().getDecorView(), R.id.tv_add_huodong);
        ShadowActivity.IntentForResult req = shadowOf(hd).getNextStartedActivityForResult();
        // The detail screen starts the editor with request code 120, and that code must match when
        // the result is returned.
        assertEquals(120, req.requestCode);
        CircleSendActivity a = start(CircleSendActivity.class, req.intent);
        RecyclerView tag = a.findViewById(R.id.nsrv_selected_tag);
        // The editor opens with the activity's title already set as its first selected tag.
        assertEquals("#周末随手拍活动#", ((android.widget.TextView) row(tag, 0)).getText().toString());

        pick(a, photo());
        click(a, R.id.tv_right);
        assertEquals("请输入内容", lastToast());
        // The text check happens before any loading dialog is shown, so no request is started.
        assertFalse(dialog() instanceof LoadingDialog);
        type(a, R.id.et_input, "拍到了");
        a.findViewById(R.id.tv_right).performClick();
        waitUntil(a::isFinishing);

        // Posting into an activity uses a different endpoint from a plain post and sends the
        // activity id as mainid.
        BackendServer.Req r = backend.lastRequest("topic&a=add_circle");
        assertEquals("3", r.form.get("mainid"));
        Db.Post p = db.posts.get(db.posts.size() - 1);
        assertEquals("3", p.topicid);
        assertEquals(1, p.images.size());
        assertEquals("拍到了", p.value);
        shadowOf(hd).receiveResult(req.intent, Activity.RESULT_OK, null);
        assertEquals("发布完成", lastToast());
    }
}
