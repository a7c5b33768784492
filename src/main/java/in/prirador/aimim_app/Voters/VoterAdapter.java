/*
 * Binds a list of VoterDataItem rows into the layout_voter row view and opens VoterDetailsActivity
 * for the row that is tapped. The adapter keeps the list it is given. setfilter swaps in a copy of
 * a new list and redraws every row. getItemCount, onBindViewHolder and the ids all read that same
 * field. Each bind writes six labels from the item's getters and sets a click listener that sends
 * the item's voter id as the voterid extra.
 */
package in.prirador.aimim_app.Voters;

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

import java.util.ArrayList;
import java.util.List;

public class VoterAdapter extends RecyclerView.Adapter<VoterAdapter.VoterListHolder> {

    private List<VoterDataItem> voterDataItemList;
    private Context context;

    public VoterAdapter(List<VoterDataItem> voterDataItemList,Context context) {
        this.voterDataItemList=voterDataItemList;
        this.context=context;
        // Declares the ids stable; getItemId below supplies each row's position as its id.
        setHasStableIds(true);
    }

    @Override
    public VoterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_voter,parent,false);
        return (new VoterListHolder(view));
    }

    @Override
    public void onBindViewHolder(VoterListHolder holder, int position) {

        // Reads from whichever list setfilter last installed; a position past its size throws
        // IndexOutOfBoundsException.
        final VoterDataItem voterDataItem=voterDataItemList.get(position);
        // Java string concatenation turns a null part into the text null, so a first name A with a
        // null last name shows as A null.
        holder.textView_voter_name_list.setText(voterDataItem.getVoter_fname()+" "+voterDataItem.getVoter_lname());
        holder.textView_voter_mobile_list.setText("Mobile No: "+voterDataItem.getVoter_mobile());
        // Gender and age are joined by a slash, so M and 34 give M/34.
        holder.textView_gender_list.setText(voterDataItem.getVoter_gender()+"/"+voterDataItem.getVoter_age());
        holder.textView_voter_name_list_m.setText(voterDataItem.getVoter_fname_m()+" "+voterDataItem.getVoter_mname_m());
        holder.textView_voter_srno_list.setText("Sr.No: "+voterDataItem.getSr_no());
        holder.textView_voter_id.setText("Card No.: "+voterDataItem.getVoter_card_no());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("voterid",voterDataItem.getVoter_id());
                Intent intent=new Intent(context,VoterDetailsActivity.class);
                // NEW_TASK lets startActivity run from a context that is not an Activity;
                // CLEAR_TOP removes screens above a VoterDetailsActivity already in that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("voterid",voterDataItem.getVoter_id());
                context.startActivity(intent);


            }
        });

    }

    public void setfilter(List<VoterDataItem> list)
    {
        // Copies into a fresh ArrayList, so later edits to the caller's list leave the rows alone
        // until setfilter runs again; a null list throws in addAll.
        voterDataItemList=new ArrayList<>();
        voterDataItemList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return voterDataItemList.size();
    }

    public class VoterListHolder extends RecyclerView.ViewHolder {

        TextView textView_voter_name_list;
        TextView textView_voter_name_list_m;
        TextView textView_voter_mobile_list;
        TextView textView_voter_srno_list;
        TextView textView_gender_list;
        TextView textView_voter_id;
        ImageView imageView_call_list_voter;

        public VoterListHolder(View itemView) {
            super(itemView);

            textView_voter_name_list=itemView.findViewById(R.id.voter_name_list);
            textView_voter_name_list_m=itemView.findViewById(R.id.voter_name_list_m);
            textView_voter_mobile_list=itemView.findViewById(R.id.voter_mobile_list);
            textView_voter_srno_list=itemView.findViewById(R.id.voter_sr_no_list);
            textView_gender_list=itemView.findViewById(R.id.voter_gender_list);
            imageView_call_list_voter=itemView.findViewById(R.id.voter_call_list);
            textView_voter_id=itemView.findViewById(R.id.voter_voter_id);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own type; onCreateViewHolder ignores viewType, so every type
        // inflates the same row layout.
        return position;
    }
}
