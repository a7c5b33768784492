/*
 * Robolectric tests that sign in as users of different levels, open screens from the home cards,
 * and check rows, counts, paging, search and booth-head creation against replies served through
 * StandIn. StandIn.start runs once before all tests in the class. The helpers list, layout and
 * rows force a RecyclerView to measure and lay out at a fixed size so its row views exist and can
 * be read, and open taps a row by its text and follows the screen it starts. The mobile numbers
 * pick the user, from the state head ending in 01 down to the village head ending in 06, each
 * opening screens one level lower.
 */
package in.prirador.aimim_app;

import static in.prirador.aimim_app.StandIn.next;
import static in.prirador.aimim_app.StandIn.started;
import static in.prirador.aimim_app.StandIn.text;
import static in.prirador.aimim_app.StandIn.type;
import static in.prirador.aimim_app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.NewApp.BoothManagement.BoothMannagementActivity;
import in.prirador.aimim_app.NewApp.BoothManagement.CreateNewBoothHeadActivity;
import in.prirador.aimim_app.TextViewData.AC.ACViewActivity;
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;
import in.prirador.aimim_app.TextViewData.District.DistrictViewActivity;
import in.prirador.aimim_app.TextViewData.PC.PCViewActivity;
import in.prirador.aimim_app.TextViewData.Panna.PannaViewActivity;
import in.prirador.aimim_app.TextViewData.Region.RegionViewActivity;
import in.prirador.aimim_app.TextViewData.State.StateViewActivity;
import in.prirador.aimim_app.TextViewData.Taluka.TalukaViewActivity;
import in.prirador.aimim_app.TextViewData.TextViewDetailsActivity;
import in.prirador.aimim_app.TextViewData.Village.VillageViewActivity;
import in.prirador.aimim_app.Voters.AllVoterListActivity;

