/*
 * Shows one card per administrative level, reveals only the card matching the user's stored role,
 * and opens that level's list screen when the card is tapped. onCreate reads "role" from the
 * "EXECUTIVE_DETAILS" preferences, shows it in the header and sets each card's visibility from it.
 * onClick maps the tapped card's view id to a target activity and attaches ids read from UserInfo
 * at that moment. The role has to be stored before this screen opens, because both the header and
 * the visibility switch depend on it. The toolbar's up arrow just finishes the screen.
 */
package in.prirador.aimim_app.TextViewData;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.AC.ACViewActivity;
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;
import in.prirador.aimim_app.TextViewData.District.DistrictViewActivity;
import in.prirador.aimim_app.TextViewData.PC.PCViewActivity;
import in.prirador.aimim_app.TextViewData.Panna.PannaViewActivity;
import in.prirador.aimim_app.TextViewData.Region.RegionViewActivity;
import in.prirador.aimim_app.TextViewData.State.StateViewActivity;
import in.prirador.aimim_app.TextViewData.Taluka.TalukaViewActivity;
import in.prirador.aimim_app.TextViewData.Village.VillageViewActivity;

/**
 * The activity itself is the single click listener for every card, so onClick tells the cards
 * apart only by view id.
 */
public class TextViewDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Nine of these cards are looked up and wired in onCreate, and each of those nine has its
     * visibility set by the role switch.
     */
    CardView cardView_state, cardView_region, cardView_pc, cardView_district, cardView_taluka, cardView_villege, cardView_booth,
            cardView_ac, cardView_panna, cardView_voter;

    /**
     * Opened on the same "EXECUTIVE_DETAILS" file where the intro screen reads the "userLogin"
     * flag; here only the "role" entry is read.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public String role;
    TextView textView_role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_view_details);

        // The navigation icon is set before setSupportActionBar, and setDisplayHomeAsUpEnabled
        // makes taps on it arrive in onOptionsItemSelected as android.R.id.home.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        editor = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
        sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
        // The role is logged and then shown unchanged in textView_role, so the header shows the
        // raw code, for example "3", rather than a level name.
        Log.d("Role", sharedPreferences.getString("role", null));

        textView_role = findViewById(R.id.text_role);
        textView_role.setText(sharedPreferences.getString("role", null));

        cardView_state = findViewById(R.id.card_view_state_count_textview);
        cardView_region = findViewById(R.id.card_view_region_count_textview);
        cardView_pc = findViewById(R.id.card_view_pc_count_textview);
        cardView_district = findViewById(R.id.card_view_district_count_textview);
        cardView_taluka = findViewById(R.id.card_view_taluka_count_textview);
        cardView_villege = findViewById(R.id.card_view_village_count_textview);
        cardView_booth = findViewById(R.id.card_view_booth_count_textview);
        cardView_ac = findViewById(R.id.card_view_ac_count_textview);
        cardView_panna = findViewById(R.id.card_view_panna_count_textview);

        // All cards share this listener regardless of role; a card set to GONE below is not drawn
        // and so cannot be tapped.
        cardView_state.setOnClickListener(this);
        cardView_region.setOnClickListener(this);
        cardView_pc.setOnClickListener(this);
        cardView_district.setOnClickListener(this);
        cardView_taluka.setOnClickListener(this);
        cardView_villege.setOnClickListener(this);
        cardView_booth.setOnClickListener(this);
        cardView_ac.setOnClickListener(this);
        cardView_panna.setOnClickListener(this);

        // show only the card matching the user's role
        switch (sharedPreferences.getString("role", null)) {
            // Each case sets all nine cards, so the outcome does not depend on the layout
            // defaults: "1" state, "2" region, "3" PC, "4" district, "5" AC, "6" taluka, "7"
            // village, "8" booth, "9" panna. A string outside these nine matches no case and
            // leaves every card as the layout declared it; a missing role is null, and switching
            // on a null String throws a NullPointerException.
            case "1":
                cardView_state.setVisibility(View.VISIBLE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.GONE);
                break;
            case "2":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.VISIBLE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.GONE);
                break;
            case "3":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.VISIBLE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.GONE);
                break;
            case "4":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.VISIBLE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.GONE);
                break;
            // Role "5" reveals the AC card even though the AC card is wired after taluka; the
            // cases follow the role codes, not the field order.
            case "5":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.VISIBLE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.GONE);
                break;
            case "6":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.VISIBLE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.GONE);
                break;
            case "7":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.VISIBLE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.GONE);
                break;
            // Role "8" reveals the booth card, the only card whose tap sends two extras.
            case "8":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.VISIBLE);
                cardView_panna.setVisibility(View.GONE);
                break;
            case "9":
                cardView_state.setVisibility(View.GONE);
                cardView_region.setVisibility(View.GONE);
                cardView_pc.setVisibility(View.GONE);
                cardView_district.setVisibility(View.GONE);
                cardView_ac.setVisibility(View.GONE);
                cardView_taluka.setVisibility(View.GONE);
                cardView_villege.setVisibility(View.GONE);
                cardView_booth.setVisibility(View.GONE);
                cardView_panna.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; returning true marks the event as consumed, and every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() returns to whichever screen started this one instead of starting a new
                // activity.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // An id not listed here falls through and nothing happens. Example: a role "2" user sees
        // only the region card; tapping it reaches the second case and starts RegionViewActivity
        // with UserInfo's state id under "stateid".
        switch (view.getId()) {
            case R.id.card_view_state_count_textview:
                // The state, taluka and panna screens are started with no extras. UserInfo's
                // getters in the other cases run at tap time, so each extra carries whatever
                // UserInfo holds when the card is tapped, not when the screen opened.
                startActivity(new Intent(getApplicationContext(), StateViewActivity.class));
                break;
            case R.id.card_view_region_count_textview:
                startActivity(new Intent(getApplicationContext(), RegionViewActivity.class)
                        .putExtra("stateid", UserInfo.getState_id_userData()));
                break;
            case R.id.card_view_pc_count_textview:
                // The PC screen receives the region id under "regionid".
                startActivity(new Intent(getApplicationContext(), PCViewActivity.class)
                        .putExtra("regionid", UserInfo.getRegion_id_userdata()));
                break;
            case R.id.card_view_district_count_textview:
                // The district screen receives the PC id under "pcid".
                startActivity(new Intent(getApplicationContext(), DistrictViewActivity.class)
                        .putExtra("pcid", UserInfo.getPc_id_userdata()));
                break;
            case R.id.card_view_ac_count_textview:
                // The AC screen receives the id from getDs_id_userdata under "dsid".
                startActivity(new Intent(getApplicationContext(), ACViewActivity.class)
                        .putExtra("dsid", UserInfo.getDs_id_userdata()));
                break;
            case R.id.card_view_taluka_count_textview:
                startActivity(new Intent(getApplicationContext(), TalukaViewActivity.class));
                break;
            case R.id.card_view_village_count_textview:
                // The village screen receives the AC id under "acid".
                startActivity(new Intent(getApplicationContext(), VillageViewActivity.class)
                        .putExtra("acid", UserInfo.getAc_id_userdata()));
                break;
            case R.id.card_view_booth_count_textview:
                // The booth screen receives the AC id under "ac_no", the same value the village
                // card sends as "acid", plus the village id under "VillageId".
                startActivity(new Intent(getApplicationContext(), BoothViewActivity.class)
                        .putExtra("ac_no", UserInfo.getAc_id_userdata())
                        .putExtra("VillageId", UserInfo.getVg_id_userdata()));
                break;
            case R.id.card_view_panna_count_textview:
                // The panna screen is the last level and, like the state and taluka screens, is
                // started with no extras.
                startActivity(new Intent(getApplicationContext(), PannaViewActivity.class));
                break;
        }
    }

}
