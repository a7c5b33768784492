/*
 * Binds FamilyVoterDataItem rows into the voter row layout for a RecyclerView. Each row shows the
 * English and the second-language names, mobile number, gender, card number and serial number. A
 * tap opens VoterDetailsActivity with that voter's id, constituency numbers, booth name, house
 * number and last name as extras.
 */
package in.prirador.aimim_app.FamilyVoter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Voters.VoterDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the list it was given, not a copy, until setfilter replaces it.
 */
public class FamilyVoterAdapter extends RecyclerView.Adapter<FamilyVoterAdapter.FamilyVoterListHolder> {

    private List<FamilyVoterDataItem> familyVoterDataItemList;
    private Context context;
    /**
     * Stable ids are turned on, but getItemId below returns the position, so an id follows the
     * slot, not the voter.
     */
    public FamilyVoterAdapter(List<FamilyVoterDataItem> familyVoterDataItemList, Context context) {
        this.familyVoterDataItemList = familyVoterDataItemList;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public FamilyVoterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but does not attach to it; RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_voter, parent, false);
        return new FamilyVoterListHolder(view);

    }


    @Override
    public void onBindViewHolder(FamilyVoterListHolder holder, int position) {

        //getting the voter item of the specified position
        final FamilyVoterDataItem familyVoterDataItem = familyVoterDataItemList.get(position);
        //binding the data with the viewholder views
        holder.textView_voter_name_list.setText(familyVoterDataItem.getFamily_voter_fname()+" "+familyVoterDataItem.getFamily_voter_lname());
        // String concatenation turns a null field into the text "null", for example "Mobile No:
        // null".
        holder.textView_voter_mobile_list.setText("Mobile No: "+familyVoterDataItem.getFamily_voter_mobile());
        holder.textView_gender_list.setText("Gender: "+familyVoterDataItem.getFamily_voter_gender());
        holder.textView_voter_name_list_m.setText(familyVoterDataItem.getFamily_voter_fname_m()+" "+familyVoterDataItem.getFamily_voter_lname_m());
        holder.textView_voter_id.setText("Card No.: "+familyVoterDataItem.getFamily_card_no());
        holder.textView_voter_srno_list.setText("Sr.No: "+familyVoterDataItem.getFamily_sr_no());

        // A new listener is set on each bind, so a recycled view always opens the voter it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("voterid",familyVoterDataItem.getFamily_voter_id());
                Intent intent = new Intent(context, VoterDetailsActivity.class);
                // NEW_TASK is needed because the activity is started from the stored Context,
                // which the activity passes in as the application context, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("voterid",familyVoterDataItem.getFamily_voter_id());
                intent.putExtra("ac_no",familyVoterDataItem.family_ac_no_voter);
                intent.putExtra("section_no",familyVoterDataItem.family_section_no_voter);
                intent.putExtra("part_no",familyVoterDataItem.family_part_no_voter);
                intent.putExtra("booth_name",familyVoterDataItem.getFamily_booth_name());
                intent.putExtra("house_no",familyVoterDataItem.getHouse_no());
                // Sends house_no and LASTNAME_EN under the same keys that
                // FamilyMemberVoterActivity reads from its Intent.
                intent.putExtra("LASTNAME_EN",familyVoterDataItem.getFamily_voter_lname());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the activity's list no
     * longer reach this adapter.
     */
    public void setfilter(List<FamilyVoterDataItem> list){
        familyVoterDataItemList = new ArrayList<>();
        familyVoterDataItemList.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return familyVoterDataItemList.size();
    }

    /**
     * The id equals the position; for example, the third row always has id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row views, which are looked up once per inflated row instead of on every bind.
     */
    public class FamilyVoterListHolder extends RecyclerView.ViewHolder  {
        TextView textView_voter_name_list,textView_voter_name_list_m;
        TextView textView_voter_mobile_list,textView_voter_age_list,textView_voter_srno_list,textView_gender_list,textView_voter_id;
        ImageView imageView_call_list_voter;
        public FamilyVoterListHolder(View itemView) {
            super(itemView);

            textView_voter_name_list = itemView.findViewById(R.id.voter_name_list);
            textView_voter_name_list_m = itemView.findViewById(R.id.voter_name_list_m);
            textView_voter_mobile_list = itemView.findViewById(R.id.voter_mobile_list);
            // textView_voter_age_list and textView_voter_srno_list both look up
            // R.id.voter_sr_no_list, so they point at the same view.
            textView_voter_age_list = itemView.findViewById(R.id.voter_sr_no_list);
            textView_gender_list = itemView.findViewById(R.id.voter_gender_list);
            imageView_call_list_voter = itemView.findViewById(R.id.voter_call_list);
            textView_voter_id = itemView.findViewById(R.id.voter_voter_id);
            textView_voter_srno_list = itemView.findViewById(R.id.voter_sr_no_list);
        }
    }
}