/** The area screens from state down to booth, the area dashboard and booth management, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AreasTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /** The list once it has rows, laid out so its rows exist as views. */
    private static RecyclerView list(Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // This waits for a non-null adapter with at least one item, so it cannot be used for lists
        // that are expected to stay empty. Those tests check getAdapter() for null instead.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return layout(list);
    }

    private static RecyclerView layout(RecyclerView list) {
        // Measuring and laying out at an exact 1080×1920 makes the RecyclerView create child views
        // for the rows that fit in that height. Rows below it are not among getChildAt's results.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The text of view id in each row shown (once the list's change animations have run). */
    private static List<String> rows(RecyclerView list, int id) {
        // The list is laid out, then the main looper advances one second so posted updates and
        // change animations finish, then it is laid out again so the children reflect the
        // adapter's current rows, for example after a filter or page change.
        layout(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(list);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so the result is the rows shown in screen order, not
        // the adapter's full contents.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row that shows text in view id and follows the screen it starts. */
    private static <T extends Activity> T open(Activity from, int listId, int id, String text, Class<T> next) throws Exception {
        RecyclerView list = list(from, listId);
        // If no row shows text, indexOf returns -1 and getChildAt(-1) returns null, so a missing
        // row fails here with a NullPointerException.
        list.getChildAt(rows(list, id).indexOf(text)).performClick();
        return next(from, next);
    }

    /**
     * Passes the area card's id to StandIn.fromHome; first is the screen expected for that user's
     * level.
     */
    private static <T extends Activity> T areaCard(String mobile, Class<T> first) throws Exception {
        return StandIn.fromHome(mobile, R.id.card_view_textview, first);
    }

    private static TextViewDetailsActivity dashboard(String mobile) throws Exception {
        return StandIn.fromHome(mobile, R.id.card_view_dashboard, TextViewDetailsActivity.class);
    }

    private static BoothMannagementActivity boothManagement(String mobile) throws Exception {
        return StandIn.fromHome(mobile, R.id.card_view_booth_management, BoothMannagementActivity.class);
    }

    @Test
    public void stateHeadsAreaCardDrillsDownFromRegionsToBooths() throws Exception {
        // The drill-down follows one path per level: region, then PC, then district, then AC, then
        // village, then booth. Each step asserts the full row list before tapping one row.
        RegionViewActivity regions = areaCard("9000000001", RegionViewActivity.class);
        assertEquals(Arrays.asList("Himgiri Region", "Sagartat Region"), rows(list(regions, R.id.recycler_view_region), R.id.textview_region_name));
        PCViewActivity pcs = open(regions, R.id.recycler_view_region, R.id.textview_region_name, "Himgiri Region", PCViewActivity.class);
        assertEquals(Arrays.asList("Kesarganj"), rows(list(pcs, R.id.recycler_view_pc), R.id.textview_pc_name));
        DistrictViewActivity districts = open(pcs, R.id.recycler_view_pc, R.id.textview_pc_name, "Kesarganj", DistrictViewActivity.class);
        assertEquals(Arrays.asList("Kesarganj District"), rows(list(districts, R.id.recycler_view_ds), R.id.textview_district_name));
        ACViewActivity acs = open(districts, R.id.recycler_view_ds, R.id.textview_district_name, "Kesarganj District", ACViewActivity.class);
        // AC rows are matched by their id text rather than their name, so the tap below selects AC
        // 256.
        assertEquals(Arrays.asList("255", "256"), rows(list(acs, R.id.recycler_view_ac), R.id.textview_ac_id));
        VillageViewActivity villages = open(acs, R.id.recycler_view_ac, R.id.textview_ac_id, "256", VillageViewActivity.class);
        assertEquals(Arrays.asList("Rampura", "Amrai"), rows(list(villages, R.id.recycler_view_villege), R.id.villege_name));
        // The village count label has no space before the colon ("Total: 2"), while the booth
        // label uses "Total : ". Each assertion must match its own format exactly.
        assertEquals("Total: 2", text(villages, R.id.villege_count));
        BoothViewActivity booths = open(villages, R.id.recycler_view_villege, R.id.villege_name, "Amrai", BoothViewActivity.class);
        // No village is sent: a State Head without a default village gets the booths of the whole state.
        waitUntil(() -> "Total : 12".equals(text(booths, R.id.booth_count)));
        // 12 booths at five per page give three pages (5, 5 and 2), so the label reads "Page 1 /
        // 3".
        assertEquals("Page 1 / 3", text(booths, R.id.card_next_page_booth));
    }

    /** Opens the screen of that user's area card, leaves it while its list is still loading, then lets the reply come. */
    private static <T extends Activity> T leftWhileLoading(String mobile, Class<T> screen) throws Exception {
        MainActivity home = StandIn.signIn(mobile);
        home.findViewById(R.id.card_view_textview).performClick();
        waitUntil(() -> started(home) != null);
        // The started intent is taken from the home screen's shadow and the screen is built by
        // hand, so the test controls its lifecycle and can destroy it before the reply arrives.
        ActivityController<T> controller = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).create().start().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
        // The dialog must close when the screen is destroyed, not only when a reply comes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // This waits long enough for the queued reply to be delivered after destroy. The caller
        // then checks that the destroyed screen's list never got an adapter.
        StandIn.settle(1500);
        return controller.get();
    }

    @Test
    public void leavingRegionsOrPcsWhileLoadingClosesTheDialogAndDropsTheReply() throws Exception {
        RegionViewActivity regions = leftWhileLoading("9000000001", RegionViewActivity.class);
        // A null adapter shows that the late reply was not applied to the destroyed screen.
        assertNull(((RecyclerView) regions.findViewById(R.id.recycler_view_region)).getAdapter());
        PCViewActivity pcs = leftWhileLoading("9000000002", PCViewActivity.class);
        assertNull(((RecyclerView) pcs.findViewById(R.id.recycler_view_pc)).getAdapter());
    }

    @Test
    public void areaCardOpensTheLevelBelowEachRole() throws Exception {
        // Each user's area card opens the level below that user's own: 02 opens PCs, 03 districts,
        // 04 ACs, 05 villages and 06 booths.
        PCViewActivity pcs = areaCard("9000000002", PCViewActivity.class);
        assertEquals(Arrays.asList("Kesarganj"), rows(list(pcs, R.id.recycler_view_pc), R.id.textview_pc_name));
        DistrictViewActivity districts = areaCard("9000000003", DistrictViewActivity.class);
        assertEquals(Arrays.asList("Kesarganj District"), rows(list(districts, R.id.recycler_view_ds), R.id.textview_district_name));
        ACViewActivity acs = areaCard("9000000004", ACViewActivity.class);
        // Here the AC list is compared by name, unlike the drill-down test, which matches AC ids.
        assertEquals(Arrays.asList("Chandanpur", "Rampura"), rows(list(acs, R.id.recycler_view_ac), R.id.textview_ac_name));
        VillageViewActivity villages = areaCard("9000000005", VillageViewActivity.class);
        // User 05 has 7 villages. Only the count is awaited here; the rows themselves are checked
        // in the paging test.
        waitUntil(() -> "Total: 7".equals(text(villages, R.id.villege_count)));
        BoothViewActivity booths = areaCard("9000000006", BoothViewActivity.class);
        // The booths of the Village Head's default village, all of one village.
        List<String> shown = rows(list(booths, R.id.recycler_view_booth), R.id.booth_village);
        // A set of size one proves every shown row names the same village. The count label must
        // also equal the number of rows shown, so all of that village's booths fit on the first
        // page and on screen.
        assertEquals(1, new HashSet<>(shown).size());
        assertEquals("Total : " + shown.size(), text(booths, R.id.booth_count));
    }

    @Test
    public void villageListPagesAndFiltersByName() throws Exception {
        VillageViewActivity villages = areaCard("9000000005", VillageViewActivity.class);
        RecyclerView list = list(villages, R.id.recycler_view_villege);
        View next = villages.findViewById(R.id.image_next_page), previous = villages.findViewById(R.id.image_previous_page);
        // The first page holds five of the seven villages, and the previous arrow is hidden on
        // page 1.
        assertEquals(Arrays.asList("Chandanpur", "Bhairavgarh", "Kamalnagar", "Dhaniya", "Pipariya"), rows(list, R.id.villege_name));
        assertEquals(View.GONE, previous.getVisibility());
        SearchView search = villages.findViewById(R.id.search_villege);
        // The filter matches "PUR" regardless of case and only within the current page: of the
        // five names shown, only Chandanpur contains "pur".
        search.setQuery("PUR", false);
        assertEquals(Arrays.asList("Chandanpur"), rows(list, R.id.villege_name));
        // The filter is still set while paging. Page 2 holds the last 2 of 7 villages, and both
        // contain "pur", so this step passes whether or not the filter was reapplied.
        next.performClick();
        waitUntil(() -> rows(list, R.id.villege_name).equals(Arrays.asList("Sitapur Khurd", "Gulabpura")));
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        // The query is cleared before going back, so page 1 shows all five rows again.
        search.setQuery("", false);
        previous.performClick();
        waitUntil(() -> rows(list, R.id.villege_name).size() == 5);
        assertEquals(View.GONE, previous.getVisibility());
    }

    @Test
    public void boothListPagesFiltersAndOpensTheVotersOfABooth() throws Exception {
        VillageViewActivity villages = areaCard("9000000005", VillageViewActivity.class);
        BoothViewActivity booths = open(villages, R.id.recycler_view_villege, R.id.villege_name, "Kamalnagar", BoothViewActivity.class);
        RecyclerView list = list(booths, R.id.recycler_view_booth);
        // Kamalnagar lists 8 booths; at five per page that gives two pages.
        assertEquals("Total : 8", text(booths, R.id.booth_count));
        assertEquals("Page 1 / 2", text(booths, R.id.card_next_page_booth));
        assertEquals(5, rows(list, R.id.booth_name).size());
        ((SearchView) booths.findViewById(R.id.search_view_booth)).setQuery("कक्ष 2", false);
        // A query in Devanagari script narrows the list to one row, and the assertion checks that
        // row through its English address view.
        assertEquals(Arrays.asList("Govt. Primary School Chandanpur, Room 2"), rows(list, R.id.booth_address_eg));
        ((SearchView) booths.findViewById(R.id.search_view_booth)).setQuery("", false);
        booths.findViewById(R.id.image_next_page_booth).performClick();
        waitUntil(() -> "Page 2 / 2".equals(text(booths, R.id.card_next_page_booth)));
        // Page 2 holds the remaining 3 of the 8 booths, and the next arrow is hidden on the last
        // page.
        assertEquals(Arrays.asList("Govt. Primary School Pipariya, Room 1", "Govt. Primary School Sitapur Khurd, Room 1",
                "Govt. Primary School Gulabpura, Room 1"), rows(list, R.id.booth_address_eg));
        assertEquals(View.GONE, booths.findViewById(R.id.image_next_page_booth).getVisibility());
        assertEquals(View.VISIBLE, booths.findViewById(R.id.image_previous_page_booth).getVisibility());

        // The first row's check-more view starts the voter list. Its intent is read from the booth
        // screen's shadow before next follows it.
        list.getChildAt(0).findViewById(R.id.text_check_more_booth).performClick();
        Intent check = StandIn.started(booths);
        assertEquals("booth", check.getStringExtra("search_by"));
        assertEquals("506", check.getStringExtra("boothname"));
        AllVoterListActivity voters = next(booths, AllVoterListActivity.class);
        assertTrue(list(voters, R.id.recycler_view_voter).getAdapter().getItemCount() > 0);
    }

    @Test
    public void dashboardShowsTheCardOfTheStoredRoleAndTheStateListOpensRegions() throws Exception {
        TextViewDetailsActivity dashboard = dashboard("9000000001");
        // For user 01, text_role shows the stored role value "1", and only the state card is
        // visible among these count cards.
        assertEquals("1", text(dashboard, R.id.text_role));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.card_view_state_count_textview).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.card_view_region_count_textview).getVisibility());
        dashboard.findViewById(R.id.card_view_state_count_textview).performClick();
        StateViewActivity states = next(dashboard, StateViewActivity.class);
        assertEquals(Arrays.asList("Amarpradesh"), rows(list(states, R.id.recycler_view_state), R.id.text_view_state_name_layout));
        RegionViewActivity regions = open(states, R.id.recycler_view_state, R.id.text_view_state_name_layout, "Amarpradesh", RegionViewActivity.class);
        assertEquals(Arrays.asList("Himgiri Region", "Sagartat Region"), rows(list(regions, R.id.recycler_view_region), R.id.textview_region_name));

        // A region head's card opens the regions of the user's state that lie in the user's area.
        TextViewDetailsActivity regionHead = dashboard("9000000002");
        // The region card is tapped without checking its visibility first; the assertion below
        // checks the regions it opens.
        regionHead.findViewById(R.id.card_view_region_count_textview).performClick();
        RegionViewActivity own = next(regionHead, RegionViewActivity.class);
        assertEquals(Arrays.asList("Himgiri Region"), rows(list(own, R.id.recycler_view_region), R.id.textview_region_name));
    }

    @Test
    public void talukaAndPannaScreensOpenWithEmptyLists() throws Exception {
        TextViewDetailsActivity dashboard = dashboard("9000000006");
        // For user 06 the village card is hidden, but the taluka card can still be tapped.
        assertEquals(View.GONE, dashboard.findViewById(R.id.card_view_village_count_textview).getVisibility());
        dashboard.findViewById(R.id.card_view_taluka_count_textview).performClick();
        TalukaViewActivity taluka = next(dashboard, TalukaViewActivity.class);
        // A null adapter shows the taluka screen never fills its list.
        assertNull(((RecyclerView) taluka.findViewById(R.id.recycler_view_taluka)).getAdapter());
        // The panna screen is built directly with no intent extras. Its next arrow neither fills
        // the list nor starts another screen.
        PannaViewActivity panna = Robolectric.buildActivity(PannaViewActivity.class).setup().get();
        panna.findViewById(R.id.image_next_page_panna).performClick();
        assertNull(((RecyclerView) panna.findViewById(R.id.recycler_view_panna)).getAdapter());
        assertNull(StandIn.started(panna));
    }

    @Test
    public void pannaArrowsStepWithinThePageCountAndWaitForIt() throws Exception {
        // Opened as the dashboard's panna card opens it, with no booth extras.
        PannaViewActivity panna = Robolectric.buildActivity(PannaViewActivity.class).setup().get();
        View next = panna.findViewById(R.id.image_next_page_panna), previous = panna.findViewById(R.id.image_previous_page_panna);
        // count is 1 after the first tap. Once finalCountPanna is "2", a second tap reaches 2 and
        // a third stays at 2, so next never passes the page count; previous then steps back to 1.
        next.performClick();
        assertEquals(1, panna.count);
        // The page count is a string field written directly by the test, without any server reply.
        panna.finalCountPanna = "2";
        next.performClick();
        assertEquals(2, panna.count);
        next.performClick();
        assertEquals(2, panna.count);
        previous.performClick();
        assertEquals(1, panna.count);
    }

    @Test
    public void boothManagementListsTheHeadsUnderTheUserAndCreatesOne() throws Exception {
        BoothMannagementActivity management = boothManagement("9000000005");
        management.findViewById(R.id.card_booth_head).performClick();
        RecyclerView list = list(management, R.id.recyclerview_fetch_booth_under_me);
        // The count is taken before creating a head, so the later check only needs it to go up by
        // one.
        int before = list.getAdapter().getItemCount();
        assertTrue(rows(list, R.id.text_booth_user_name).contains("Naveen Kumar Saxena"));
        assertEquals(View.VISIBLE, management.findViewById(R.id.text_booth_new).getVisibility());

        management.findViewById(R.id.text_booth_new).performClick();
        CreateNewBoothHeadActivity create = next(management, CreateNewBoothHeadActivity.class);
        create.findViewById(R.id.button_create_booth_head).performClick();
        // Tapping create with every field empty sets an error on the first-name field and keeps
        // the form open.
        assertNotNull(((TextView) create.findViewById(R.id.editext_fname_booth_head)).getError());
        // nanoTime makes the last name unique, so the contains check finds this head even if the
        // shared server already lists others named "Ishaan Dev".
        String last = "Head" + System.nanoTime();
        type(create, R.id.editext_fname_booth_head, "Ishaan");
        type(create, R.id.editext_mname_booth_head, "Dev");
        type(create, R.id.editext_lname_booth_head, last);
        type(create, R.id.editext_email_booth_head, "ishaan@example.org");
        type(create, R.id.editext_mobile_booth_head, "9812399999");
        type(create, R.id.editext_designation_booth_head, "Booth Head");
        type(create, R.id.editext_area_booth_head, "Dhaniya, Booth 5");
        create.findViewById(R.id.button_create_booth_head).performClick();
        // A successful create starts a fresh booth management screen. Its list is fetched again,
        // so the new head must appear with the count up by one.
        BoothMannagementActivity again = next(create, BoothMannagementActivity.class);
        again.findViewById(R.id.card_booth_head).performClick();
        RecyclerView after = list(again, R.id.recyclerview_fetch_booth_under_me);
        assertEquals(before + 1, after.getAdapter().getItemCount());
        // The row shows the full name as first, middle and last names joined by single spaces.
        assertTrue(rows(after, R.id.text_booth_user_name).contains("Ishaan Dev " + last));

        // The booth card of the same screen opens the booth list.
        again.findViewById(R.id.card_view_booth).performClick();
        next(again, BoothViewActivity.class);
    }

    @Test
    public void boothManagementShowsTheServersMessageWhenNoHeadIsUnderTheUser() throws Exception {
        BoothMannagementActivity management = boothManagement("9000000001");
        management.findViewById(R.id.card_booth_head).performClick();
        // This waits on the message view rather than calling list(), which needs rows. For user 01
        // the server's text is shown and the new-head link stays hidden.
        waitUntil(() -> management.findViewById(R.id.text_booth_message).getVisibility() == View.VISIBLE);
        assertEquals("No booth head found under you.", text(management, R.id.text_booth_message));
        assertEquals(View.GONE, management.findViewById(R.id.text_booth_new).getVisibility());
    }
}
