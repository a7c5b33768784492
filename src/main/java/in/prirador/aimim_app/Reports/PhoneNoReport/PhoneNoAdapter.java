package in.prirador.aimim_app.Reports.PhoneNoReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;

import java.util.List;

/**
 * Binds the caller's list directly rather than a copy, so any change to that list must be followed
 * by a notify call before the next layout.
 */
public class PhoneNoAdapter extends RecyclerView.Adapter<PhoneNoAdapter.PhoneReportHolder> {

    private Context context;

    //we are storing all the phone report items in a list
    private List<PhoneDataItem> phoneDataItemList;

    //getting the item list and context with constructor
    public PhoneNoAdapter(List<PhoneDataItem> phoneDataItemList, Context context) {
        this.phoneDataItemList = phoneDataItemList;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public PhoneNoAdapter.PhoneReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_phone_report, parent,false);

        return new PhoneReportHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneReportHolder holder, int position) {
        //getting the item of the specified position
        PhoneDataItem phoneDataItem = phoneDataItemList.get(position);

        //binding the data with the viewholder views
        holder.textView_phone_name.setText(phoneDataItem.getName_eng_phone());
        holder.textView_phone_booth_name.setText(phoneDataItem.getBooth_name_m());
        // The part number from the server is shown in the booth number view.
        holder.textView_boothno.setText(phoneDataItem.getPart_no_phone());
        // The age field already carries the combined "AGE / GENDER" text, so it fills the
        // age/gender view alone.
        holder.textView_age_gender.setText(phoneDataItem.getAge_phone());
        holder.textView_mobile.setText(phoneDataItem.getMobile_no_phone());
    }

    /**
     * Removes a row from the shared list and updates the view. A position outside 0..size-1 makes
     * List.remove throw IndexOutOfBoundsException.
     */
    public void delete(int position) {
        //removing the item at the given position from the list
        phoneDataItemList.remove(position);

        //notifying the adapter that data has been removed
        notifyItemRemoved(position);
        // Rows after the removed one shift up by one and must be rebound. The second argument is
        // an item count, not an end index. For example, removing 2 of 10 leaves 9 rows and rebinds
        // from position 2 with a count of 7.
        notifyItemRangeChanged(position, phoneDataItemList.size() - position);
    }

    @Override
    public int getItemCount() {
        return phoneDataItemList.size();
    }


    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class PhoneReportHolder extends RecyclerView.ViewHolder {

        TextView textView_phone_name, textView_phone_booth_name,textView_boothno, textView_age_gender, textView_mobile;

        /**
         * Looks up the five views once per holder, so binding does not search the view tree again.
         */
        public PhoneReportHolder(View itemView) {
            super(itemView);


            textView_phone_name = (TextView) itemView.findViewById(R.id.phone_name);
            textView_phone_booth_name= (TextView) itemView.findViewById(R.id.phone_booth_name);
            textView_boothno = (TextView)itemView.findViewById(R.id.phone_booth_no);
            textView_age_gender = (TextView)itemView.findViewById(R.id.phone_age_gender);
            textView_mobile = (TextView)itemView.findViewById(R.id.phone_mobile_no);
        }
    }
}
