/*
 * Shows seven age-band cards and, when one is tapped, opens the voter list screen with an age
 * search. onCreate sets up the toolbar and registers this activity as the click listener of every
 * card. onClick maps the tapped card's view id to a min/max pair and passes both as string extras,
 * together with search_by "age". The bands run without gaps from 18 to 100. Six of them span
 * eleven years, for example 18 to 28, and the last spans 84 to 100.
 */
package in.prirador.aimim_app.NewApp.SearchByAge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Voters.AllVoterListActivity;

public class SearchByAgeGroupActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One card per age band. These references are used only to attach the click listener, because
     * onClick tells the cards apart by view id, not by reference.
     */
    CardView cardView_18_28,cardView_29_39,cardView_40_50,cardView_51_61,
            cardView_62_72, cardView_73_83, cardView_84_100;
    /**
     * Replaced on every tap, so it only ever holds the most recently launched request.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_age_group);
        // If any lookup or toolbar call throws, the exception is printed and the screen stays up
        // without the steps that follow. For example, if the toolbar is missing, no card gets a
        // listener.
        try {
            Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources()
                    .getColor(R.color.white));
            setSupportActionBar(toolbar);
            // Turns on the up arrow so that tapping it reaches onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            cardView_18_28 = findViewById(R.id.card_age18to28);
            cardView_29_39 = findViewById(R.id.card_age29to39);
            cardView_40_50 = findViewById(R.id.card_age40to50);
            cardView_51_61 = findViewById(R.id.card_age51to61);
            cardView_62_72 = findViewById(R.id.card_age62to72);
            cardView_73_83 = findViewById(R.id.card_age73to83);
            cardView_84_100 = findViewById(R.id.card_age84to100);

            // All seven cards share this activity as their listener, so every tap ends up in
            // onClick below.
            cardView_18_28.setOnClickListener(this);
            cardView_29_39.setOnClickListener(this);
            cardView_40_50.setOnClickListener(this);
            cardView_51_61.setOnClickListener(this);
            cardView_62_72.setOnClickListener(this);
            cardView_73_83.setOnClickListener(this);
            cardView_84_100.setOnClickListener(this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
            return true;
        }
        // Any other menu item is handled by the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // A view id that matches no case falls through the switch and nothing starts.
        switch (v.getId()){
            case R.id.card_age18to28:
                intent = new Intent(getApplicationContext(), AllVoterListActivity.class);
                // The bounds go out as decimal strings, not ints. Tapping card_age40to50 sends min
                // "40" and max "50".
                intent.putExtra("search_by", "age");
                intent.putExtra("min", "18");
                intent.putExtra("max", "28");
                startActivity(intent);
                break;
            case R.id.card_age29to39:
                intent = new Intent(getApplicationContext(), AllVoterListActivity.class);
                intent.putExtra("search_by", "age");
                intent.putExtra("min", "29");
                intent.putExtra("max", "39");
                startActivity(intent);
                break;
            case R.id.card_age40to50:
                intent = new Intent(getApplicationContext(), AllVoterListActivity.class);
                intent.putExtra("search_by", "age");
                intent.putExtra("min", "40");
                intent.putExtra("max", "50");
                startActivity(intent);
                break;
            case R.id.card_age51to61:
                intent = new Intent(getApplicationContext(), AllVoterListActivity.class);
                intent.putExtra("search_by", "age");
                intent.putExtra("min", "51");
                intent.putExtra("max", "61");
                startActivity(intent);
                break;
            case R.id.card_age62to72:
                intent = new Intent(getApplicationContext(), AllVoterListActivity.class);
                intent.putExtra("search_by", "age");
                intent.putExtra("min", "62");
                intent.putExtra("max", "72");
                startActivity(intent);
                break;
            case R.id.card_age73to83:
                intent = new Intent(getApplicationContext(), AllVoterListActivity.class);
                intent.putExtra("search_by", "age");
                intent.putExtra("min", "73");
                intent.putExtra("max", "83");
                startActivity(intent);
                break;
            case R.id.card_age84to100:
                // The last band is wider than the others: min "84" and max "100".
                intent = new Intent(getApplicationContext(), AllVoterListActivity.class);
                intent.putExtra("search_by", "age");
                intent.putExtra("min", "84");
                intent.putExtra("max", "100");
                startActivity(intent);
                break;
        }
    }
}
