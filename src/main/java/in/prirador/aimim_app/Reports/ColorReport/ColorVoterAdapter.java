/*
 * Binds a list of voters to RecyclerView rows, each showing full name, mobile and remark. The list
 * given to the constructor is held as passed, while setfilter swaps in a copy and redraws every
 * row.
 */
package in.prirador.aimim_app.Reports.ColorReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Voters.VoterDataItem;

import java.util.ArrayList;
import java.util.List;

public class ColorVoterAdapter extends RecyclerView.Adapter<ColorVoterAdapter.ColorVoterListHolder> {

    private List<VoterDataItem> voterDataItemList;
    private Context context;

    /**
     * Stable ids are turned on here and getItemId returns the position, so a row's id is its index
     * in the current list.
     */
    public ColorVoterAdapter(List<VoterDataItem> listdata, Context context) {
        this.voterDataItemList = listdata;
        this.context = context;

        setHasStableIds(true);

    }

    @Override
    public ColorVoterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_voter_color, parent, false);

        return new ColorVoterListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColorVoterListHolder holder, int position) {

        final VoterDataItem myListData = voterDataItemList.get(position);

        // First and last name are joined with a space; a null part appears as the text null
        // through string concatenation.
        holder.textView_voter_name_list.setText(myListData.getVoter_fname()+" "+myListData.getVoter_lname());
        holder.textView_voter_mobile.setText("Mobile: "+myListData.getVoter_mobile());
        holder.textView_voter_remark.setText("Remark: "+myListData.getRemark());

    }

    @Override
    public int getItemCount() {
        return voterDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the given items into a new ArrayList, so later edits to the caller's list do not
     * change the rows until setfilter is called again.
     */
    public void setfilter(List<VoterDataItem> voterDataItemList) {
        this.voterDataItemList = new ArrayList<>();
        this.voterDataItemList.addAll(voterDataItemList);
        notifyDataSetChanged();
    }

    /**
     * Looks up the three text views once per inflated row so onBindViewHolder can reuse them when
     * the row is recycled.
     */
    public class ColorVoterListHolder extends RecyclerView.ViewHolder {

        TextView textView_voter_name_list, textView_voter_mobile, textView_voter_remark;

        public ColorVoterListHolder(View itemView) {
            super(itemView);

            this.textView_voter_name_list = (TextView) itemView.findViewById(R.id.text_voter_name_color);
            this.textView_voter_mobile = (TextView) itemView.findViewById(R.id.text_voter_mobile_color);
            this.textView_voter_remark = (TextView) itemView.findViewById(R.id.text_voter_remark_color);


        }
    }
}
