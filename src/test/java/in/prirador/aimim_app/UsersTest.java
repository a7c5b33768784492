/*
 * Drives the users, add-user and village screens in Robolectric by clicking the app's own views
 * and reading the results back as text. Most tests sign in by mobile number and open a home card.
 * The `next` helper then brings up whichever activity the previous screen started, so each test
 * walks a chain of real screens. The server's data is shared by every test in the class. Tests
 * that assign or unassign villages, or change the default village, put the seeded state back at
 * their end, because the counts asserted in other tests depend on it.
 */
package in.prirador.aimim_app;

import static in.prirador.aimim_app.StandIn.next;
import static in.prirador.aimim_app.StandIn.rows;
import static in.prirador.aimim_app.StandIn.snackbar;
import static in.prirador.aimim_app.StandIn.text;
import static in.prirador.aimim_app.StandIn.type;
import static in.prirador.aimim_app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.ShowAssignVillage.ShowAssignedVillageActivity;
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;
import in.prirador.aimim_app.Users.AddUserActivity;
import in.prirador.aimim_app.Users.AssignVillage.AssignVoterActivity;
import in.prirador.aimim_app.Users.CheckAssigned.RemoveVillageActivity;
import in.prirador.aimim_app.Users.ShowUsersActivity;

/** Users list, add user, assigning and removing villages, and the default village, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * Static and run once for the class, so every test meets the same running server, and changes
     * one test leaves behind are seen by the next.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /** Clicks the view (id, or the row itself for 0) in the first row of the list that shows the text. */
    private static void clickIn(Activity activity, int list, String text, int id) throws Exception {
        RecyclerView rv = activity.findViewById(list);
        // The row texts are indexed the same way as the RecyclerView's children. Index i is
        // therefore used as a child index, which holds only while the laid-out children are the
        // listed rows, in order.
        List<String> rows = rows(activity, list);
        for (int i = 0; i < rows.size(); i++) {
            // The match is by substring and the first hit wins. For example, "Bhairavgarh" clicks
            // the first row whose text contains it, even if a later row contains it too.
            if (rows.get(i).contains(text)) {
                View row = rv.getChildAt(i);
                (id == 0 ? row : row.findViewById(id)).performClick();
                return;
            }
        }
        // The failure lists every row text seen, so a missing name shows what the screen held
        // instead.
        throw new AssertionError(text + " not in " + rows);
    }

    private static long count(List<String> rows, String text) {
        // Counts rows containing the text. The tests add a trailing "|", as in "Mobile:
        // 9000000001|", so a number cannot also match a longer one that starts with it.
        return rows.stream().filter(r -> r.contains(text)).count();
    }

    private static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared. If the latest already has this text from an earlier
        // step, the wait ends at once, which is why toggle counts toasts instead.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ShowUsersActivity users(String mobile) throws Exception {
        // Goes from the home screen of the user with this mobile, through the users card, to a
        // fresh users list.
        return StandIn.fromHome(mobile, R.id.card_view_users, ShowUsersActivity.class);
    }

    /** The users screen's remove button opens the villages assigned under the signed-in user. */
    private static RemoveVillageActivity removeScreen(ShowUsersActivity users) throws Exception {
        // Each call opens a new remove screen, so its rows reflect what the server holds at that
        // moment.
        users.findViewById(R.id.remove_village_fab).performClick();
        return next(users, RemoveVillageActivity.class);
    }

    /** From the users list: the row of that user opens the assign screen, where the village's box is ticked. */
    private static AssignVoterActivity tick(ShowUsersActivity users, String user, String village) throws Exception {
        // Passing id 0 clicks the whole row, which is what opens the assign screen for that user.
        clickIn(users, R.id.recyclerview_user_list, user, 0);
        AssignVoterActivity assign = next(users, AssignVoterActivity.class);
        // Returns right after the click. Callers wait for the "Village Assigned" toast themselves
        // before relying on the change.
        clickIn(assign, R.id.recyclerView_villegeListAssign, village, R.id.checkBox_village);
        return assign;
    }

    /** Clicks a row's box and waits for the toast that answers it. */
    private static void toggle(Activity activity, String village) throws Exception {
        // The toast count taken before the click lets the wait notice a new toast even when its
        // text matches the previous one, such as two "Village Assigned" toasts in a row.
        int toasts = ShadowToast.shownToastCount();
        clickIn(activity, R.id.recyclerView_villegeListAssign, village, R.id.checkBox_village);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** The shown rows of the assign screen whose box is ticked, once the list has settled. */
    private static List<String> ticked(Activity activity) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.recyclerView_villegeListAssign);
        // This first read only makes sure the list has been filled; its result is dropped.
        rows(activity, R.id.recyclerView_villegeListAssign);
        // After a search changes the list, children can still be animating. Reading boxes only
        // once the animation stops ties each box to its final row.
        waitUntil(() -> !rv.isAnimating());
        List<String> rows = rows(activity, R.id.recyclerView_villegeListAssign), out = new ArrayList<>();
        // The same index picks the row text and the child view, so only the shown rows are
        // checked.
        for (int i = 0; i < rows.size(); i++)
            if (((CheckBox) rv.getChildAt(i).findViewById(R.id.checkBox_village)).isChecked()) out.add(rows.get(i));
        return out;
    }

    /** The text fields of the add-user form, without gender or place. */
    private static void fillText(AddUserActivity add, String mobile) {
        // Fills only the text fields, leaving gender and place unset.
        // addUserWithoutAPlaceOrAGender relies on this.
        type(add, R.id.editext_fname_adduser, "Anil");
        type(add, R.id.editext_mname_adduser, "Kumar");
        type(add, R.id.editext_lname_adduser, "Verma");
        type(add, R.id.editext_mobile_no_adduser, mobile);
        type(add, R.id.editext_email_adduser, "anil.verma@example.org");
        type(add, R.id.editext_address_adduser, "Near the temple, Bhairavgarh");
        type(add, R.id.edittext_uiid_no_adduser, "HAVPV4801S");
        type(add, R.id.editext_postname_adduser, "Booth Head");
    }

    private static void fill(AddUserActivity add, String mobile) {
        fillText(add, mobile);
        add.findViewById(R.id.radio_female_adduser).performClick();
        TextView place = add.findViewById(R.id.autocomplete_locality_food_vendor);
        // Typing the place and then firing IME_ACTION_DONE lets the screen handle it as if the
        // keyboard's done key confirmed it.
        place.setText("Nashik Road, Nashik, Maharashtra, India, 422101");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static Object selected(Activity activity, int spinner) {
        // Returns null until the spinner's adapter has items, which is why the tests wait for a
        // non-null selection before reading it.
        return ((Spinner) activity.findViewById(spinner)).getSelectedItem();
    }

    @Test
    public void usersCardListsTheUsersUnderTheSignedInOne() throws Exception {
        // Signed in as 9000000001, the list shows the users under that account but not the
        // signed-in user, so its own mobile counts 0.
        List<String> rows = rows(users("9000000001"), R.id.recyclerview_user_list);
        assertEquals(1, count(rows, "Kiran Devi Joshi|( Region Head )|Mobile: 9000000002|Email: kiran.joshi@example.com|PAN No. BKJPD4202L|"));
        assertEquals(1, count(rows, "Sushil Kumar Bhatt|( AC Head )|Mobile: 9000000005|"));
        assertEquals(1, count(rows, "Mobile: 9000000007|"));
        assertEquals(0, count(rows, "Mobile: 9000000001|"));

        // 9000000005 appears as an AC Head in the list above. Its own list holds only its users,
        // so the Region Head's mobile counts 0.
        List<String> acRows = rows(users("9000000005"), R.id.recyclerview_user_list);
        assertEquals(1, count(acRows, "Rekha Rani Soni|"));
        assertEquals(0, count(acRows, "Mobile: 9000000002|"));
    }

    @Test
    public void addUserStoresTheUserWhoThenAppearsInTheList() throws Exception {
        ShowUsersActivity users = users("9000000005");
        users.findViewById(R.id.add_user_fab).performClick();
        AddUserActivity add = next(users, AddUserActivity.class);
        // The AC and booth spinners fill one after another from server replies. Reading them
        // before both are set would see null.
        waitUntil(() -> "Chandanpur".equals(selected(add, R.id.spinner_ac)) && selected(add, R.id.spinner_booth) != null);
        assertEquals("Amarpradesh", selected(add, R.id.spinner_assign_role_state));
        assertEquals("Kesarganj District", selected(add, R.id.spinner_district));
        ((Spinner) add.findViewById(R.id.spinner_select_post_name)).setSelection(1);
        ((Spinner) add.findViewById(R.id.spinner_villege)).setSelection(1);
        // Choosing another village reloads the booths. The wait ends once the booth list shows
        // that village's first booth.
        waitUntil(() -> "Govt. Primary School Bhairavgarh, Room 1".equals(selected(add, R.id.spinner_booth)));
        assertEquals("Booth", selected(add, R.id.spinner_select_post_name));
        // A mobile number not used anywhere else, so the add goes through and the app returns to
        // the users list.
        fill(add, "9333333301");
        add.findViewById(R.id.button_add_new_user).performClick();

        // The users list reached after saving must already contain the new user.
        List<String> rows = rows(next(add, ShowUsersActivity.class), R.id.recyclerview_user_list);
        assertEquals(1, count(rows, "Anil Kumar Verma|"));
        assertEquals(1, count(rows, "Mobile: 9333333301|Email: anil.verma@example.org|PAN No. HAVPV4801S|"));
    }

    @Test
    public void addUserWithoutAPlaceOrAGenderStillAddsTheUser() throws Exception {
        ShowUsersActivity users = users("9000000005");
        users.findViewById(R.id.add_user_fab).performClick();
        AddUserActivity add = next(users, AddUserActivity.class);
        // The booth spinner fills last, so a non-null booth means the whole chain of lists has
        // loaded before the form is sent.
        waitUntil(() -> selected(add, R.id.spinner_booth) != null);
        fillText(add, "9333333302");
        add.findViewById(R.id.button_add_new_user).performClick();

        List<String> rows = rows(next(add, ShowUsersActivity.class), R.id.recyclerview_user_list);
        assertEquals(1, count(rows, "Mobile: 9333333302|"));
    }

    @Test
    public void aVillageWithNoBoothLeavesNoBoothOfTheLastVillageToPick() throws Exception {
        // For 9000000001 the post list runs Region to Booth. Index 5 is Booth, which makes the
        // booth layout visible.
        ShowUsersActivity list = users("9000000001");
        list.findViewById(R.id.add_user_fab).performClick();
        AddUserActivity add = next(list, AddUserActivity.class);
        waitUntil(() -> selected(add, R.id.spinner_assign_role_region) != null);
        ((Spinner) add.findViewById(R.id.spinner_select_post_name)).setSelection(5);
        waitUntil(() -> add.findViewById(R.id.layout_booth).getVisibility() == View.VISIBLE);
        ((Spinner) add.findViewById(R.id.spinner_assign_role_region)).setSelection(1);
        waitUntil(() -> "Govt. Primary School Sonpur, Room 1".equals(selected(add, R.id.spinner_booth)));
        // The region pick is reported twice, so its chain of lists runs twice: let both land.
        StandIn.settle(2000);
        ((Spinner) add.findViewById(R.id.spinner_villege)).setSelection(2);
        // The third village of that region, Naya Tola, has no booths, so a snackbar reports it.
        waitUntil(() -> snackbar(add) != null);
        assertEquals("No booth available, please try in other village", snackbar(add));
        assertEquals("Naya Tola", selected(add, R.id.spinner_villege));
        // No selected view in the booth spinner means no booth from the previously chosen village
        // is left selected.
        assertNull(((Spinner) add.findViewById(R.id.spinner_booth)).getSelectedView());
    }

    @Test
    public void addUserScreenOffersThePostsBelowTheUsersAndFlagsEmptyFieldsAndATakenMobile() throws Exception {
        ShowUsersActivity list = users("9000000001");
        list.findViewById(R.id.add_user_fab).performClick();
        AddUserActivity add = next(list, AddUserActivity.class);
        Spinner posts = add.findViewById(R.id.spinner_select_post_name);
        // Six posts are offered to 9000000001, Region first and Booth last.
        assertEquals(6, posts.getAdapter().getCount());
        assertEquals("Region", posts.getAdapter().getItem(0));
        assertEquals("Booth", posts.getAdapter().getItem(5));
        waitUntil(() -> selected(add, R.id.spinner_assign_role_region) != null);
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_region).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.layout_pc).getVisibility());

        // With every field empty, the first name is flagged first.
        add.findViewById(R.id.button_add_new_user).performClick();
        assertEquals("First name", ((TextView) add.findViewById(R.id.editext_fname_adduser)).getError().toString());
        // 9000000006 is already registered (it signs in elsewhere in this class), so the form
        // passes its own checks and the server rejects the number.
        fill(add, "9000000006");
        // Clearing just the post name, with everything else filled, checks that a single empty
        // field is flagged on its own.
        type(add, R.id.editext_postname_adduser, "");
        add.findViewById(R.id.button_add_new_user).performClick();
        assertEquals("Post Role Name", ((TextView) add.findViewById(R.id.editext_postname_adduser)).getError().toString());
        type(add, R.id.editext_postname_adduser, "Region Head");
        add.findViewById(R.id.button_add_new_user).performClick();
        waitUntil(() -> snackbar(add) != null);
        assertEquals("This mobile number is already registered.", snackbar(add));
        // After the rejection no screen is started.
        assertNull(StandIn.started(add));
    }

    @Test
    public void tickingAVillageOnAUsersRowAssignsItAndUntickingRemovesIt() throws Exception {
        ShowUsersActivity users = users("9000000005");
        AssignVoterActivity assign = tick(users, "Salim Ahmed Shaikh", "Dhaniya");
        // Seven villages are counted on the assign screen.
        assertEquals("Total: 7", text(assign, R.id.villege_count));
        waitForToast("Village Assigned");
        // The remove screen lists the villages assigned under the signed-in user, now including
        // Dhaniya.
        List<String> assigned = rows(removeScreen(users), R.id.recyclerView_villegeListAssign);
        assertEquals(1, count(assigned, "Dhaniya"));

        // Clicking the same box again on the assign screen, which is still open, unassigns the
        // village.
        clickIn(assign, R.id.recyclerView_villegeListAssign, "Dhaniya", R.id.checkBox_village);
        waitForToast("Village Not Assigned");
        RemoveVillageActivity after = removeScreen(users);
        // Waits for an adapter so that the absence of Dhaniya is read from a loaded list, not from
        // an empty one.
        waitUntil(() -> ((RecyclerView) after.findViewById(R.id.recyclerView_villegeListAssign)).getAdapter() != null);
        assertEquals(0, count(rows(after, R.id.recyclerView_villegeListAssign), "Dhaniya"));
    }

    @Test
    public void removeScreenListsTheAssignedVillagesAndUntickingOneRemovesIt() throws Exception {
        ShowUsersActivity users = users("9000000005");
        tick(users, "Rekha Rani Soni", "Pipariya");
        waitForToast("Village Assigned");

        RemoveVillageActivity remove = removeScreen(users);
        List<String> rows = rows(remove, R.id.recyclerView_villegeListAssign);
        assertEquals(1, count(rows, "Pipariya"));
        // Only "at least one" is required for Bhairavgarh, since it is seeded as an assigned
        // village.
        assertTrue(count(rows, "Bhairavgarh") >= 1);
        SearchView search = remove.findViewById(R.id.searchView_village);
        // Filtering without submitting is case-insensitive: "PIPAR" leaves exactly one row.
        search.setQuery("PIPAR", false);
        assertEquals(1, rows(remove, R.id.recyclerView_villegeListAssign).size());
        search.setQuery("PIPAR", true);
        assertEquals(1, count(rows(remove, R.id.recyclerView_villegeListAssign), "Pipariya"));
        // Unticking on the remove screen unassigns the village and starts the remove screen again.
        clickIn(remove, R.id.recyclerView_villegeListAssign, "Pipariya", R.id.checkBox_village);
        waitUntil(() -> StandIn.started(remove) != null);
        assertTrue("the new list takes the old one's place", (StandIn.started(remove).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Brings up the restarted screen; its list has exactly one row fewer than before.
        RemoveVillageActivity again = next(remove, RemoveVillageActivity.class);
        assertEquals("Village Not Assigned", ShadowToast.getTextOfLatestToast());
        List<String> left = rows(again, R.id.recyclerView_villegeListAssign);
        assertEquals(0, count(left, "Pipariya"));
        assertEquals(rows.size() - 1, left.size());
    }

    @Test
    public void aTickedBoxStaysWithItsVillageWhenTheListIsSearchedAndTheSearchCarriesToTheNextPage() throws Exception {
        ShowUsersActivity users = users("9000000005");
        AssignVoterActivity assign = tick(users, "Salim Ahmed Shaikh", "Bhairavgarh");
        waitForToast("Village Assigned");
        SearchView search = assign.findViewById(R.id.searchView_village);
        // Two rows match "ya" and neither is ticked, so the tick on Bhairavgarh did not move to
        // another row when the list was filtered.
        search.setQuery("ya", false);
        assertEquals(Arrays.asList(), ticked(assign));
        assertEquals(2, rows(assign, R.id.recyclerView_villegeListAssign).size());
        // With the query cleared, exactly one box is ticked, and it is on Bhairavgarh's row.
        search.setQuery("", false);
        List<String> ticked = ticked(assign);
        assertEquals(1, ticked.size());
        assertTrue(ticked.get(0).startsWith("Bhairavgarh|"));
        // Unticking puts back the seeded state for this user.
        toggle(assign, "Bhairavgarh");
        assertEquals("Village Not Assigned", ShadowToast.getTextOfLatestToast());

        search.setQuery("pur", false);
        assertEquals(1, count(rows(assign, R.id.recyclerView_villegeListAssign), "Chandanpur"));
        // Seven villages at five per page leave two on page 2, as the wait below expects.
        assign.findViewById(R.id.imageView_next).performClick();
        RecyclerView list = assign.findViewById(R.id.recyclerView_villegeListAssign);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> page2 = rows(assign, R.id.recyclerView_villegeListAssign);
        // Both villages on page 2 contain "pur", so the query set on page 1 leaves them both.
        assertEquals(1, count(page2, "Sitapur Khurd"));
        assertEquals(1, count(page2, "Gulabpura"));
        search.setQuery("gulab", true);
        assertEquals(1, count(rows(assign, R.id.recyclerView_villegeListAssign), "Gulabpura"));
    }

    @Test
    public void assignedVillagesComePageByPageAndTheSearchCarriesToTheNextPage() throws Exception {
        ShowUsersActivity users = users("9000000005");
        // These three villages are on the first page of the assign list for Rekha Rani Soni.
        String[] firstPage = {"Kamalnagar", "Dhaniya", "Pipariya"};
        clickIn(users, R.id.recyclerview_user_list, "Rekha Rani Soni", 0);
        AssignVoterActivity assign = next(users, AssignVoterActivity.class);
        for (String village : firstPage) toggle(assign, village);
        // Reopening the assign screen gives a fresh one at page 1 with five rows, whose next arrow
        // leads to Sitapur Khurd on page 2.
        clickIn(users, R.id.recyclerview_user_list, "Rekha Rani Soni", 0);
        AssignVoterActivity secondPage = next(users, AssignVoterActivity.class);
        RecyclerView assignList = secondPage.findViewById(R.id.recyclerView_villegeListAssign);
        waitUntil(() -> assignList.getAdapter() != null && assignList.getAdapter().getItemCount() == 5);
        secondPage.findViewById(R.id.imageView_next).performClick();
        waitUntil(() -> assignList.getAdapter().getItemCount() == 2);
        toggle(secondPage, "Sitapur Khurd");

        // 9000000006 holds the villages just ticked: two seeded plus four new make "Total: 6",
        // five on page 1 and one on page 2.
        ShowAssignedVillageActivity villages = StandIn.fromHome("9000000006", R.id.card_view_set_default_village, ShowAssignedVillageActivity.class);
        RecyclerView list = villages.findViewById(R.id.recycler_view_villege_default);
        assertEquals(5, rows(villages, R.id.recycler_view_villege_default).size());
        assertEquals("Total: 6", text(villages, R.id.villege_count_default));
        assertEquals(View.GONE, villages.findViewById(R.id.image_previous_page_default).getVisibility());
        ((SearchView) villages.findViewById(R.id.search_villege_default)).setQuery("sitapur", false);
        // The search filters only the loaded page, so "sitapur" finds nothing on page 1.
        assertEquals(0, list.getAdapter().getItemCount());
        villages.findViewById(R.id.image_next_page_default).performClick();
        // With the query still set, page 2 shows just Sitapur Khurd.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, count(rows(villages, R.id.recycler_view_villege_default), "Sitapur Khurd|"));
        assertEquals(View.VISIBLE, villages.findViewById(R.id.image_previous_page_default).getVisibility());
        ((SearchView) villages.findViewById(R.id.search_villege_default)).setQuery("", false);
        villages.findViewById(R.id.image_previous_page_default).performClick();
        // After clearing the query, the previous page shows its five rows again, without Sitapur
        // Khurd.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(0, count(rows(villages, R.id.recycler_view_villege_default), "Sitapur Khurd|"));

        // Back to the seeded villages.
        toggle(secondPage, "Sitapur Khurd");
        // The first assign screen is still open, so its boxes undo the three assignments. The last
        // toast confirms the final one.
        for (String village : firstPage) toggle(assign, village);
        assertEquals("Village Not Assigned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tickingAnAssignedVillageMakesItTheDefaultAndTheBoothListShowsItsBooths() throws Exception {
        ShowAssignedVillageActivity villages = StandIn.fromHome("9000000006", R.id.card_view_set_default_village, ShowAssignedVillageActivity.class);
        List<String> rows = rows(villages, R.id.recycler_view_villege_default);
        assertEquals(1, count(rows, "Chandanpur|"));
        assertEquals(1, count(rows, "Bhairavgarh|"));
        // All villages fit on one page, so the total equals the number of rows.
        assertEquals("Total: " + rows.size(), text(villages, R.id.villege_count_default));

        // Ticking the default box sets the village as default and returns to a new home screen.
        clickIn(villages, R.id.recycler_view_villege_default, "Bhairavgarh", R.id.checkbox_set_Default);
        MainActivity again = next(villages, MainActivity.class);
        assertEquals("Default Village Set", ShadowToast.getTextOfLatestToast());
        // Waits until the home screen has reloaded the user's post before opening the booth card.
        waitUntil(() -> "Village Head".equals(text(again, R.id.post_name_home_textview)));
        again.findViewById(R.id.card_view_textview).performClick();
        BoothViewActivity booths = next(again, BoothViewActivity.class);
        List<String> boothRows = rows(booths, R.id.recycler_view_booth);
        // Bhairavgarh has one booth, and the booth list follows the new default.
        assertEquals("Total : 1", text(booths, R.id.booth_count));
        assertEquals(1, count(boothRows, "Village: Bhairavgarh"));

        // Back to the seeded default.
        clickIn(villages, R.id.recycler_view_villege_default, "Chandanpur", R.id.checkbox_set_Default);
        // Putting Chandanpur back as default also leads to the home screen, which is brought up so
        // the step completes.
        next(villages, MainActivity.class);
    }

    @Test
    public void aUserWithNoAssignedVillageSeesNoDataAndTheNextArrowDoesNothing() throws Exception {
        // Unticking restarts the remove screen, so each following click goes to the screen that
        // next brought up.
        RemoveVillageActivity remove = removeScreen(users("9000000005"));
        clickIn(remove, R.id.recyclerView_villegeListAssign, "Chandanpur", R.id.checkBox_village);
        remove = next(remove, RemoveVillageActivity.class);
        clickIn(remove, R.id.recyclerView_villegeListAssign, "Bhairavgarh", R.id.checkBox_village);
        next(remove, RemoveVillageActivity.class);

        ShowAssignedVillageActivity villages = StandIn.fromHome("9000000006", R.id.card_view_set_default_village, ShowAssignedVillageActivity.class);
        View noData = villages.findViewById(R.id.layout_no_data);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        // With no villages the next arrow leaves the no-data view showing and sets no adapter.
        villages.findViewById(R.id.image_next_page_default).performClick();
        StandIn.settle(500);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(null, ((RecyclerView) villages.findViewById(R.id.recycler_view_villege_default)).getAdapter());

        // Back to the seeded villages.
        AssignVoterActivity assign = tick(users("9000000005"), "Rekha Rani Soni", "Chandanpur");
        // Assigning Chandanpur and then Bhairavgarh back restores the two seeded villages.
        waitForToast("Village Assigned");
        toggle(assign, "Bhairavgarh");
        assertEquals("Village Assigned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void villageListsFilterByNameAndPageWithoutCrashingAndAnEmptyUserListSaysSo() throws Exception {
        ShowAssignedVillageActivity villages = StandIn.fromHome("9000000006", R.id.card_view_set_default_village, ShowAssignedVillageActivity.class);
        int all = rows(villages, R.id.recycler_view_villege_default).size();
        ((SearchView) villages.findViewById(R.id.search_villege_default)).setQuery("BHAIR", false);
        // "BHAIR" matches one village regardless of case.
        assertEquals(1, rows(villages, R.id.recycler_view_villege_default).size());
        ((SearchView) villages.findViewById(R.id.search_villege_default)).setQuery("", false);
        assertEquals(all, rows(villages, R.id.recycler_view_villege_default).size());
        // All villages fit on one page, so the next arrow changes nothing and the same number of
        // rows stays.
        villages.findViewById(R.id.image_next_page_default).performClick();
        StandIn.settle(500);
        assertEquals(all, rows(villages, R.id.recycler_view_villege_default).size());

        ShowUsersActivity users = users("9000000005");
        clickIn(users, R.id.recyclerview_user_list, "Rekha Rani Soni", 0);
        AssignVoterActivity assign = next(users, AssignVoterActivity.class);
        assertEquals(5, rows(assign, R.id.recyclerView_villegeListAssign).size());
        ((SearchView) assign.findViewById(R.id.searchView_village)).setQuery("AR", false);
        List<String> found = rows(assign, R.id.recyclerView_villegeListAssign);
        // "AR" matches three of the five page-1 villages, Pipariya among them and not Chandanpur.
        assertEquals(3, found.size());
        assertEquals(0, count(found, "Chandanpur"));
        assertEquals(1, count(found, "Pipariya"));
        // A fresh assign screen, so paging starts from an unfiltered page 1.
        clickIn(users, R.id.recyclerview_user_list, "Rekha Rani Soni", 0);
        AssignVoterActivity paged = next(users, AssignVoterActivity.class);
        RecyclerView pages = paged.findViewById(R.id.recyclerView_villegeListAssign);
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 5);
        paged.findViewById(R.id.imageView_next).performClick();
        waitUntil(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals(1, count(rows(paged, R.id.recyclerView_villegeListAssign), "Gulabpura"));
        // On page 2 the previous arrow is shown.
        assertEquals(View.VISIBLE, paged.findViewById(R.id.imageView_prevois).getVisibility());

        // 9000000007 has no users under it, so the empty-list layout shows and no adapter is set.
        ShowUsersActivity none = users("9000000007");
        waitUntil(() -> none.findViewById(R.id.layout_no_user_list).getVisibility() == View.VISIBLE);
        assertNull(((RecyclerView) none.findViewById(R.id.recyclerview_user_list)).getAdapter());
    }
}
