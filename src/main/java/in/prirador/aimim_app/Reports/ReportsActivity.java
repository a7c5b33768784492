/*
 * Shows a menu of report cards and opens the matching report screen when one is tapped. The
 * activity itself is the click listener for every card, and onClick picks the screen to start from
 * the id of the tapped view. The toolbar's back arrow closes the menu.
 */
package in.prirador.aimim_app.Reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Reports.AgeReport.AgeReportActivity;
import in.prirador.aimim_app.Reports.CastReport.ReportByCastActivity;
import in.prirador.aimim_app.Reports.ColorReport.ColorReportActivity;
import in.prirador.aimim_app.Reports.MasterReport.TopLevel.MasterReportActivity;
import in.prirador.aimim_app.Reports.PhoneNoReport.PhoneNoReportActivity;
import in.prirador.aimim_app.Reports.SurnameReport.SurnameReportActivity;
import in.prirador.aimim_app.Reports.VillageReport.VillageReportActivity;

public class ReportsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One card per report; each is looked up in onCreate and wired to this activity's onClick.
     */
    CardView cardView_color,cardView_villege,cardView_cast,cardView_voter,cardView_phone_no,cardView_surname,cardView_age,cardView_master_report;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        // With the up button shown, a tap on the toolbar arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        cardView_color=(CardView)findViewById(R.id.card_color_report);
        cardView_villege=(CardView)findViewById(R.id.card_villege_report);
        cardView_cast=(CardView)findViewById(R.id.card_cast_report);
        cardView_voter=(CardView)findViewById(R.id.card_voter_report);
        cardView_phone_no=(CardView)findViewById(R.id.card_phone_num);
        cardView_surname=(CardView)findViewById(R.id.card_surname);
        cardView_age=(CardView)findViewById(R.id.card_age_list);
        cardView_master_report=(CardView)findViewById(R.id.card_report_master);

        // All cards share this one listener, so a new card also needs its id added as a case in
        // onClick.
        cardView_color.setOnClickListener(this);
        cardView_villege.setOnClickListener(this);
        cardView_cast.setOnClickListener(this);
        cardView_voter.setOnClickListener(this);
        cardView_phone_no.setOnClickListener(this);
        cardView_surname.setOnClickListener(this);
        cardView_age.setOnClickListener(this);
        cardView_master_report.setOnClickListener(this);
        cardView_villege.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The back arrow closes this menu and returns to the screen below it in the back
                // stack.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Seven card ids start a screen. A click whose id matches no case, such as
        // card_voter_report, does nothing.
        switch (v.getId()){
            case R.id.card_color_report:
                // Each report is a separate activity started on top of this menu. The menu is not
                // finished, so back returns here.
                startActivity(new Intent(getApplicationContext(), ColorReportActivity.class));
                break;
            case R.id.card_cast_report:
                startActivity(new Intent(getApplicationContext(), ReportByCastActivity.class));
                break;
            case R.id.card_villege_report:
                startActivity(new Intent(getApplicationContext(), VillageReportActivity.class));
                break;
            case R.id.card_surname:
                startActivity(new Intent(getApplicationContext(), SurnameReportActivity.class));
                break;
            case R.id.card_age_list:
                startActivity(new Intent(getApplicationContext(), AgeReportActivity.class));
                break;
            case R.id.card_phone_num:
                startActivity(new Intent(getApplicationContext(), PhoneNoReportActivity.class));
                break;
            case R.id.card_report_master:
                startActivity(new Intent(getApplicationContext(), MasterReportActivity.class));
        }

    }
}
