/*
 * Runs each report screen end to end against the local server that StandIn starts once per JVM.
 * Each test signs in by mobile number, opens the reports card and then one report, and reads
 * figures from TextView text or from RecyclerView rows flattened by StandIn.rows into "|"-joined
 * strings. Figures arrive only after a server reply is handled on the main looper, so each check
 * after a tap is preceded by a waitUntil-based wait. tapOffline swaps two static URL fields and
 * restores them in a finally block, because those fields are shared by every later test in the
 * JVM.
 */
package in.prirador.aimim_app;

import static in.prirador.aimim_app.StandIn.next;
import static in.prirador.aimim_app.StandIn.rows;
import static in.prirador.aimim_app.StandIn.settle;
import static in.prirador.aimim_app.StandIn.text;
import static in.prirador.aimim_app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.Reports.AgeReport.AgeReportActivity;
import in.prirador.aimim_app.Reports.CastReport.CastReportAdapter;
import in.prirador.aimim_app.Reports.CastReport.CastReportDataItem;
import in.prirador.aimim_app.Reports.CastReport.ReportByCastActivity;
import in.prirador.aimim_app.Reports.ColorReport.CheckprintActivity;
import in.prirador.aimim_app.Reports.ColorReport.ColorReportActivity;
import in.prirador.aimim_app.Reports.ColorReport.ColorVoterDetailsActivity;
import in.prirador.aimim_app.Reports.MasterReport.TopLevel.MasterReportActivity;
import in.prirador.aimim_app.Reports.PhoneNoReport.PhoneNoReportActivity;
import in.prirador.aimim_app.Reports.ReportsActivity;
import in.prirador.aimim_app.Reports.SurnameReport.SurnameDetailsActivity;
import in.prirador.aimim_app.Reports.SurnameReport.SurnameReportActivity;
import in.prirador.aimim_app.Reports.VillageReport.VillageReportActivity;
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Voters.VoterDetailsActivity;

