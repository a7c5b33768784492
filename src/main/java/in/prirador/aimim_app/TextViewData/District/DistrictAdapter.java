/*
 * Turns a list of DistrictDataItem into rows of the layout_district view, each showing two name
 * fields. Tapping a row starts ACViewActivity and passes the district id as the "dsid" extra. Item
 * ids and view types are both taken from the row position.
 */
package in.prirador.aimim_app.TextViewData.District;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.TextViewData.AC.ACViewActivity;

import java.util.List;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.DistrictListHolder> {

    private List<DistrictDataItem> districtDataItemList;
    private Context context;


    /**
     * The list is kept by reference, so changes the caller makes show after a notify call. Stable
     * ids are switched on, but getItemId returns the position.
     */
    public DistrictAdapter(List<DistrictDataItem> districtDataItemList, Context context) {
        this.districtDataItemList = districtDataItemList;
        this.context=context;
        setHasStableIds(true);
    }

    @Override
    public DistrictListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_district, parent, false);
        return new DistrictListHolder(view);
    }

    @Override
    public void onBindViewHolder(DistrictListHolder holder, final int position) {
        // A new click listener is made on every bind. It captures this row's item, so a tap always
        // uses the item bound last.
        final DistrictDataItem districtDataItem = districtDataItemList.get(position);
        holder.textView_district_name.setText(districtDataItem.getDistrict_name());
        // DistrictViewActivity sets only the id and the name, so for its rows this second field
        // stays null.
        holder.textView_district_name_marathi.setText(districtDataItem.getDisctrict_name_marathi());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dsid",districtDataItem.getDistrict_id());
                Intent intent= new Intent(context, ACViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity;
                // DistrictViewActivity passes the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("dsid", districtDataItem.getDistrict_id());
                context.startActivity(intent);
            }
        }); }
    /**
     * Removes the row from the shared list itself.
     */
    public void delete(int position) {
        districtDataItemList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one. Their positions, and so their ids, shift down by
        // one.
        notifyItemRangeChanged(position, districtDataItemList.size());
    }

    @Override
    public int getItemCount() {
        return districtDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows above it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is reused only for the same position.
        return position;
    }


    /**
     * Holds the two text views that bind fills, found once per created view.
     */
    public class DistrictListHolder extends RecyclerView.ViewHolder {
        TextView textView_district_name,textView_district_name_marathi;

        public DistrictListHolder(View itemView) {
            super(itemView);
            textView_district_name= (TextView)itemView.findViewById(R.id.textview_district_name);
            textView_district_name_marathi= (TextView)itemView.findViewById(R.id.textview_district_name_marathi);

        }
    }
}
