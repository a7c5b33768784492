/*
 * Runs a paged voter search against the server and shows the results in a list. onCreate sets up
 * the views and makes a first request using the intent's "query" extra. Each submitted query, or
 * each tap on the next or previous arrow, calls showVoterList again. showVoterList posts the
 * query, the page number in count and the stored credentials with Volley. On a "status" of "1" it
 * refills the shared voterDataItemList, binds the adapter, and updates the page text and arrow
 * visibility. count, querySearch and finalCountvoter are shared by the listeners and getParams.
 */
package in.prirador.aimim_app.Voters.SearchHome;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;
import in.prirador.aimim_app.Voters.VoterAdapter;
import in.prirador.aimim_app.Voters.VoterDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoterHomeSearchActivity extends AppCompatActivity implements View.OnClickListener{
    SearchView searchView_voter;
    TextView cardView_next_page_count_voter,textView_voter_count;
    CardView cardView_voter,cardView_village,cardView_booth;

    ImageView imageView_next_voter,imageView_prevois_voter;

    /**
     * One-based page number sent as "pageno". A new submitted query resets it to 1, and onClick
     * keeps it between 1 and finalCountvoter.
     */
    public int count=1;
    SharedPreferences sharedPreferences;
    LinearLayout linearLayout_voter;
    SharedPreferences.Editor editor;
    /**
     * finalCountvoter and currentPage hold "total_pages" and "curr_pageno" as strings from the
     * last response with status "1". They are null until such a response arrives.
     */
    public String pagesVolly,finalCountvoter,currentPage;
    Dialog dialog_show_details;
    Intent intentGetString;
    String querySearch;

    private RecyclerView recyclerView_voterList;
    /**
     * The adapter holds this same list object, so the response handler clears and refills it in
     * place and then calls notifyDataSetChanged. If the field were given a new list, the adapter
     * would keep showing the old one.
     */
    private List<VoterDataItem> voterDataItemList;
    private VoterAdapter adapter_voterList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_home_search);
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(getResources().getColor(R.color.subheading));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try{
            // Both fields open the "EXECUTIVE_DETAILS" preferences. The request reads "userid" and
            // "authToken" from sharedPreferences.
            editor=getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE).edit();
            sharedPreferences=getSharedPreferences("EXECUTIVE_DETAILS",MODE_PRIVATE);
            linearLayout_voter= findViewById(R.id.layout_no_data);
            intentGetString=getIntent();
            searchView_voter=findViewById(R.id.search_voter_list_home);
            textView_voter_count=findViewById(R.id.voter_count_home);

            imageView_next_voter=findViewById(R.id.image_next_page_voter_home);
            imageView_prevois_voter=findViewById(R.id.image_previous_page_voter_home);
            cardView_next_page_count_voter=findViewById(R.id.card_next_page_voter_home);


            recyclerView_voterList=findViewById(R.id.recycler_view_voter_home);
            recyclerView_voterList.setHasFixedSize(true);
            recyclerView_voterList.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_voterList.setNestedScrollingEnabled(false);

            voterDataItemList=new ArrayList<>();

            // The adapter is created here but only attached to the RecyclerView after a successful
            // response.
            adapter_voterList=new VoterAdapter(voterDataItemList,this);

            recyclerView_voterList.canScrollVertically(1);

            imageView_prevois_voter.setOnClickListener(this);
            imageView_next_voter.setOnClickListener(this);

            // The first search uses the "query" extra from the launching intent, or an empty
            // query when the caller set none.
            querySearch=intentGetString.getStringExtra("query");
            if (querySearch == null) querySearch = "";

            // This first request is sent with count at 1, before the query listener below is
            // attached.
            showVoterList();

            // Passing false opens the search field in its expanded state instead of showing only
            // the search icon.
            searchView_voter.setIconified(false);

            searchView_voter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submitted query starts again from page 1, because the new result set can
                    // have fewer pages than the page the user was on.
                    querySearch=query;
                    count=1;
                    showVoterList();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing only stores the text and sends no request. A later next or previous
                    // tap still sends this unsubmitted text, because getParams reads querySearch
                    // when the request is built.
                    querySearch=newText;
                    return true;
                }
            });




        }catch (Exception e){
            e.printStackTrace();;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's back arrow, and finish closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    private void showVoterList(){
        try{
            // Each call creates its own dialog that the user cannot cancel. The success listener
            // and the error listener both dismiss it.
            final ProgressDialog progressDialog = new ProgressDialog(VoterHomeSearchActivity.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            StringRequest stringRequest=new StringRequest(Request.Method.POST, StaticURL.URL_SEARCH_VOTER, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try{
                        progressDialog.dismiss();
                        Log.d("response",response);
                        JSONObject jsonObject=new JSONObject(response);
                        Log.d("response",response);
                        // The status is compared as the string "1". In any other case the no-data
                        // layout is shown, but the list, the page text and the arrows keep their
                        // previous state.
                        if(jsonObject.getString("status").equals("1")){
                            linearLayout_voter.setVisibility(View.GONE);
                            finalCountvoter=jsonObject.getString("total_pages");
                            currentPage=jsonObject.getString("curr_pageno");
                            textView_voter_count.setText("Total voters "+jsonObject.getString("total_rows"));
                            cardView_next_page_count_voter.setText("Page "+currentPage+" / "+jsonObject.getString("total_pages"));
                            // The list is cleared before parsing so that the new page replaces the
                            // old one instead of being added to it. If any key is missing,
                            // getString throws and the catch below logs it. The list is then left
                            // partly filled, and the adapter and arrows are not updated.
                            voterDataItemList.clear();
                            JSONArray data=jsonObject.getJSONArray("data");
                            for (int i=0;i<data.length();i++){
                                JSONObject dataObject=(JSONObject)data.get(i);
                                VoterDataItem voterDataItem=new VoterDataItem();
                                voterDataItem.setVoter_id(dataObject.getString("randid"));
                                voterDataItem.setVoter_fname(dataObject.getString("FM_NAME_EN"));
                                voterDataItem.setVoter_fname_m(dataObject.getString("FM_NAME_V1"));
                                voterDataItem.setVoter_mname_m(dataObject.getString("LASTNAME_V1"));
                                voterDataItem.setVoter_lname(dataObject.getString("LASTNAME_EN"));
                                voterDataItem.setVoter_gender(dataObject.getString("GENDER"));
                                voterDataItem.setVoter_mobile(dataObject.getString("MOBILE_NO"));
                                voterDataItem.setPart_no_voter(dataObject.getString("PART_NO"));
                                voterDataItem.setSection_no_voter(dataObject.getString("SECTION_NO"));
                                voterDataItem.setAc_no_voter(dataObject.getString("AC_NO"));
                                voterDataItem.setSr_no(dataObject.getString("SLNOINPART"));
                                voterDataItem.setVoter_card_no(dataObject.getString("EPIC_NO"));
                                voterDataItem.setVoter_age(dataObject.getString("AGE"));
                                voterDataItem.setVillage_id_s(dataObject.getString("VillageId"));
                                voterDataItem.setVillage_name_s(dataObject.getString("VillageEng"));
                                voterDataItem.setVillage_name_m_s(dataObject.getString("Village"));
                                voterDataItem.setBooth_name_s(dataObject.getString("Booth"));
                                voterDataItem.setBooth_address_s(dataObject.getString("Address"));
                                voterDataItem.setBooth_id_s(dataObject.getString("BoothId"));
                                voterDataItemList.add(voterDataItem);
                            }
                            recyclerView_voterList.setAdapter(adapter_voterList);
                            adapter_voterList.notifyDataSetChanged();
                            // The arrows follow the local count, not "curr_pageno". For example,
                            // with total_pages "3" and count 1, previous is hidden and next is
                            // shown. At count 3, next is hidden and previous is shown.
                            if(count>1){
                                imageView_prevois_voter.setVisibility(View.VISIBLE);
                            }else {
                                imageView_prevois_voter.setVisibility(View.GONE);
                            }
                            if(count==Integer.parseInt(finalCountvoter)){
                                imageView_next_voter.setVisibility(View.GONE);

                            }else {
                                imageView_next_voter.setVisibility(View.VISIBLE);

                            }

                        }
                        else {
                            Log.d("no","no data found");
                            linearLayout_voter.setVisibility(View.VISIBLE);
                        }

                    }catch (Exception e){
                        e.printStackTrace();;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request leaves the list unchanged. onClick has already changed
                    // count before sending, and nothing restores it here.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams when it builds the request body. It therefore uses
                    // the values of count and querySearch at send time, not when the request
                    // object was created.
                    Map<String, String> params=new HashMap<>();
                    try{
                        // The log calls go before the puts in the same try block. If one of these
                        // values is null, Log.d throws and the catch returns an empty map.
                        Log.d("ac_no", "255");
                        Log.d("pageno",""+count);
                        Log.d("boothid",UserInfo.getBooth_id_userdata());
                        Log.d("userid",sharedPreferences.getString("userid",null));
                        Log.d("query",querySearch);
                        Log.d("villageid",UserInfo.getVg_id_userdata());
                        params.put("apiKey", "YOUR_API_KEY");
                        params.put("ac_no","255");
                        params.put("pageno",""+count);
                        params.put("authToken",sharedPreferences.getString("authToken",null));
                        params.put("boothid",UserInfo.getBooth_id_userdata());
                        params.put("userid",sharedPreferences.getString("userid",null));
                        params.put("query",querySearch);
                        params.put("villageid",UserInfo.getVg_id_userdata());
                    }catch (Exception e){
                        e.printStackTrace();;
                    }
                    return params;
                }
            };
            // The timeout is 9000 ms with zero retries, so there is a single attempt. A timeout
            // goes to the error listener, which dismisses the dialog.
            stringRequest.setRetryPolicy(
                    new DefaultRetryPolicy(9000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            );
            // Volley delivers the response and error callbacks on the main thread, so the
            // listeners above update views directly.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);


        }catch (Exception e){
            e.printStackTrace();;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_next_page_voter_home:
                // The next step is allowed only while count is below the total page count. This
                // parses finalCountvoter, so it depends on a prior response with status "1".
                if (count<Integer.parseInt(finalCountvoter)){
                    count=count+1;
                    Log.d("nextPage",""+count);
                    showVoterList();
                }
                break;
            case R.id.image_previous_page_voter_home:
                // Page 1 is the lower bound, so a previous tap on the first page sends no request.
                if(count>1){
                    count=count-1;
                    Log.d("previousPage",""+count);
                    showVoterList();
                }

                break;
            default:
                break;
        }
    }

    /**
     * This is a case-insensitive contains match on first name and last name, plus a plain contains
     * match on the mobile number. For example, the query "Ali" becomes "ali" and matches a first
     * name "ALI KHAN". An empty query matches every item, because contains("") is true.
     */
    private List<VoterDataItem> filter(List<VoterDataItem> voterDataItems,String query){
        query=query.toLowerCase();
        final List<VoterDataItem> filteredModelList=new ArrayList<>();
        for (VoterDataItem model : voterDataItems) {
            final String text_fname = model.getVoter_fname().toLowerCase();
            final String text_lname = model.getVoter_lname().toLowerCase();
            final String text_mobile = model.getVoter_mobile();
            // An item is kept if any one of the three fields contains the query. The filtered list
            // keeps the input order.
            if ((text_fname.contains(query))||(text_lname.contains(query))||(text_mobile.contains(query))) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

}