/** The reports of the home's reports card, counted by the stand-in from the seeded voters of assembly 255 (Chandanpur). */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @BeforeClass
    public static void server() throws Exception {
        // start returns at once when the base URL property is already set, so a second test class
        // reuses the running server.
        StandIn.start();
    }

    /** Signs in, opens the reports card and the report behind the given card. */
    private static <T extends Activity> T report(String mobile, int card, Class<T> screen) throws Exception {
        // fromHome waits until the user's role has arrived before tapping, so the home cards
        // reflect that user when the card is clicked.
        ReportsActivity reports = StandIn.fromHome(mobile, R.id.card_view_reports, ReportsActivity.class);
        reports.findViewById(card).performClick();
        // next fails if the started screen's class differs from the one asked for, and builds the
        // screen from that intent so its extras reach it.
        return next(reports, screen);
    }

    private static void waitFor(Activity activity, int id, String expected) throws InterruptedException {
        // Polls rather than asserting once, since the text is set only after the reply is
        // processed; after 15 s an AssertionError is thrown.
        waitUntil(() -> expected.equals(text(activity, id)));
    }

    private static int count(Activity activity, int list) {
        // Reads the adapter count without waiting, so it can report 0 for a cleared list, where
        // rows would time out waiting for items.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Picks Lakhanpur, an assembly of the state head's with no voters or villages, and waits for the no-data panel. */
    private static void chooseEmptyAssembly(Activity report, int spinner) throws InterruptedException {
        Spinner assemblies = report.findViewById(spinner);
        // The spinner entry at position 3 is checked by name first, so a change in the order of
        // the assemblies fails here instead of quietly loading another one.
        assertEquals("Lakhanpur", assemblies.getItemAtPosition(3));
        assemblies.setSelection(3);
        // Callers then check that the list or counters were cleared, not just that the panel
        // shows.
        waitUntil(() -> report.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
    }

    /** Taps the view while the voter lists' server address leads nowhere, until the app's error toast shows. */
    private static void tapOffline(View view) throws InterruptedException {
        // Both original values are kept so the finally block can put them back even when the wait
        // below times out.
        String colour = StaticURL.URL_FETCH_COLOR_VOTER_DETAISL, surname = StaticURL.URL_GET_SURNAME_DETAILS;
        // The count before the tap is the baseline, and any later toast counts as the failure
        // having been handled, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        // Nothing normally listens on port 1 of the loopback address, so the connection is refused
        // quickly instead of hanging.
        StaticURL.URL_FETCH_COLOR_VOTER_DETAISL = StaticURL.URL_GET_SURNAME_DETAILS = "http://127.0.0.1:1/";
        try {
            view.performClick();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            StaticURL.URL_FETCH_COLOR_VOTER_DETAISL = colour;
            StaticURL.URL_GET_SURNAME_DETAILS = surname;
        }
    }

    /**
     * From page 2 of 2: two taps on previous before the reply still end on page 1; a failed fetch
     * leaves page 2 on screen, and the next tap on previous still opens page 1.
     */
    private static void pagesBackOnlyToPageOne(Activity list, int previous, int next, int label) throws InterruptedException {
        // Both taps land before the first reply is handled, so the page counter may be decremented
        // twice; the label must still end at 1, not 0.
        list.findViewById(previous).performClick();
        list.findViewById(previous).performClick();
        waitFor(list, label, "Page 1 / 2");
        // The extra half second lets a reply to the second tap arrive; if that reply emptied the
        // list, the no-data panel checked next would be visible.
        settle(500);
        assertEquals(View.GONE, list.findViewById(R.id.layout_no_data).getVisibility());
        // Returns to page 2 so the offline tap below starts from a known page.
        list.findViewById(next).performClick();
        waitFor(list, label, "Page 2 / 2");
        // The failed fetch must leave the counter at page 2, because the next tap relies on it to
        // request page 1.
        tapOffline(list.findViewById(previous));
        list.findViewById(previous).performClick();
        waitFor(list, label, "Page 1 / 2");
    }

    @Test
    public void colourReportCountsEachColourAndEveryColourListsItsVotersPaged() throws Exception {
        // The AC head's login has the seeded voters that give the five counts below. Only green is
        // waited on, so the other four are expected to be set in the same update.
        ColorReportActivity colours = report("9000000005", R.id.card_color_report, ColorReportActivity.class);
        waitFor(colours, R.id.textview_green_voter_report, "10");
        assertEquals("6", text(colours, R.id.textview_orange_voter_report));
        assertEquals("4", text(colours, R.id.textview_blue_voter_report));
        assertEquals("4", text(colours, R.id.textview_red_voter_report));
        assertEquals("5", text(colours, R.id.textview_gray_voter_report));

        // Each pair is a colour's tap target and its expected total, matching the five counts
        // above: 10 + 6 + 4 + 4 + 5 = 29 voters.
        int[][] taps = {{R.id.layout_our, 10}, {R.id.layout_known, 6}, {R.id.layout_doubtful, 4}, {R.id.layout_opposit, 4}, {R.id.layout_unknown, 5}};
        for (int[] tap : taps) {
            colours.findViewById(tap[0]).performClick();
            ColorVoterDetailsActivity list = next(colours, ColorVoterDetailsActivity.class);
            waitFor(list, R.id.voter_count_color, "Total voters " + tap[1]);
            // Pages hold five rows, so 10 voters show 5 rows and 4 voters show 4.
            assertEquals(Math.min(5, tap[1]), rows(list, R.id.recycler_view_voter_color).size());
        }

        colours.findViewById(R.id.layout_known).performClick();
        ColorVoterDetailsActivity known = next(colours, ColorVoterDetailsActivity.class);
        // 6 voters at five per page make 2 pages, so page 1 opens with the previous arrow hidden.
        waitFor(known, R.id.card_next_page_voter_color, "Page 1 / 2");
        assertTrue(rows(known, R.id.recycler_view_voter_color).contains("Amit Kesarwal|Mobile: 9876500003|Remark: First-time helper"));
        assertEquals(View.GONE, known.findViewById(R.id.image_previous_page_voter_color).getVisibility());
        known.findViewById(R.id.image_next_page_voter_color).performClick();
        waitFor(known, R.id.card_next_page_voter_color, "Page 2 / 2");
        // Page 2 holds the single remaining voter (6 − 5 = 1), and an empty remark still leaves
        // its label in the row.
        assertEquals(Arrays.asList("Harish Ojha|Mobile: 9876500029|Remark: "), rows(known, R.id.recycler_view_voter_color));
        // On the last page the next arrow is hidden, just as previous was on page 1.
        assertEquals(View.GONE, known.findViewById(R.id.image_next_page_voter_color).getVisibility());
        known.findViewById(R.id.image_previous_page_voter_color).performClick();
        waitFor(known, R.id.card_next_page_voter_color, "Page 1 / 2");
        ((SearchView) known.findViewById(R.id.search_voter_list_colot)).setQuery("pooja", false);
        // rows returns as soon as the list has items, so this passes only if the query filters the
        // shown page at once. The lower-case query matching a capitalised name shows the filter
        // ignores case.
        assertEquals(Arrays.asList("Pooja Rajvanshi|Mobile: 9876500010|Remark: "), rows(known, R.id.recycler_view_voter_color));
    }

    @Test
    public void downloadSavesTheWholeColourListAsACsvFile() throws Exception {
        ColorReportActivity colours = report("9000000005", R.id.card_color_report, ColorReportActivity.class);
        waitFor(colours, R.id.textview_green_voter_report, "10");
        colours.findViewById(R.id.layout_our).performClick();
        ColorVoterDetailsActivity list = next(colours, ColorVoterDetailsActivity.class);
        waitFor(list, R.id.voter_count_color, "Total voters 10");
        // The download writes the whole list, not only the five rows of page 1.
        list.findViewById(R.id.layout_download_voter).performClick();
        CheckprintActivity print = next(list, CheckprintActivity.class);
        // Waiting on the saved count means the file has been written before it is read.
        waitFor(print, R.id.text_checkprint_count, "Voters saved: 10");
        // The file path is read from the screen's own text view.
        File file = new File(text(print, R.id.text_checkprint_file));
        // The CSV must land in the app's external Downloads directory.
        assertEquals(print.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file.getParentFile());
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // 11 lines are one header plus one line per voter, all 10 across both pages.
        assertEquals(11, lines.size());
        assertEquals("Name,Mobile,Part No,Remark", lines.get(0));
        // Every field is quoted, and an empty remark is written as an empty quoted field.
        assertTrue(lines.contains("\"Ramesh Kesarwal\",\"9876500001\",\"1\",\"Supporter for years\""));
        assertTrue(lines.contains("\"Radha Ojha\",\"9876500028\",\"8\",\"\""));
    }

    @Test
    public void casteReportCountsTheVotersOfEachCaste() throws Exception {
        ReportByCastActivity castes = report("9000000005", R.id.card_cast_report, ReportByCastActivity.class);
        // Rows arrive in this order on opening; 7 + 3 + 9 + 7 + 3 = 29, the same voter total as
        // the colour report.
        assertEquals(Arrays.asList("Not Allocated|7", "Haritam|3", "Kesari|9", "Neelam|7", "Suvarna|3"), rows(castes, R.id.recycler_view_cast_report));

        // A row missing its name or its count names no caste.
        CastReportDataItem noName = new CastReportDataItem(), noCount = new CastReportDataItem();
        // Each hand-built item lacks one field: the first has no name, the second no count.
        noName.setCast_count("2");
        noCount.setCast_name("Kesari");
        RecyclerView list = castes.findViewById(R.id.recycler_view_cast_report);
        // Setting the adapter by hand bypasses the server, so only these two items are shown.
        list.setAdapter(new CastReportAdapter(Arrays.asList(noName, noCount), castes));
        // The missing count leaves an empty text view, and texts drops empty strings, so the
        // second row has no "|" part.
        assertEquals(Arrays.asList("Not Allocated|2", "Not Allocated"), rows(castes, R.id.recycler_view_cast_report));
    }

    @Test
    public void ageReportCountsTheVotersOfEachBand() throws Exception {
        AgeReportActivity ages = report("9000000005", R.id.card_age_list, AgeReportActivity.class);
        // Counters start at "-", so any other value means the reply has been applied.
        waitUntil(() -> !text(ages, R.id.age_count1).equals("-"));
        int[] ids = {R.id.age_count1, R.id.age_count2, R.id.age_count3, R.id.age_count4, R.id.age_count5, R.id.age_count6, R.id.age_count7};
        String[] counts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) counts[i] = text(ages, ids[i]);
        // The seven bands sum to 2 + 3 + 5 + 6 + 4 + 3 + 6 = 29, again the full voter total.
        assertEquals(Arrays.asList("2", "3", "5", "6", "4", "3", "6"), Arrays.asList(counts));
        assertEquals("Age 65_to_all", text(ages, R.id.age_range7));
    }

    @Test
    public void phoneReportListsTheVotersWithAPhoneNumber() throws Exception {
        PhoneNoReportActivity phones = report("9000000005", R.id.card_phone_num, PhoneNoReportActivity.class);
        RecyclerView list = phones.findViewById(R.id.recycler_view_phone_report);
        // The result is discarded. The call only waits for items and lays the list out, so the
        // count below is read after the reply.
        rows(phones, R.id.recycler_view_phone_report);
        assertEquals(19, list.getAdapter().getItemCount());
        // The first row's flattened text runs as name, number, address, then each label followed
        // by its value.
        assertEquals("Ramesh Kesarwal|9876500001|स्कूल मार्ग, चंदनपुर|Part No: |1|Age / Gender: |52 / M", rows(phones, R.id.recycler_view_phone_report).get(0));
    }

    @Test
    public void villageReportPagesTheVillagesAndAVillageOpensTheBoothList() throws Exception {
        VillageReportActivity villages = report("9000000005", R.id.card_villege_report, VillageReportActivity.class);
        // 7 villages at five per page leave 2 on page 2.
        waitFor(villages, R.id.villege_count_report, "Total Village: 7");
        List<String> first = rows(villages, R.id.recycler_view_village_report);
        assertEquals(5, first.size());
        // The row is passed as the failure message so a mismatch shows what was actually there.
        assertTrue(first.get(0), first.get(0).startsWith("Chandanpur|"));
        villages.findViewById(R.id.image_next_page).performClick();
        // No page label is checked on this screen, so the wait is on the row count of the new
        // page.
        waitUntil(() -> ((RecyclerView) villages.findViewById(R.id.recycler_view_village_report)).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, villages.findViewById(R.id.image_next_page).getVisibility());
        RecyclerView list = villages.findViewById(R.id.recycler_view_village_report);
        // Laid out again so getChildAt(0) returns a view for the first row of page 2.
        rows(villages, R.id.recycler_view_village_report);
        // Tapping a village row opens that village's booth list.
        list.getChildAt(0).performClick();
        next(villages, BoothViewActivity.class);
    }

    @Test
    public void surnameReportOpensASurnamesVotersPagedAndAVotersDetails() throws Exception {
        SurnameReportActivity surnames = report("9000000005", R.id.card_surname, SurnameReportActivity.class);
        // The surname list shows ten surnames on first load.
        assertEquals(10, rows(surnames, R.id.recycler_view_surname_report).size());
        ((SearchView) surnames.findViewById(R.id.search_voter_surname_list)).setQuery("kesar", false);
        List<String> found = rows(surnames, R.id.recycler_view_surname_report);
        // The query "kesar" matches only one surname, so a partial surname is enough to filter the
        // list.
        assertEquals(Arrays.asList("Kesarwal|View voters"), found);
        ((RecyclerView) surnames.findViewById(R.id.recycler_view_surname_report)).getChildAt(0).performClick();

        SurnameDetailsActivity details = next(surnames, SurnameDetailsActivity.class);
        // 6 voters under this surname at five per page make 2 pages.
        waitFor(details, R.id.card_next_page_sn, "Page 1 / 2");
        assertEquals("6", text(details, R.id.text_surname_count));
        assertEquals("Kesarwal", text(details, R.id.text_surname));
        assertEquals(5, rows(details, R.id.recycler_view_surname_report_details).size());
        details.findViewById(R.id.image_next_page_sn).performClick();
        waitFor(details, R.id.card_next_page_sn, "Page 2 / 2");
        List<String> last = rows(details, R.id.recycler_view_surname_report_details);
        // Page 2 holds the one voter left after the first five.
        assertEquals(1, last.size());
        assertTrue(last.get(0), last.get(0).startsWith("Name: Asha Kesarwal|"));
        ((RecyclerView) details.findViewById(R.id.recycler_view_surname_report_details)).getChildAt(0).performClick();
        // Tapping a row opens that voter's details, checked by the name shown there.
        VoterDetailsActivity voter = next(details, VoterDetailsActivity.class);
        waitFor(voter, R.id.text_voter_details_name, "Asha Kesarwal");

        // The toolbar's navigation arrow is its ImageButton child; clicking it must finish the
        // details screen.
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void masterReportListsTheUsersUnderMeWithTheirCounters() throws Exception {
        // This login sits above the AC head, so the master report lists the AC head among its
        // users.
        MasterReportActivity master = report("9000000004", R.id.card_report_master, MasterReportActivity.class);
        String sushil = null;
        // The last row whose text starts with the expected name is kept.
        for (String row : rows(master, R.id.recyclerview_user_list_master)) if (row.startsWith("Sushil Kumar Bhatt|")) sushil = row;
        // String.valueOf keeps the failure message readable when no row matched and the value is
        // null.
        assertTrue(String.valueOf(sushil), sushil != null && sushil.contains("( AC Head )") && sushil.contains("Mobile: 9000000005"));
        // Each counter is a separate text view, so each number appears between "|" separators in
        // the flattened row.
        assertTrue(sushil, sushil.contains("|19|") && sushil.contains("|61|") && sushil.contains("|28|"));
    }

    @Test
    public void reportsListTheAssembliesOfTheUsersAreaAndAnotherAssemblyReloads() throws Exception {
        // This login's area holds two assemblies; the first loads with the same counts as the AC
        // head's report.
        ColorReportActivity colours = report("9000000004", R.id.card_color_report, ColorReportActivity.class);
        waitFor(colours, R.id.textview_green_voter_report, "10");
        Spinner assemblies = colours.findViewById(R.id.spinner_report_select_assembly);
        assertEquals(2, assemblies.getCount());
        // Picking the second assembly must reload the figures, so waiting for green to read 3
        // proves the new reply was applied.
        assemblies.setSelection(1);
        waitFor(colours, R.id.textview_green_voter_report, "3");
        assertEquals("1", text(colours, R.id.textview_orange_voter_report));

        MainActivity villageHead = StandIn.signIn("9000000006");
        // A village head's home hides the reports card altogether.
        assertEquals(View.GONE, villageHead.findViewById(R.id.card_view_reports).getVisibility());
    }

    @Test
    public void anAssemblyWithNoVotersShowsNoDataInPlaceOfThePreviousAssemblysFigures() throws Exception {
        // This login's spinner includes the assembly with no voters at position 3.
        ReportsActivity reports = StandIn.fromHome("9000000001", R.id.card_view_reports, ReportsActivity.class);
        reports.findViewById(R.id.card_cast_report).performClick();
        ReportByCastActivity castes = next(reports, ReportByCastActivity.class);
        // The report must first show real rows, so the clearing checked after the switch is
        // meaningful.
        assertEquals(5, rows(castes, R.id.recycler_view_cast_report).size());
        chooseEmptyAssembly(castes, R.id.spinner_report_select_assembly_cast);
        // The rows of the previous assembly must be removed, not left beside the no-data panel.
        assertEquals(0, count(castes, R.id.recycler_view_cast_report));

        reports.findViewById(R.id.card_age_list).performClick();
        AgeReportActivity ages = next(reports, AgeReportActivity.class);
        // Waiting for a real first count means the "-" read later comes from a reset.
        waitFor(ages, R.id.age_count1, "2");
        chooseEmptyAssembly(ages, R.id.spinner_report_select_assembly_age);
        assertEquals("-", text(ages, R.id.age_count1));
        // Both the first and last bands are reset, not just the first.
        assertEquals("-", text(ages, R.id.age_count7));

        reports.findViewById(R.id.card_surname).performClick();
        SurnameReportActivity surnames = next(reports, SurnameReportActivity.class);
        assertEquals(10, rows(surnames, R.id.recycler_view_surname_report).size());
        chooseEmptyAssembly(surnames, R.id.spinner_report_select_assembly_surname);
        assertEquals(0, count(surnames, R.id.recycler_view_surname_report));

        reports.findViewById(R.id.card_villege_report).performClick();
        VillageReportActivity villages = next(reports, VillageReportActivity.class);
        waitFor(villages, R.id.villege_count_report, "Total Village: 7");
        // Done last, after the village count has loaded for the first assembly.
        chooseEmptyAssembly(villages, R.id.spinner_report_select_assembly_village);
        assertEquals(0, count(villages, R.id.recycler_view_village_report));
    }

    @Test
    public void villageReportPagesBackToTheFirstPageAndAnotherAssemblyListsItsOwnVillagesAndSurnames() throws Exception {
        ReportsActivity reports = StandIn.fromHome("9000000004", R.id.card_view_reports, ReportsActivity.class);
        reports.findViewById(R.id.card_villege_report).performClick();
        VillageReportActivity villages = next(reports, VillageReportActivity.class);
        waitFor(villages, R.id.villege_count_report, "Total Village: 7");
        rows(villages, R.id.recycler_view_village_report);
        villages.findViewById(R.id.image_next_page).performClick();
        // The count drops to 2 once page 2 of the 7 villages has loaded.
        waitUntil(() -> count(villages, R.id.recycler_view_village_report) == 2);
        // The previous arrow appears once the list is past page 1.
        assertEquals(View.VISIBLE, villages.findViewById(R.id.image_previous_page).getVisibility());
        villages.findViewById(R.id.image_previous_page).performClick();
        // Going back must reload the full first page of five.
        waitUntil(() -> count(villages, R.id.recycler_view_village_report) == 5);
        assertTrue(rows(villages, R.id.recycler_view_village_report).get(0).startsWith("Chandanpur|"));
        villages.findViewById(R.id.image_next_page).performClick();
        // The list is left on page 2 before the switch, to check that the switch does not keep
        // that page.
        waitUntil(() -> count(villages, R.id.recycler_view_village_report) == 2);
        ((Spinner) villages.findViewById(R.id.spinner_report_select_assembly_village)).setSelection(1);
        // The other assembly must load from its first page: 2 villages, both listed.
        waitFor(villages, R.id.villege_count_report, "Total Village: 2");
        assertEquals(Arrays.asList("Rampura|रामपुरा|Open booths", "Amrai|अमराई|Open booths"), rows(villages, R.id.recycler_view_village_report));

        reports.findViewById(R.id.card_surname).performClick();
        SurnameReportActivity surnames = next(reports, SurnameReportActivity.class);
        assertEquals(10, rows(surnames, R.id.recycler_view_surname_report).size());
        SearchView search = surnames.findViewById(R.id.search_voter_surname_list);
        // A query set and then cleared before the switch must not leave the reloaded list
        // filtered.
        search.setQuery("kesar", false);
        search.setQuery("", false);
        ((Spinner) surnames.findViewById(R.id.spinner_report_select_assembly_surname)).setSelection(1);
        // The other assembly has 3 surnames; waiting on the count shows its reply has replaced the
        // first list.
        waitUntil(() -> count(surnames, R.id.recycler_view_surname_report) == 3);
        assertEquals(Arrays.asList("Gaur|View voters", "Shrivas|View voters", "Tomar|View voters"), rows(surnames, R.id.recycler_view_surname_report));
    }

    @Test
    public void pagedVoterListsShowEachNewPageAfterASearchAndPageBackOnlyToPageOne() throws Exception {
        ReportsActivity reports = StandIn.fromHome("9000000005", R.id.card_view_reports, ReportsActivity.class);
        reports.findViewById(R.id.card_color_report).performClick();
        ColorReportActivity colours = next(reports, ColorReportActivity.class);
        waitFor(colours, R.id.textview_green_voter_report, "10");
        colours.findViewById(R.id.layout_known).performClick();
        ColorVoterDetailsActivity known = next(colours, ColorVoterDetailsActivity.class);
        waitFor(known, R.id.card_next_page_voter_color, "Page 1 / 2");
        SearchView search = known.findViewById(R.id.search_voter_list_colot);
        // Searching and then clearing the search before paging must not pin the list to the
        // earlier rows; the next page must show its own voter.
        search.setQuery("pooja", false);
        search.setQuery("", false);
        known.findViewById(R.id.image_next_page_voter_color).performClick();
        waitFor(known, R.id.card_next_page_voter_color, "Page 2 / 2");
        assertEquals(Arrays.asList("Harish Ojha|Mobile: 9876500029|Remark: "), rows(known, R.id.recycler_view_voter_color));
        // Runs the shared page-back checks on the colour list.
        pagesBackOnlyToPageOne(known, R.id.image_previous_page_voter_color, R.id.image_next_page_voter_color, R.id.card_next_page_voter_color);

        reports.findViewById(R.id.card_surname).performClick();
        SurnameReportActivity surnames = next(reports, SurnameReportActivity.class);
        // Called to wait for rows, so the search below filters a loaded list.
        rows(surnames, R.id.recycler_view_surname_report);
        ((SearchView) surnames.findViewById(R.id.search_voter_surname_list)).setQuery("kesar", false);
        // Lays out the filtered list so getChildAt(0) is the single match.
        rows(surnames, R.id.recycler_view_surname_report);
        ((RecyclerView) surnames.findViewById(R.id.recycler_view_surname_report)).getChildAt(0).performClick();
        SurnameDetailsActivity details = next(surnames, SurnameDetailsActivity.class);
        waitFor(details, R.id.card_next_page_sn, "Page 1 / 2");
        SearchView family = details.findViewById(R.id.search_view_surname_family);
        // The same search-then-clear sequence on the family search of the surname details screen.
        family.setQuery("ramesh", false);
        family.setQuery("", false);
        details.findViewById(R.id.image_next_page_sn).performClick();
        waitFor(details, R.id.card_next_page_sn, "Page 2 / 2");
        List<String> last = rows(details, R.id.recycler_view_surname_report_details);
        assertEquals(1, last.size());
        assertTrue(last.get(0), last.get(0).startsWith("Name: Asha Kesarwal|"));
        // Runs the same page-back checks on the surname's voter list.
        pagesBackOnlyToPageOne(details, R.id.image_previous_page_sn, R.id.image_next_page_sn, R.id.card_next_page_sn);
    }
}
