/*
 * Shows the event-creation layout and nothing else; no views are wired and no data is loaded or
 * sent.
 */
package in.prirador.aimim_app.NewApp.EventManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.prirador.aimim_app.R;

public class CreateNewEventActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_event);
    }
}
