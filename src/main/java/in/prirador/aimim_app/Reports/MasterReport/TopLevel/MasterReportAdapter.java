/*
 * Binds each UserListDataItem to a master_user_layout row, showing the name, contact fields, five
 * activity counters and a title that depends on the role code. Rows are identified by position,
 * both as their stable id and as their view type. delete removes an entry from the shared list and
 * notifies the RecyclerView about that row and the rows after it.
 */
package in.prirador.aimim_app.Reports.MasterReport.TopLevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Users.UserListDataItem;

import java.util.List;

public class MasterReportAdapter extends RecyclerView.Adapter<MasterReportAdapter.MasterUserListHolder> {

    /**
     * This is the caller's own list reference, so removals made by delete also change the
     * activity's list.
     */
    private List<UserListDataItem> userListDataItemList;
    private Context context;

    public MasterReportAdapter(List<UserListDataItem> userListDataItemList,Context context) {
        this.userListDataItemList = userListDataItemList;
        this.context=context;
        // Stable ids come from getItemId, which returns the position, so after a delete the rows
        // that shift up get new ids.
        this.setHasStableIds(true);
    }

    @Override
    public MasterReportAdapter.MasterUserListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_user_layout, parent, false);
        return new MasterReportAdapter.MasterUserListHolder(view);
    }

    @Override
    public void onBindViewHolder(final MasterReportAdapter.MasterUserListHolder holder, int position) {
        UserListDataItem userListDataItem = userListDataItemList.get(position);
        holder.textView_user_name.setText(userListDataItem.getFname_());
        holder.textView_user_mobile.setText("Mobile: "+userListDataItem.getMobile_no());
        holder.textView_user_email.setText("Email: "+userListDataItem.getEmail_id());
        // The value comes from getAadhar_no, which MasterReportActivity fills from the "uiid"
        // field.
        holder.textView_user_aadhar_card_no.setText("PAN No. "+userListDataItem.getAadhar_no());
        holder.textView_wa.setText(userListDataItem.getUser_wa());
        holder.textView_call.setText(userListDataItem.getUser_call());
        holder.textView_sms.setText(userListDataItem.getUser_sms());
        holder.textView_member.setText(userListDataItem.getUser_subMember());
        holder.textView_visited.setText(userListDataItem.getUser_visited());
        // Role codes "1" to "9" each set a title, for example "5" gives "( AC Head )". Any other
        // code, such as "0" or "10", leaves the post text as it already was.
        switch (userListDataItem.getRole()){
            case "1":
                holder.textView_user_post.setText("( State Head )");
                break;
            case "2":
                holder.textView_user_post.setText("( Region Head )");
                break;
            case "3":
                holder.textView_user_post.setText("( PC Head )");
                break;
            case "4":
                holder.textView_user_post.setText("( District Head )");
                break;
            case "5":
                holder.textView_user_post.setText("( AC Head )");
                break;
            case "6":
                holder.textView_user_post.setText("( Taluka Head )");
                break;
            case "7":
                holder.textView_user_post.setText("( Villege Head )");
                break;
            case "8":
                holder.textView_user_post.setText("( Booth Head )");
                break;
            case "9":
                holder.textView_user_post.setText("( Voter Head )");
                break;
                default:break;
        }

    }

    /**
     * For example, with 10 items, delete(3) leaves 9. It then refreshes positions 3 through 8, a
     * count of 9 - 3 = 6, so those rows rebind with their new positions.
     */
    public void delete(int position) {
        userListDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, userListDataItemList.size() - position);
    }

    @Override
    public int getItemCount() {
        return userListDataItemList.size();
    }


    public class MasterUserListHolder extends RecyclerView.ViewHolder {

        TextView textView_user_name,textView_user_post,textView_user_mobile,textView_user_email,textView_user_aadhar_card_no,textView_added_by;
        ImageView imageView_gender,profile_user;
        TextView textView_wa,textView_call,textView_sms,textView_member,textView_visited;

        /**
         * Looks up every child view once per holder, so binding does no view lookups.
         */
        public MasterUserListHolder(View itemView) {
            super(itemView);
            textView_user_name=(TextView)itemView.findViewById(R.id.user_name_user_list_master);
            textView_user_post=(TextView)itemView.findViewById(R.id.post_name_user_list_master);
            textView_user_mobile=itemView.findViewById(R.id.mobile_no_user_list_master);
            textView_user_email=itemView.findViewById(R.id.email_id_user_list_master);
            textView_user_aadhar_card_no=itemView.findViewById(R.id.aadhar_card_user_list_master);
            imageView_gender=itemView.findViewById(R.id.gender_user_list_master);
            profile_user=itemView.findViewById(R.id.image_user_profile_master);

            textView_wa=itemView.findViewById(R.id.wa_count_master);
            textView_call=itemView.findViewById(R.id.call_count_master);
            textView_sms=itemView.findViewById(R.id.sms_count_master);
            textView_member=itemView.findViewById(R.id.member_count_master);
            textView_visited=itemView.findViewById(R.id.voter_visited_count_master);

        }
    }

    /**
     * Because no two positions share a view type, RecyclerView reuses a holder only for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        //Here we return the position as view type so that every item has a unique view type.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes when items before it are removed.
        return position;
    }


}
