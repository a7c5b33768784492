/*
 * Sets up the taluka screen: a toolbar with a back arrow, access to the EXECUTIVE_DETAILS
 * preferences, the ac_id extra for logging, and a two-column grid RecyclerView with an empty list.
 * Setup after the toolbar runs inside one try block, so an exception there is printed and the
 * remaining steps are skipped while the screen stays open. Pressing the toolbar's up arrow
 * finishes the activity.
 */
package in.prirador.aimim_app.TextViewData.Taluka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;

import java.util.ArrayList;
import java.util.List;

public class TalukaViewActivity extends AppCompatActivity {

    private RecyclerView recyclerView_TalukaList;
    private RecyclerView.Adapter adapter_TalukaList;
    private List<TalukaDataItem> talukaDataItemList;
    Intent intentGetString;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    TextView textView_total_taluka;
    LinearLayout linearLayout_taluka;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taluka_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp); //set any drawable to icon
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        // setSupportActionBar must come first, since getSupportActionBar returns this toolbar only
        // after it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try{

            // Shared Preferences code starts from here
            editor = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            // Shared Preferences code ends here
            textView_total_taluka = findViewById(R.id.textview_total_taluka);
            linearLayout_taluka = findViewById(R.id.layout_no_data);

            intentGetString = getIntent();

            // Reads the "ac_id" extra; a missing one is logged as "null".
            Log.d("ac_id", "" + intentGetString.getStringExtra("ac_id"));

            recyclerView_TalukaList = findViewById(R.id.recycler_view_taluka);
            // Fixed size lets RecyclerView skip measuring itself again when its contents change.
            recyclerView_TalukaList.setHasFixedSize(true);
            recyclerView_TalukaList.setLayoutManager(new LinearLayoutManager(this));

            recyclerView_TalukaList.setNestedScrollingEnabled(false);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            // This grid manager replaces the linear one set above, so rows lay out in two columns.
            recyclerView_TalukaList.setLayoutManager(gridLayoutManager);

            talukaDataItemList = new ArrayList<>();




        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the id the up arrow sends, enabled by
            // setDisplayHomeAsUpEnabled.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
