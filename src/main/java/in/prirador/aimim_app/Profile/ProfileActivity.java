/*
 * Shows a profile screen filled from the static getters of UserInfo: the full name, email, mobile,
 * account status, id number and photo go into their views, and the role code becomes a role title.
 * Nothing is fetched or saved here, so every value is what UserInfo holds when onCreate runs. The
 * toolbar's back arrow closes the screen, and the reset password button replaces this screen with
 * ResetPasswordActivity.
 */
package in.prirador.aimim_app.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;

public class ProfileActivity extends AppCompatActivity {

    Button button_reset_password;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;



    TextView textView_name_profile,textView_role_profile,textView_mobile_profile,textView_email_profile,textView_uiid,textView_status;

    ImageView imageView_profile,imageView_party_logo_profile,imageView_ac_head_logo_profile;

    TextView textView_ac_head_name_profile,textView_election_board_profile,textView_ac_slogan_profile;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        // The icon is set before setSupportActionBar, and setDisplayHomeAsUpEnabled below makes a
        // tap on it reach onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Both the editor and the reader open the same "EXECUTIVE_DETAILS" file.
        editor=getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE).edit();
        sharedPreferences=getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE);

        textView_name_profile=(TextView) findViewById(R.id.text_name_profile);
        textView_role_profile=(TextView) findViewById(R.id.text_role_profile);
        textView_mobile_profile=(TextView) findViewById(R.id.text_profile_mobile);
        textView_email_profile=(TextView) findViewById(R.id.text_profile_email);
        imageView_profile=(ImageView)findViewById(R.id.profile_image_profile);
        textView_uiid=(TextView) findViewById(R.id.text_profile_uiid_no);
        textView_status=(TextView) findViewById(R.id.text_profile_acc_status);
        button_reset_password=(Button)findViewById(R.id.button_reset_password_profile);

        imageView_party_logo_profile=(ImageView)findViewById(R.id.party_logo_slip);
        imageView_ac_head_logo_profile=(ImageView)findViewById(R.id.ac_head_profile_slip);

        textView_ac_head_name_profile=(TextView)findViewById(R.id.ac_head_name_slip);
        textView_election_board_profile=(TextView)findViewById(R.id.election_board_slip);
        textView_ac_slogan_profile=(TextView)findViewById(R.id.election_slogan_slip);



        // The three name parts are joined with single spaces. An empty middle name leaves two
        // spaces, as "A" + " " + "" + " " + "B" gives "A  B", and a null part is written as the
        // text "null".
        textView_name_profile.setText(UserInfo.getFname() +" "+UserInfo.getMname()+" "+UserInfo.getLname());
        textView_email_profile.setText(UserInfo.getEmail());
        textView_mobile_profile.setText(UserInfo.getMobile());
        textView_status.setText(UserInfo.getAcct_status());
        textView_uiid.setText(UserInfo.getUiid_no());
        // Picasso loads the photo off the main thread and shows no_image both while it loads and
        // when the load fails.
        Picasso.with(getApplicationContext()).load(UserInfo.getProfilepic()).placeholder(R.drawable.no_image)
                .error(R.drawable.no_image).into(imageView_profile);


        // Role codes "1" to "8" map to titles, and any other code leaves the label as the layout
        // set it. A null role makes this string switch throw NullPointerException out of onCreate,
        // before the button listener below is attached.
        switch (UserInfo.getRole()){
            case "1":
                textView_role_profile.setText("State Head");
                break;
            case "2":
                textView_role_profile.setText("Region Head");
                break;
            case "3":
                textView_role_profile.setText("PC Head");
                break;
            case "4":
                textView_role_profile.setText("District Head");
                break;
            case "5":
                textView_role_profile.setText("AC Head");
                break;
            case "6":
                textView_role_profile.setText("Village Head");
                break;
            case "7":
                textView_role_profile.setText("Booth Head");
                break;
            case "8":
                textView_role_profile.setText("Panna Head");
                break;
        }


        // finish() runs right after startActivity, so this screen leaves the back stack and
        // pressing back on the reset screen does not come back here.
        button_reset_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),ResetPasswordActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar back arrow only closes this screen; any other item falls through to the
            // default handling.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
