/*
 * Shows a screen by inflating the activity_booth_report2 layout when created, and adds nothing
 * else to the base activity.
 */
package in.prirador.aimim_app.Reports.BoothReport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.prirador.aimim_app.R;

public class BoothReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_report2);
    }
}
