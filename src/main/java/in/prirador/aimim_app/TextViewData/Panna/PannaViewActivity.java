/*
 * Sets up a paged Panna screen: a toolbar with a back arrow, a RecyclerView with a linear layout
 * and an empty pannaDataItemList, and previous and next arrows. The activity handles both arrow
 * clicks itself, moving count between 1 and finalCountPanna. count starts at 1 and finalCountPanna
 * starts null, so next does nothing until finalCountPanna holds a page count. The booth extras are
 * only logged.
 */
package in.prirador.aimim_app.TextViewData.Panna;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;

import java.util.ArrayList;
import java.util.List;

public class PannaViewActivity extends AppCompatActivity implements View.OnClickListener {


    LinearLayout linearLayout_panna;
    //page counts
    ImageView imageView_next_panna, imageView_prevois_panna;
    TextView textView_panna_count, cardView_next_page_count_panna;
    /**
     * The current page number, starting at 1; it is public, so other code can read or set it.
     */
    public int count = 1;
    /**
     * Kept as strings; finalCountPanna, once set, is parsed on every next-arrow click.
     */
    public String pagesVolly;
    public String finalCountPanna;
    //endpage counts
    private RecyclerView recyclerView_pannaList;
    private List<PannaDataItem> pannaDataItemList;
    private RecyclerView.Adapter adapter_pannaList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Intent intentGetString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panna_view);


        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow together with setDisplayHomeAsUpEnabled sends taps to
        // onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            editor = this.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            this.sharedPreferences = this.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);

            linearLayout_panna = (LinearLayout) findViewById(R.id.layout_no_data);
            intentGetString = getIntent();
            // Both extras are read for logging only; a missing one is logged as "null".
            Log.d("booth_id", "" + intentGetString.getStringExtra("booth_id"));
            Log.d("booth_name", "" + intentGetString.getStringExtra("booth_name"));
            textView_panna_count = (TextView) findViewById(R.id.panna_count);

            imageView_next_panna = (ImageView) findViewById(R.id.image_next_page_panna);
            imageView_prevois_panna = (ImageView) findViewById(R.id.image_previous_page_panna);
            cardView_next_page_count_panna = (TextView) findViewById(R.id.card_next_page_panna);


            recyclerView_pannaList = (RecyclerView) findViewById(R.id.recycler_view_panna);
            recyclerView_pannaList.setHasFixedSize(true);
            // A single-column list; with nested scrolling turned off, scrolling is handed to an
            // enclosing scroll parent.
            recyclerView_pannaList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_pannaList.setNestedScrollingEnabled(false);

            pannaDataItemList = new ArrayList<>();

            // Both arrows go to onClick below, which switches on the view id.
            imageView_prevois_panna.setOnClickListener(this);

            imageView_next_panna.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                // finish closes only this screen and returns to the previous activity.
                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_next_page_panna:
                // finalCountPanna holds the page count once known; until then next does nothing,
                // and it never moves count past it.
                if (finalCountPanna != null && count < Integer.parseInt(finalCountPanna)) {
                    count++;
                    Log.d("nextPage", count + "");
                }
                break;
            case R.id.image_previous_page_panna:
                // Previous stops at page 1, so count ranges from 1 to finalCountPanna.
                if (count > 1) {
                    count--;
                    Log.d("previousPage", count + "");
                }
                break;
        }
    }
}
