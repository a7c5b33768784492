/*
 * Shows the members of one surname as rows of a RecyclerView, backed by a list of
 * SNDetailsDataItem. Each row shows two name fields and a serial number. A tap starts
 * VoterDetailsActivity with the item's identifiers as extras. The list can be swapped with
 * setfilter or shrunk with delete, and each call notifies the RecyclerView so rows are rebound.
 * Row ids and view types are derived from the row's position and from whether the entry is null.
 */
package in.prirador.aimim_app.Reports.SurnameReport;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Voters.VoterDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SuirnameDetailsAdapter extends RecyclerView.Adapter<SuirnameDetailsAdapter.DSurnameReportHolder> {

    private List<SNDetailsDataItem> surnameDataItemList;
    public Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * The caller's list is kept by reference until setfilter replaces it. setHasStableIds must be
     * called before any observer is attached, because the adapter throws otherwise, so it is
     * called in the constructor.
     */
    public SuirnameDetailsAdapter(List<SNDetailsDataItem> surnameDataItemList, Context context) {
        this.surnameDataItemList = surnameDataItemList;
        this.context=context;

        setHasStableIds(true);
    }

    @Override
    public DSurnameReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.surname_details_layout, parent, false);
        return new DSurnameReportHolder(view);
    }

    @Override
    public void onBindViewHolder(DSurnameReportHolder holder, int position) {
        final SNDetailsDataItem surnameDataItem = surnameDataItemList.get(position);
        holder.textView_surname_details.setText("Name: " + surnameDataItem.getSurname_fname());
        holder.textView_marathiname.setText("Name: " + surnameDataItem.getSurname_name_m());
        holder.textView_ac_no.setText("Sr.No: " + surnameDataItem.getSr_no_surname());

        // The listener captures the item bound at this position. When the holder is recycled and
        // bound again, a new listener replaces this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("voterid", surnameDataItem.getSurname_id());
                Intent intent = new Intent(context, VoterDetailsActivity.class);
                // NEW_TASK lets startActivity run from a Context that is not an Activity.
                // CLEAR_TOP finishes any activities above an existing VoterDetailsActivity in the
                // task and brings it back instead of adding a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("voterid", surnameDataItem.getSurname_id());
                intent.putExtra("ac_no", surnameDataItem.getSurname_ac_no());
                intent.putExtra("section_no", surnameDataItem.getSurname_sn());
                intent.putExtra("part_no", surnameDataItem.getSurname_part_no());
                intent.putExtra("LASTNAME_EN", surnameDataItem.getSurname_lname());
                context.startActivity(intent);
            }
        });

    }

    /**
     * The range count uses the size after removal. For a list of 5 where row 1 is deleted, the new
     * size is 4, so rows 1 to 3 are rebound.
     */
    public void delete(int position) { //removes the row
        surnameDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, surnameDataItemList.size() - position);
    }


    @Override
    public int getItemViewType(int position) {
        // A non-null entry gives type 1 and a null one gives type 0. onCreateViewHolder ignores
        // the type and inflates the same layout for both.
        boolean isItem = surnameDataItemList.get(position) != null;
        return isItem ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's current index, so after a delete the same item gets a different id.
        return position;
    }


    public void setfilter(List<SNDetailsDataItem> newList) {
        // The adapter now holds its own copy of newList, so later changes to newList do not reach
        // it. A null newList throws from addAll.
        surnameDataItemList = new ArrayList<>();
        surnameDataItemList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return surnameDataItemList.size();
    }

    public class DSurnameReportHolder extends RecyclerView.ViewHolder {

        TextView textView_surname_details,textView_ac_no,textView_marathiname;

        public DSurnameReportHolder(View itemView) {
            super(itemView);
            textView_surname_details = (TextView) itemView.findViewById(R.id.surname_fname);
            textView_marathiname= (TextView) itemView.findViewById(R.id.surname_fname_m);
            textView_ac_no= (TextView) itemView.findViewById(R.id.ac_no_surname);

        }


    }
}
