/*
 * Tests the voter search screens in Robolectric. Each test reaches a screen from a home card, or
 * builds the voter list directly from an intent with search extras. It waits for the loading
 * dialog to close, then reads the rows. Rows are read by creating and binding a view holder for
 * each adapter position, so every item is seen whether or not it is laid out, and its click
 * listener can be fired. Paging is checked through the "Page n / m" text and the visibility of the
 * arrows.
 */
package in.prirador.aimim_app;

import static in.prirador.aimim_app.StandIn.next;
import static in.prirador.aimim_app.StandIn.text;
import static in.prirador.aimim_app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import in.prirador.aimim_app.FamilyVoter.FamilyMemberVoterActivity;
import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.NewApp.SearchBuCast.GetACastctivity;
import in.prirador.aimim_app.NewApp.SearchByAge.SearchByAgeGroupActivity;
import in.prirador.aimim_app.NewApp.SearchByFamily.SearchByFamilyActivity;
import in.prirador.aimim_app.VoterSlip.VoterSlipActivity;
import in.prirador.aimim_app.Voters.AllVoterListActivity;
import in.prirador.aimim_app.Voters.SearchHome.VoterHomeSearchActivity;
import in.prirador.aimim_app.Voters.VoterDetailsActivity;

/** Home voter search, voter lists by family, age, booth, caste and EPIC number, voter details, family and slip. */
@RunWith(RobolectricTestRunner.class)
public class VotersTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, so all tests read the same seeded voters.
        StandIn.start();
    }

    /** Waits until the screen's last loading dialog has closed (the reply has been handled). */
    private static void loaded() throws InterruptedException {
        // Only the latest dialog is checked. If no dialog has been shown yet, this counts as
        // loaded and returns at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Each row of the list as its adapter binds it (its click listener included). */
    @SuppressWarnings("unchecked")
    private static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        // A list without an adapter, such as one whose reply has not arrived, gives an empty list
        // instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, separate from the views the
            // RecyclerView itself laid out. Clicks on it run the adapter's bound listener.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The text of the given view in each row of the list. */
    private static List<String> rows(Activity activity, int listId, int textId) {
        List<String> out = new ArrayList<>();
        for (View row : rows(activity, listId)) {
            // The id must name a TextView in every row, or the cast fails.
            out.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static List<String> voters(Activity activity) {
        return rows(activity, R.id.recycler_view_voter, R.id.voter_name_list);
    }

    private static void page(Activity activity, int arrow) throws InterruptedException {
        activity.findViewById(arrow).performClick();
        // Waits for the next page's reply before the caller reads the rows.
        loaded();
    }

    private static AllVoterListActivity voterList(String... extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllVoterListActivity.class);
        // Extras come as key, value pairs, such as "search_by", "booth", "boothname", "501". An
        // odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup creates, starts and resumes the screen, which begins the load that loaded then
        // waits out.
        AllVoterListActivity list = Robolectric.buildActivity(AllVoterListActivity.class, intent).setup().get();
        loaded();
        return list;
    }

    @Test
    public void homeSearchListsTheVotersWhoseNameOrMobileMatchPageByPage() throws Exception {
        MainActivity home = StandIn.signIn("9000000005");
        // Searching with nothing typed lists every voter of the assembly.
        home.findViewById(R.id.button_search_voter).performClick();
        VoterHomeSearchActivity all = next(home, VoterHomeSearchActivity.class);
        loaded();
        // With nothing typed, the whole assembly fills six pages.
        assertEquals("Page 1 / 6", text(all, R.id.card_next_page_voter_home));
        ((SearchView) home.findViewById(R.id.searchView_voter_home)).setQuery("kesarwal", false);
        home.findViewById(R.id.button_search_voter).performClick();
        VoterHomeSearchActivity search = next(home, VoterHomeSearchActivity.class);
        loaded();
        // Six Kesarwal voters at five per page give two pages: five on page 1 and Asha alone on
        // page 2.
        assertEquals("Total voters 6", text(search, R.id.voter_count_home));
        assertEquals("Page 1 / 2", text(search, R.id.card_next_page_voter_home));
        assertEquals(Arrays.asList("Ramesh Kesarwal", "Sunita Kesarwal", "Amit Kesarwal", "Neha Kesarwal", "Rajesh Kesarwal"),
                rows(search, R.id.recycler_view_voter_home, R.id.voter_name_list));
        assertEquals("Card No.: AMR2551001", rows(search, R.id.recycler_view_voter_home, R.id.voter_voter_id).get(0));
        // The gender field shows sex and age joined by "/".
        assertEquals("M/52", rows(search, R.id.recycler_view_voter_home, R.id.voter_gender_list).get(0));
        assertEquals(View.GONE, search.findViewById(R.id.image_previous_page_voter_home).getVisibility());
        page(search, R.id.image_next_page_voter_home);
        assertEquals("Page 2 / 2", text(search, R.id.card_next_page_voter_home));
        assertEquals(Arrays.asList("Asha Kesarwal"), rows(search, R.id.recycler_view_voter_home, R.id.voter_name_list));
        assertEquals(View.GONE, search.findViewById(R.id.image_next_page_voter_home).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.image_previous_page_voter_home).getVisibility());

        // A new search starts again at page 1; a mobile number matches too; no match shows the empty view.
        SearchView box = search.findViewById(R.id.search_voter_list_home);
        // A submitted search goes back to page 1 even though page 2 was showing.
        box.setQuery("9876500004", true);
        loaded();
        assertEquals("Page 1 / 1", text(search, R.id.card_next_page_voter_home));
        assertEquals(Arrays.asList("Kavita Dhanpuri"), rows(search, R.id.recycler_view_voter_home, R.id.voter_name_list));
        box.setQuery("Nobody", true);
        loaded();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_no_data).getVisibility());

        MainActivity districtHead = StandIn.signIn("9000000004");
        // Signed in as 9000000004, the home screen hides the voter search.
        assertEquals(View.GONE, districtHead.findViewById(R.id.linearLayout_search_voter_home).getVisibility());
    }

    @Test
    public void familySurnamesPageFilterAndOpenThatFamilysVoters() throws Exception {
        SearchByFamilyActivity family = StandIn.fromHome("9000000005", R.id.card_view_search_family, SearchByFamilyActivity.class);
        loaded();
        // Page 1 holds five surnames in alphabetical order.
        assertEquals(Arrays.asList("Bhandari", "Chandel", "Dhanpuri", "Kesarwal", "Malviya"),
                rows(family, R.id.recyclerview_search_by_family, R.id.text_family_english));
        // The fourth row, Kesarwal, carries the surname in a second script.
        assertEquals("केसरवाल", rows(family, R.id.recyclerview_search_by_family, R.id.text_family_marathi).get(3));
        SearchView filter = family.findViewById(R.id.search_by_family_surename);
        filter.setQuery("KES", false);
        assertEquals(Arrays.asList("Kesarwal"), rows(family, R.id.recyclerview_search_by_family, R.id.text_family_english));
        // After the filter box was used, the arrows still show the page they load.
        filter.setQuery("", false);
        page(family, R.id.image_next_page_voter);
        assertEquals(Arrays.asList("Neelkanth", "Ojha", "Pathak", "Rajvanshi", "Sonkar"),
                rows(family, R.id.recyclerview_search_by_family, R.id.text_family_english));
        // The second page is the last, so the next arrow is hidden.
        assertEquals(View.GONE, family.findViewById(R.id.image_next_page_voter).getVisibility());
        page(family, R.id.image_previous_page_voter);
        // Back on page 1 with "kes" typed, row 0 is Kesarwal, whose voters the click below opens.
        filter.setQuery("kes", false);

        rows(family, R.id.recyclerview_search_by_family).get(0).performClick();
        AllVoterListActivity list = next(family, AllVoterListActivity.class);
        loaded();
        assertEquals("Total voters 6", text(list, R.id.voter_count));
        assertEquals("Page 1 / 2", text(list, R.id.card_next_page_voter));
        page(list, R.id.image_next_page_voter);
        assertEquals("Page 2 / 2", text(list, R.id.card_next_page_voter));
        assertEquals(Arrays.asList("Asha Kesarwal"), voters(list));
    }

    @Test
    public void epicNumberSearchListsThatVoterFromTheHomeCardAndInFamilyMode() throws Exception {
        AllVoterListActivity byEpic = StandIn.fromHome("9000000005", R.id.card_view_search_epic, AllVoterListActivity.class);
        // The EPIC card opens the list with an input dialog already showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.edittext_search_view)).setText("AMR2551004");
        dialog.findViewById(R.id.search_button).performClick();
        loaded();
        assertEquals(Arrays.asList("Kavita Dhanpuri"), voters(byEpic));

        AllVoterListActivity list = voterList("search_by", "familyname", "searchvalue", "Kesarwal");
        // Moving to page 2 first checks that the EPIC search goes back to a single-result page.
        page(list, R.id.image_next_page_voter);
        SearchView box = list.findViewById(R.id.search_voter_list);
        box.setQuery("AMR2551004", true);
        loaded();
        assertEquals("Total voters 1", text(list, R.id.voter_count));
        assertEquals(Arrays.asList("Kavita Dhanpuri"), voters(list));
        assertEquals("Card No.: AMR2551004", rows(list, R.id.recycler_view_voter, R.id.voter_voter_id).get(0));
        box.setQuery("AMR0000000", true);
        loaded();
        // An unknown EPIC number shows the no-data view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void ageBandListsTheVotersOfThoseAgesPageByPage() throws Exception {
        SearchByAgeGroupActivity age = StandIn.fromHome("9000000005", R.id.card_view_search_age, SearchByAgeGroupActivity.class);
        age.findViewById(R.id.card_age18to28).performClick();
        AllVoterListActivity list = next(age, AllVoterListActivity.class);
        loaded();
        // Seven voters aged 18 to 28 span two pages.
        assertEquals("Total voters 7", text(list, R.id.voter_count));
        List<String> ages = rows(list, R.id.recycler_view_voter, R.id.voter_gender_list);
        page(list, R.id.image_next_page_voter);
        assertEquals("Page 2 / 2", text(list, R.id.card_next_page_voter));
        ages.addAll(rows(list, R.id.recycler_view_voter, R.id.voter_gender_list));
        // Pages 1 and 2 together list all seven ages, each within 18 to 28.
        assertEquals(Arrays.asList("M/24", "M/19", "M/27", "F/25", "M/18", "F/22", "F/20"), ages);
        page(list, R.id.image_previous_page_voter);
        assertEquals("Page 1 / 2", text(list, R.id.card_next_page_voter));
        // On page 1 the previous arrow is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.image_previous_page_voter).getVisibility());
    }

    @Test
    public void boothModeListsTheBoothsVotersPageByPage() throws Exception {
        StandIn.signIn("9000000005");
        AllVoterListActivity list = voterList("search_by", "booth", "boothname", "501");
        // Booth 501 has six voters: five on page 1 and Geeta Dhanpuri on page 2.
        assertEquals("Total voters 6", text(list, R.id.voter_count));
        assertEquals(Arrays.asList("Ramesh Kesarwal", "Sunita Kesarwal", "Amit Kesarwal", "Kavita Dhanpuri", "Suresh Dhanpuri"), voters(list));
        page(list, R.id.image_next_page_voter);
        assertEquals("Page 2 / 2", text(list, R.id.card_next_page_voter));
        assertEquals(Arrays.asList("Geeta Dhanpuri"), voters(list));
    }

    @Test
    public void castesListWithTheFilterBoxAndACasteOpensTheCastModeList() throws Exception {
        GetACastctivity cast = StandIn.fromHome("9000000005", R.id.card_view_search_cast, GetACastctivity.class);
        loaded();
        assertEquals(Arrays.asList("Haritam", "Kesari", "Neelam", "Suvarna"), rows(cast, R.id.recyclerview_search_by_cast, R.id.text_family_english));
        ((SearchView) cast.findViewById(R.id.search_by_cast)).setQuery("nee", false);
        assertEquals(Arrays.asList("Neelam"), rows(cast, R.id.recyclerview_search_by_cast, R.id.text_family_english));
        rows(cast, R.id.recyclerview_search_by_cast).get(0).performClick();
        // The cast mode list receives the caste as its searchvalue extra.
        assertEquals("Neelam", StandIn.started(cast).getStringExtra("searchvalue"));
        AllVoterListActivity list = next(cast, AllVoterListActivity.class);
        // The first commit's cast mode sends no request: the list stays empty.
        StandIn.settle(300);
        assertTrue(voters(list).isEmpty());
    }

    @Test
    public void voterDetailsOpenFamilyMembersAndTheSlipWhoseShareSavesAndSendsThePicture() throws Exception {
        StandIn.signIn("9000000005");
        AllVoterListActivity list = voterList("search_by", "booth", "boothname", "501");
        // The first row of booth 501, Ramesh Kesarwal, opens his details.
        rows(list, R.id.recycler_view_voter).get(0).performClick();
        VoterDetailsActivity details = next(list, VoterDetailsActivity.class);
        loaded();
        assertEquals("Ramesh Kesarwal", text(details, R.id.text_voter_details_name));
        assertEquals("रमेश केसरवाल", text(details, R.id.text_voter_details_name_m));
        assertEquals("Card No.: AMR2551001", text(details, R.id.text_voter_details_card_no));
        assertEquals("House No: 12", text(details, R.id.text_voter_details_house_no));

        details.findViewById(R.id.button_family_voter_details).performClick();
        FamilyMemberVoterActivity family = next(details, FamilyMemberVoterActivity.class);
        loaded();
        assertEquals(Arrays.asList("Ramesh Kesarwal", "Sunita Kesarwal", "Amit Kesarwal"),
                rows(family, R.id.recycler_view_family_list, R.id.voter_name_list));
        // The family rows start the details screen from the application context.
        rows(family, R.id.recycler_view_family_list).get(1).performClick();
        // The family row's start is recorded on the application, not on the family activity, so
        // the intent is taken from there.
        Intent member = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built by hand from that intent, since next cannot find it on the family screen.
        VoterDetailsActivity second = Robolectric.buildActivity(VoterDetailsActivity.class, member).setup().get();
        loaded();
        assertEquals("Sunita Kesarwal", text(second, R.id.text_voter_details_name));

        details.findViewById(R.id.button_slip_voter_details).performClick();
        VoterSlipActivity slip = next(details, VoterSlipActivity.class);
        loaded();
        assertEquals("Ramesh Kesarwal", text(slip, R.id.voter_name_voter_slip));
        assertEquals("रमेश केसरवाल", text(slip, R.id.voter_name_voter_slip_m));
        assertEquals("AMR2551001", text(slip, R.id.id_no_voter_slip_m));
        // The slip shows the booth numbers joined by "/".
        assertEquals("1/1", text(slip, R.id.booth_no_voter_slip));
        assertTrue(text(slip, R.id.booth_name_voter_slip_m).endsWith("स्कूल मार्ग, चंदनपुर"));

        slip.findViewById(R.id.share).performClick();
        // Share starts an ACTION_SEND whose stream is the saved picture.
        Intent share = shadowOf(slip).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("in.prirador.aimim_app.provider", stream.getAuthority());
        // The URI's last segment names a non-empty file in external storage, so the slip was
        // written before it was sent.
        assertTrue(new File(Environment.getExternalStorageDirectory(), stream.getLastPathSegment()).length() > 0);
        assertTrue(stream.getLastPathSegment().matches("[\\w-]+\\.jpeg"));
        // The slip's image view holds the picture after sharing.
        assertNotNull(((ImageView) slip.findViewById(R.id.image_view_slip)).getDrawable());

        // A household of six is listed whole.
        AllVoterListActivity keshavpur = voterList("search_by", "booth", "boothname", "522");
        // The first voter of booth 522, whose household the next screens list.
        rows(keshavpur, R.id.recycler_view_voter).get(0).performClick();
        VoterDetailsActivity rathore = next(keshavpur, VoterDetailsActivity.class);
        loaded();
        rathore.findViewById(R.id.button_family_voter_details).performClick();
        FamilyMemberVoterActivity household = next(rathore, FamilyMemberVoterActivity.class);
        loaded();
        // All six members appear in the family list.
        assertEquals(6, rows(household, R.id.recycler_view_family_list).size());
    }
}
