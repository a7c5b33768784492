/*
 * Turns a list of user records into list rows showing name, mobile, email, an ID number and a role
 * label decoded from a role code. Tapping a row opens AssignVoterActivity with that user's reg id
 * as the "user_id" extra. The adapter keeps the caller's list object itself, so delete() also
 * removes the item from the list the activity holds. Item ids and view types both equal the row
 * position.
 */
package in.prirador.aimim_app.Users;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.R;
import in.prirador.aimim_app.Users.AssignVillage.AssignVoterActivity;

import java.util.List;

public class ShowUserListAdapter extends RecyclerView.Adapter<ShowUserListAdapter.UserListHolder> {
    private List<UserListDataItem> userListDataItemList;
    private Context context;



    /**
     * Stable ids are turned on here, but getItemId returns the position, so an id follows the slot
     * rather than the user.
     */
    public ShowUserListAdapter(List<UserListDataItem> userListDataItems, android.content.Context context) {
        this.userListDataItemList = userListDataItems;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public UserListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_user_list_layout, parent, false);
        return new UserListHolder(v);
    }

    @Override
    public void onBindViewHolder(UserListHolder holder, int position) {
        final UserListDataItem lp = userListDataItemList.get(position);
        // The listener captures this row's item at bind time. FLAG_ACTIVITY_NEW_TASK is needed
        // because ShowUsersActivity passes an application context, and Android requires that flag
        // when starting an activity from a context that is not an Activity.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, AssignVoterActivity.class)
                .putExtra("user_id", lp.getReg_id_()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        holder.textView_user_name.setText(lp.getFname_());
        holder.textView_user_mobile.setText("Mobile: "+ lp.getMobile_no());
        holder.textView_user_email.setText("Email: "+ lp.getEmail_id());
        // The text comes from the aadhar_no field, which ShowUsersActivity fills from the server's
        // "uiid" key.
        holder.textView_user_aadhar_card_no.setText("PAN No. "+ lp.getAadhar_no());

        // Codes "1" to "9" map to a label. Any other code leaves the view's existing text. A null
        // role throws NullPointerException, because a Java switch on a null String throws.
        switch (lp.getRole()){
            case  "1":
                holder.textView_user_post.setText("( State Head )");
                break;
            case  "2":
                holder.textView_user_post.setText( "( Region Head )");
                break;
            case  "3":
                holder.textView_user_post.setText( "( PC Head )");
                break;
            case  "4":
                holder.textView_user_post.setText( "( District Head )");
                break;
            case  "5":
                holder.textView_user_post.setText( "( AC Head )");
                break;
            case  "6":
                holder.textView_user_post.setText( "( Taluka Head )");
                break;
            case  "7":
                holder.textView_user_post.setText( "( Villege Head )");
                break;
            case  "8":
                holder.textView_user_post.setText("( Booth Head )");
                break;
            case  "9":
                holder.textView_user_post.setText("( Voter Head )");
                break;
            default:break;
        }


    }

    /**
     * The range count is the new list size. For example, with 5 items, delete(1) removes index 1
     * and then marks 4 items changed from position 1. This rebinds the shifted rows, whose
     * position-based ids and view types have changed.
     */
    public void delete(int position) { //removes the row
        userListDataItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, userListDataItemList.size());
    }

    @Override
    public int getItemCount() {
        return userListDataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the same
        // position, and onCreateViewHolder runs at least once per row.
        return position;
    }

    public class UserListHolder extends RecyclerView.ViewHolder {

        TextView textView_user_name,textView_user_post,textView_user_mobile,textView_user_email,textView_user_aadhar_card_no,textView_added_by;
        ImageView imageView_gender,profile_user;

        /**
         * The row views are looked up once here from view_user_list_layout so that each bind
         * avoids findViewById.
         */
        public UserListHolder(View itemView) {

            super(itemView);

            textView_user_name = (TextView) itemView.findViewById( R.id.user_name_user_list);
            textView_user_post = (TextView) itemView.findViewById( R.id.post_name_user_list);
            textView_user_mobile= (TextView) itemView.findViewById( R.id.mobile_no_user_list);
            textView_user_email= (TextView) itemView.findViewById( R.id.email_id_user_list);
            textView_user_aadhar_card_no= (TextView) itemView.findViewById( R.id.aadhar_card_user_list);
            textView_added_by= (TextView) itemView.findViewById( R.id.added_by_user_list);
            imageView_gender = (ImageView) itemView.findViewById( R.id.gender_user_list);
            profile_user= (ImageView) itemView.findViewById( R.id.image_user_profile);

        }
    }

}
