/*
 * Binds village rows into a RecyclerView, each showing an English and a Marathi name from
 * layout_villege. Tapping a row opens BoothViewActivity with the village's English name, ac_no and
 * id as the extras villegeeng, ac_no and VillageId. The list starts as the object passed to the
 * constructor, and setfilter swaps in a copy of the given rows, so after that, later changes to
 * the caller's list no longer reach the adapter.
 */
package in.prirador.aimim_app.TextViewData.Village;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.Booth.BoothViewActivity;

import java.util.ArrayList;
import java.util.List;

public class VillegeAdapter extends RecyclerView.Adapter<VillegeAdapter.VillegeListHolder> {

    private List<VillegeDataItem> villegeDataItemList;
    private Context context;

    public VillegeAdapter(List<VillegeDataItem> villegeDataItemList, Context context) {
        this.villegeDataItemList = villegeDataItemList;
        this.context = context;
    }


    @NonNull
    @Override
    public VillegeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_villege, parent, false);

        return new VillegeListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VillegeListHolder holder, int position) {

        final VillegeDataItem villegeDataItem = villegeDataItemList.get(position);

        holder.textView_villege_name.setText(villegeDataItem.getVillege_name());
        holder.textView_villege_name_marathi.setText(villegeDataItem.getVillege_name_marathi());

        // The listener is set again on every bind, so a reused row opens the village it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("villegeeng", villegeDataItem.getVillege_name());
                Intent intent = new Intent(context, BoothViewActivity.class);
                // NEW_TASK lets startActivity run from a context that is not an Activity;
                // CLEAR_TOP closes activities above an existing BoothViewActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("villegeeng", villegeDataItem.getVillege_name());
                intent.putExtra("ac_no", villegeDataItem.getVillege_ac_no());
                intent.putExtra("VillageId", villegeDataItem.getVillege_id());

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return villegeDataItemList.size();
    }

    /**
     * Copies listitem into a new list, then rebinds every row; an empty list empties the view.
     */
    public void setfilter(List<VillegeDataItem> listitem) {
        villegeDataItemList = new ArrayList<>();
        villegeDataItemList.addAll(listitem);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so rows are recycled only within the same position.
        return position;
    }

    public class VillegeListHolder extends RecyclerView.ViewHolder {

        TextView textView_villege_name, textView_villege_name_marathi;

        public VillegeListHolder(@NonNull View itemView) {
            super(itemView);

            textView_villege_name = itemView.findViewById(R.id.villege_name);
            textView_villege_name_marathi = itemView.findViewById(R.id.villege_name_marathi);

        }
    }

}
