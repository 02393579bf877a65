/*
 * Checks the topic and activity detail screens against the seeded backend. Each test builds an
 * intent whose itemIds extra holds the item id, then waits for the header or a counter to load
 * before reading anything. The tests read row text and counters, follow the intent started by a
 * boutique row, and check votes both in db.topicVotes and through the presence or absence of a
 * user_praise request.
 */
package com.share.sharead.circle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.share.sharead.R;
import com.share.sharead.main.circle.CircleHuaTiDetailsActivity;
import com.share.sharead.main.circle.CircleHuoDongDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CircleTopicTest extends CircleAppTest {

    private static Intent intent(Class<?> cls, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("itemIds", id);
    }

    /** J40: a topic shows its header, PK counts, boutique rows and posts with their shares; the hot row opens its topic. */
    @Test
    public void topicDetails() {
        loginAs("13800000001");
        // Gives every seeded post the same share count, so the share column can be checked against
        // a known value.
        db.posts.forEach(p -> p.share = 3);
        CircleHuaTiDetailsActivity a = start(CircleHuaTiDetailsActivity.class, intent(CircleHuaTiDetailsActivity.class, "1"));
        View root = a.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_title).equals("#早餐吃甜还是吃咸#"));
        assertEquals("甜党", text(root, R.id.huati_left_tv));
        // Seeded topic 1 starts with one vote for and none against.
        assertEquals("1", text(root, R.id.huati_zc_tv));
        assertEquals("0", text(root, R.id.huati_bzc_tv));
        assertEquals("当然是甜豆花", text(row(a.findViewById(R.id.huati_d_recycler), 0), R.id.tv_content));
        assertEquals("3", text(row(a.findViewById(R.id.huati_d_recycler), 0), R.id.tv_share));

        RecyclerView boutique = a.findViewById(R.id.huati_heat_recycler);
        // The boutique list holds one activity row and one topic row.
        assertEquals(2, count(boutique));
        assertEquals("热度1", text(row(boutique, 0), R.id.tv_re)); // activity 3: one post; topic 2: none
        // Row 0 is activity 3, so the click must start the activity detail screen with that id.
        row(boutique, 0).performClick();
        Intent next = nextStartedIntent();
        assertEquals(CircleHuoDongDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("itemIds"));
    }

    /** J41: a vote against is stored and the counts reload; a second vote changes nothing. */
    @Test
    public void voteAgainstTopic() {
        loginAs("13800000001");
        CircleHuaTiDetailsActivity a = start(CircleHuaTiDetailsActivity.class, intent(CircleHuaTiDetailsActivity.class, "1"));
        View root = a.getWindow().getDecorView();
        // Waiting for the loaded count means the click below acts on the loaded screen.
        waitUntil(() -> text(root, R.id.huati_bzc_tv).equals("0"));
        click(root, R.id.huati_bzc);
        waitUntil(() -> text(root, R.id.huati_bzc_tv).equals("1"));
        // A vote against is stored as "2" under the key "1:1".
        assertEquals("2", db.topicVotes.get("1:1"));
        click(root, R.id.huati_zc);
        // Waits until the second vote has reached the backend, so the unchanged value below shows
        // it was ignored instead of not yet sent.
        waitUntil(() -> backend.lastRequest("user_praise") != null);
        assertEquals("2", db.topicVotes.get("1:1"));
        assertEquals("1", text(root, R.id.huati_zc_tv));
    }

    /** Voting while logged out asks to log in and sends nothing. */
    @Test
    public void voteNeedsLogin() {
        CircleHuaTiDetailsActivity a = start(CircleHuaTiDetailsActivity.class, intent(CircleHuaTiDetailsActivity.class, "1"));
        View root = a.getWindow().getDecorView();
        // No login happens in this test; the counter is awaited so the click acts on the loaded
        // screen.
        waitUntil(() -> text(root, R.id.huati_zc_tv).equals("1"));
        click(root, R.id.huati_zc);
        assertEquals("尚未登录，去登录？", text(dialog().getWindow().getDecorView(), R.id.tv_msg));
        assertEquals(null, backend.lastRequest("user_praise"));
    }

    /** J42: an activity shows its header and its posts with their shares; without an id the screen closes. */
    @Test
    public void activityDetails() {
        db.posts.forEach(p -> p.share = 3);
        CircleHuoDongDetailsActivity a = start(CircleHuoDongDetailsActivity.class, intent(CircleHuoDongDetailsActivity.class, "3"));
        View root = a.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_title).equals("#周末随手拍活动#"));
        assertEquals("晒出你的周末照片赢金币", text(root, R.id.huodong_describe));
        assertEquals("公园里的花开了", text(row(a.findViewById(R.id.huodong_d_recycler), 0), R.id.tv_content));
        assertEquals("3", text(row(a.findViewById(R.id.huodong_d_recycler), 0), R.id.tv_share));

        // An empty id makes the screen finish at once with an error toast.
        CircleHuoDongDetailsActivity none = start(CircleHuoDongDetailsActivity.class, intent(CircleHuoDongDetailsActivity.class, ""));
        assertTrue(none.isFinishing());
        assertEquals("缺少活动ID", lastToast());
    }
}
