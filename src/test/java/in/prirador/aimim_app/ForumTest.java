/*
 * Drives the forum, a poster's posts screen, events and notifications under Robolectric. Each
 * screen is opened from the home screen through StandIn, and its rows are read straight from
 * laid-out RecyclerViews. The helpers build on each other: post lays out the feed and finds a row
 * by title, comments waits for the latest comment dialog's list, and reloaded checks that an
 * action restarted the forum with clear-top and new-task flags, then waits for the feed again.
 * Likes, dislikes and comments change the server's data, so tests read counts before an action and
 * compare them after it. stored reads a comment's counts directly from the server.
 */
package in.prirador.aimim_app;

import static in.prirador.aimim_app.StandIn.next;
import static in.prirador.aimim_app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.prirador.aimim_app.AcivityForum.ActivityForumActivity;
import in.prirador.aimim_app.AcivityForum.UserPosts.FetchUserPostActivity;
import in.prirador.aimim_app.NewApp.CreateNotification.CreateNotificationActivity;
import in.prirador.aimim_app.NewApp.EventManager.CreateNewEventActivity;
import in.prirador.aimim_app.NewApp.EventManager.EventManagerActivity;

/** The activity forum (posts, likes, comments, a poster's posts, saving an image), events and notifications. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /**
     * Runs once before any test in the class, because every screen below loads its data from the
     * server that StandIn starts.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /** The forum screen, opened from the home's card, once its feed has loaded. */
    private static ActivityForumActivity forum(String mobile) throws Exception {
        return loaded(StandIn.fromHome(mobile, R.id.card_view_activityForum, ActivityForumActivity.class));
    }

    /**
     * Waits until the feed holds at least one post, so callers never read a list that is still
     * loading.
     */
    private static ActivityForumActivity loaded(ActivityForumActivity forum) throws Exception {
        RecyclerView rv = forum.findViewById(R.id.recyclerview_fetch_post);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return forum;
    }

    /** The forum that a like, dislike or comment opens again: it clears back to the open forum rather than stacking another. */
    private static ActivityForumActivity reloaded(Activity from) throws Exception {
        // The restart happens only after a server reply, so it is awaited first; started is then
        // read again to get the intent's flags.
        waitUntil(() -> StandIn.started(from) != null);
        int flags = StandIn.started(from).getFlags();
        // Masking tests one bit at a time: when the flag is set, flags & FLAG_ACTIVITY_CLEAR_TOP
        // equals that flag; when it is missing the result is 0 and the assertion fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, flags & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, flags & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The forum returned by next is awaited like a newly opened one before its rows are read.
        return loaded(next(from, ActivityForumActivity.class));
    }

    /** The list laid out on a tall screen, so every row has a view. */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // An exact 1080 by 4000 measure and layout makes the RecyclerView bind and attach rows up
        // to that height, and row and getChildAt then read those rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The row of the list whose TextView id shows that text. */
    private static View row(RecyclerView rv, int id, String text) {
        // Only attached children are scanned, and when several rows show the same text the first
        // one wins.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text.equals(text(rv.getChildAt(i), id))) {
                return rv.getChildAt(i);
            }
        }
        // Throws an AssertionError naming the text instead of returning null, so the test fails at
        // the lookup.
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(View row, int id) {
        // Throws NumberFormatException if the count text is not a plain integer.
        return Integer.parseInt(text(row, id));
    }

    private static View post(Activity forum, String title) {
        // Lays the feed out again on every call, so after a reload the rows show the latest data.
        return row(list(forum.getWindow().getDecorView(), R.id.recyclerview_fetch_post), R.id.text_view_title_post, title);
    }

    @Test
    public void forumListsThePostsWithTheirLikesAndDislikes() throws Exception {
        ActivityForumActivity forum = forum("9000000006");
        RecyclerView rv = list(forum.getWindow().getDecorView(), R.id.recyclerview_fetch_post);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("Booth 1 water problem", text(rv.getChildAt(0), R.id.text_view_title_post));
        View notice = post(forum, "State office notice");
        assertEquals("Mahendra Rathod", text(notice, R.id.text_user_posted_name));
        assertEquals("2024-05-02 09:15:00", text(notice, R.id.text_time_post));
        assertEquals("2", text(notice, R.id.text_fetch_likes));
        assertEquals("0", text(notice, R.id.text_fetch_dislikes));
        // A post with a picture shows its banner; the drive post without one is expected to hide
        // it.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.image_post_banner).getVisibility());
        View drive = post(forum, "Door-to-door drive in Chandanpur");
        assertEquals(View.GONE, drive.findViewById(R.id.image_post_banner).getVisibility());
        assertEquals("1", text(drive, R.id.text_fetch_likes));
        assertEquals("1", text(drive, R.id.text_fetch_dislikes));
    }

    @Test
    public void likeAndDislikeChangeTheCountsAndReloadTheFeed() throws Exception {
        ActivityForumActivity forum = forum("9000000004");
        String title = "Booth 1 water problem";
        // Counts are read from the screen rather than fixed, because other tests in the class act
        // on the same server data.
        int likes = count(post(forum, title), R.id.text_fetch_likes);
        int dislikes = count(post(forum, title), R.id.text_fetch_dislikes);

        // Liking restarts the forum and shows a "Like" toast, and the reloaded row must show one
        // more like.
        post(forum, title).findViewById(R.id.image_like).performClick();
        ActivityForumActivity reloaded = reloaded(forum);
        assertEquals("Like", ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, count(post(reloaded, title), R.id.text_fetch_likes));

        // Disliking after liking moves this user's vote. For example, 3 likes and 1 dislike become
        // 4 and 1 after the like, then 3 and 2 after the dislike.
        post(reloaded, title).findViewById(R.id.image_dislike).performClick();
        ActivityForumActivity again = reloaded(reloaded);
        assertEquals("Dislike", ShadowToast.getTextOfLatestToast());
        assertEquals(likes, count(post(again, title), R.id.text_fetch_likes));
        assertEquals(dislikes + 1, count(post(again, title), R.id.text_fetch_dislikes));
    }

    /**
     * Ends with a surrogate pair, so the comment must keep a character outside the Basic
     * Multilingual Plane intact on its way to the server and back.
     */
    private static final String MINE = "Count me in \uD83D\uDC4D";

    @Test
    public void commentsAreListedAddedAndLikedAndDisliked() throws Exception {
        ActivityForumActivity forum = forum("9000000003");
        // The water-problem post is expected to have no comments, so once loaded its dialog shows
        // the empty-state text.
        post(forum, "Booth 1 water problem").findViewById(R.id.image_comment).performClick();
        View empty = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> empty.findViewById(R.id.text_no_comments).getVisibility() == View.VISIBLE);

        String title = "Voter list review meeting";
        post(forum, title).findViewById(R.id.image_comment).performClick();
        RecyclerView comments = comments();
        // The comment count before posting, compared with the count after the reload.
        int before = comments.getAdapter().getItemCount();
        View first = row(comments, R.id.textview_comment_layout, "I will come with the booth heads.");
        assertEquals("Rekha Soni", text(first, R.id.textview_comment_username_layout));

        // The dialog opened for this post holds the input box and the submit button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.emojicon_edit_text)).setText(MINE);
        dialog.findViewById(R.id.submit_btn).performClick();
        // Submitting restarts the forum, so the dialog must be opened again on the new forum to
        // see the comment.
        ActivityForumActivity reloaded = reloaded(forum);
        post(reloaded, title).findViewById(R.id.image_comment).performClick();
        RecyclerView after = comments();
        assertEquals(before + 1, after.getAdapter().getItemCount());
        View mine = row(after, R.id.textview_comment_layout, MINE);
        // The new comment carries the signed-in user's name.
        assertEquals("Prakash Tiwari", text(mine, R.id.textview_comment_username_layout));

        // Comment likes and dislikes also restart the forum. No screen shows their counts, so they
        // are checked with stored under post id 2.
        mine.findViewById(R.id.image_like_c).performClick();
        ActivityForumActivity liked = reloaded(reloaded);
        assertEquals("Like", ShadowToast.getTextOfLatestToast());
        assertEquals("1", stored("2", MINE).getString("likes"));
        post(liked, title).findViewById(R.id.image_comment).performClick();
        row(comments(), R.id.textview_comment_layout, MINE).findViewById(R.id.image_dislike_c).performClick();
        reloaded(liked);
        assertEquals("Dislike", ShadowToast.getTextOfLatestToast());
        // The dislike replaces the like: likes go from 1 back to 0 and dislikes from 0 to 1.
        JSONObject disliked = stored("2", MINE);
        assertEquals("0", disliked.getString("likes"));
        assertEquals("1", disliked.getString("dislikes"));
    }

    /** The comment list of the dialog just opened, once it has loaded. */
    private static RecyclerView comments() throws Exception {
        // Takes the most recent dialog, so this must be called right after the click that opened
        // the comment dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView rv = dialog.findViewById(R.id.recycler_view_comments);
        // Waits for an adapter holding at least one comment; a post with no comments never meets
        // this condition, which is why the empty case waits on text_no_comments instead.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return list(dialog, R.id.recycler_view_comments);
    }

    /** The comment as the server holds it (its likes and dislikes are not shown on any screen). */
    private static JSONObject stored(String postid, String comment) throws Exception {
        // Sends the form body postid=<id> to fetch-post-comment at the base URL named by the
        // app.base_url system property; setDoOutput makes the request a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.base_url") + "fetch-post-comment").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("postid=" + postid).getBytes(StandardCharsets.UTF_8));
        // The \A delimiter matches only at the start of input, so next() returns the whole body,
        // which is parsed as an object with a data array.
        JSONArray data = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            // Matches on comment text and returns the first comment whose text is exactly equal.
            if (data.getJSONObject(i).getString("comment").equals(comment)) {
                return data.getJSONObject(i);
            }
        }
        throw new AssertionError("no comment " + comment);
    }

    @Test
    public void viewAllOpensThePostersDetailsAndPostsWithTheSameActions() throws Exception {
        ActivityForumActivity forum = forum("9000000007");
        String title = "Voter list review meeting";
        post(forum, title).findViewById(R.id.text_view_all_post).performClick();
        FetchUserPostActivity poster = next(forum, FetchUserPostActivity.class);
        // The poster's details arrive after a request, so the name is awaited before the header
        // fields are checked.
        waitUntil(() -> !text(poster.getWindow().getDecorView(), R.id.text_user_post_name).isEmpty());
        assertEquals("Sushil Bhatt", StandIn.text(poster, R.id.text_user_post_name));
        assertEquals("AC Head", StandIn.text(poster, R.id.text_user_post_post));
        assertEquals("9000000005", StandIn.text(poster, R.id.text_user_post_mobile));
        // The action bar title is the poster's name followed by " Post".
        assertEquals("Sushil Bhatt Post", poster.getSupportActionBar().getTitle().toString());
        RecyclerView rv = list(poster.getWindow().getDecorView(), R.id.recyclerview_fetch_user_post);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, R.id.text_view_title_post, title);
        int likes = count(row, R.id.text_fetch_likes);
        int dislikes = count(row, R.id.text_fetch_dislikes);

        // The comment dialog also works from the poster's screen, listing an earlier comment by
        // another user.
        row.findViewById(R.id.image_comment).performClick();
        row(comments(), R.id.textview_comment_username_layout, "Rekha Soni");

        row.findViewById(R.id.image_dislike).performClick();
        // The adapter starts the forum from the application context; Robolectric records every start in one list.
        ActivityForumActivity reloaded = reloaded(poster);
        assertEquals("Dislike", ShadowToast.getTextOfLatestToast());
        // One like fewer and one dislike more shows that this user had liked the post and the
        // dislike removed that like.
        assertEquals(likes - 1, count(post(reloaded, title), R.id.text_fetch_likes));
        assertEquals(dislikes + 1, count(post(reloaded, title), R.id.text_fetch_dislikes));
    }

    @Test
    public void aLikeOrACommentOnAPostersPostsClearsBackToTheForum() throws Exception {
        String title = "Voter list review meeting";
        ActivityForumActivity forum = forum("9000000002");
        post(forum, title).findViewById(R.id.text_view_all_post).performClick();
        FetchUserPostActivity poster = next(forum, FetchUserPostActivity.class);
        // The adapter may not be set yet when the screen opens, so the wait checks it for null
        // first.
        RecyclerView rv = poster.findViewById(R.id.recyclerview_fetch_user_post);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        View row = row(list(poster.getWindow().getDecorView(), R.id.recyclerview_fetch_user_post), R.id.text_view_title_post, title);
        int likes = count(row, R.id.text_fetch_likes);
        // A like on the poster's screen restarts the forum itself, not the poster's screen.
        row.findViewById(R.id.image_like).performClick();
        ActivityForumActivity liked = reloaded(poster);
        assertEquals("Like", ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, count(post(liked, title), R.id.text_fetch_likes));

        // Goes back through view-all to comment from the poster's screen this time.
        post(liked, title).findViewById(R.id.text_view_all_post).performClick();
        FetchUserPostActivity again = next(liked, FetchUserPostActivity.class);
        RecyclerView rows = again.findViewById(R.id.recyclerview_fetch_user_post);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        row(list(again.getWindow().getDecorView(), R.id.recyclerview_fetch_user_post), R.id.text_view_title_post, title)
                .findViewById(R.id.image_comment).performClick();
        int before = comments().getAdapter().getItemCount();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.emojicon_edit_text)).setText("Booth 2 heads will come too.");
        dialog.findViewById(R.id.submit_btn).performClick();
        // The comment also clears back to the forum, where the dialog is reopened to count one
        // more comment.
        post(reloaded(again), title).findViewById(R.id.image_comment).performClick();
        assertEquals(before + 1, comments().getAdapter().getItemCount());
    }

    @Test
    public void tappingABannerSavesItsImageAndAFailedOpenSavesNothing() throws Exception {
        ActivityForumActivity forum = forum("9000000001");
        ImageView banner = post(forum, "State office notice").findViewById(R.id.image_post_banner);
        // Picasso's fit() waits for the laid-out banner's pre-draw, then loads the post's picture.
        forum.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        // Waits until Picasso has set a bitmap scaled to the banner's width, so the saved file can
        // be compared with the banner's size.
        waitUntil(() -> ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == banner.getWidth());

        // A file named DCIM makes the open fail: nothing is saved and the app does not crash.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Parent directories must exist before createNewFile can succeed, and its true result
        // proves the blocking file was newly made.
        dcim.getParentFile().mkdirs();
        assertTrue(dcim.createNewFile());
        // An unchanged toast count shows that no success message appeared.
        int toasts = ShadowToast.shownToastCount();
        banner.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // With the file gone, the save can create the directory and write the image.
        assertTrue(dcim.delete());
        banner.performClick();
        assertEquals("Image saved to location", ShadowToast.getTextOfLatestToast());
        File[] saved = dcim.listFiles();
        // Exactly one .jpg file is expected, with the banner's laid-out width and height.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(banner.getWidth(), file.getWidth());
        assertEquals(banner.getHeight(), file.getHeight());
    }

    @Test
    public void aScreenLeftWhileItLoadsClosesItsLoadingDialog() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(CreateNotificationActivity.class, EventManagerActivity.class,
                ActivityForumActivity.class, FetchUserPostActivity.class)) {
            // Each screen is brought only as far as resume, so its loading dialog is expected to
            // still be showing. The userid extra is passed to all four screens.
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen, new Intent().putExtra("userid", "5")).create().start().resume();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(screen.getSimpleName(), loading.isShowing());
            // Tearing the screen down while it is still loading must dismiss the dialog, not leave
            // it showing.
            opened.pause().stop().destroy();
            assertFalse(screen.getSimpleName(), loading.isShowing());
        }
    }

    @Test
    public void eventsPageByPageAndCreateNewEventOpens() throws Exception {
        EventManagerActivity events = StandIn.fromHome("9000000002", R.id.card_view_events, EventManagerActivity.class);
        View root = events.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.recyclerview_events);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        list(root, R.id.recyclerview_events);
        // The first page holds five events. The duration text is "Event is for " followed by the
        // day count and "Days", with no space between them.
        assertEquals(5, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("Block meeting", text(first, R.id.text_event_title));
        assertEquals("Block Office, Chandanpur, Chandanpur, Amarpradesh", text(first, R.id.text_event_place));
        assertEquals("10:00 AM", text(first, R.id.text_event_time));
        assertEquals("2024-06-01", text(first, R.id.text_event_date));
        assertEquals("Event is for 1Days", text(first, R.id.text_event_duration));
        View nextArrow = events.findViewById(R.id.image_next_page_voter);
        View previous = events.findViewById(R.id.image_previous_page_voter);
        // On the first page only the next arrow is visible.
        assertEquals(View.VISIBLE, nextArrow.getVisibility());
        assertEquals(View.GONE, previous.getVisibility());

        // The next page holds a single event, so the next arrow hides and the previous arrow
        // appears. Going back restores five events and hides the previous arrow again.
        nextArrow.performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("District rally", text(list(root, R.id.recyclerview_events).getChildAt(0), R.id.text_event_title));
        assertEquals(View.GONE, nextArrow.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        previous.performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, previous.getVisibility());

        // The create-new-event screen is built directly and only checked to be shown.
        CreateNewEventActivity create = Robolectric.buildActivity(CreateNewEventActivity.class).setup().get();
        assertTrue(create.getWindow().getDecorView().isShown());
    }

    @Test
    public void notificationsShowTheUsersAndEveryonesAndTheEmptyStateWithoutAToken() throws Exception {
        // Three notifications are expected. A row without a picture hides its image card, and the
        // everyone-wide row shows one.
        CreateNotificationActivity notes = StandIn.fromHome("9000000005", R.id.card_view_notifications, CreateNotificationActivity.class);
        View root = notes.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.recyclerview_view_notification);
        waitUntil(() -> rv.getAdapter() != null);
        list(root, R.id.recyclerview_view_notification);
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("District Head: report due", text(first, R.id.text_my_noti_title));
        assertEquals("Description: Send the colour report of Chandanpur by Friday.", text(first, R.id.text_my_noti_details));
        assertEquals("Date & Time: 2024-05-10 17:45:00", text(first, R.id.text_my_noti_addedon));
        assertEquals(View.GONE, first.findViewById(R.id.card_noti_image).getVisibility());
        View everyone = row(rv, R.id.text_my_noti_title, "State Office: lists updated");
        assertEquals(View.VISIBLE, everyone.findViewById(R.id.card_noti_image).getVisibility());
        // While notifications are present, the empty-state layout stays hidden.
        assertEquals(View.GONE, notes.findViewById(R.id.layout_no_card_saved).getVisibility());

        // authToken is removed with commit, which finishes the write before the next screen is
        // built; without a token that screen shows the empty-state layout.
        RuntimeEnvironment.getApplication().getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit().remove("authToken").commit();
        CreateNotificationActivity signedOut = Robolectric.buildActivity(CreateNotificationActivity.class).setup().get();
        waitUntil(() -> signedOut.findViewById(R.id.layout_no_card_saved).getVisibility() == View.VISIBLE);
    }
}
