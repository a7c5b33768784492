/*
 * Binds a list of booth-head records to rows of a RecyclerView. onCreateViewHolder inflates one
 * row layout, and BoothHeadHolder looks up that row's text and image views once. onBindViewHolder
 * then fills those views from the record at the given position: it adds fixed labels, strips some
 * punctuation from the area and loads the profile picture with Picasso. The adapter keeps the very
 * list instance passed to its constructor, so the caller changes that list in place and must
 * notify the adapter afterwards.
 */
package in.prirador.aimim_app.NewApp.BoothManagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.materialimageloading.MaterialImageLoading;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.prirador.aimim_app.R;

import java.util.List;

public class BoothHeadAdapter extends RecyclerView.Adapter<BoothHeadAdapter.BoothHeadHolder> {

    private Context context;
    SharedPreferences sharedPreferences;
    /**
     * Held by reference and not copied, so getItemCount and onBindViewHolder read the owner's
     * contents as they are at the time of the call.
     */
    private List<BoothHeadDataItem> boothHeadDataItemList;

    public BoothHeadAdapter(List<BoothHeadDataItem> boothHeadDataItemList, Context context) {
        this.boothHeadDataItemList = boothHeadDataItemList;
        this.context = context;
    }

    @Override
    public BoothHeadAdapter.BoothHeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_booth_head_uner_me, parent, false);
        return new BoothHeadAdapter.BoothHeadHolder(v);
    }

    @Override
    public void onBindViewHolder(final BoothHeadAdapter.BoothHeadHolder holder, int position) {
        try {
            final BoothHeadDataItem currentItem = boothHeadDataItemList.get(position);
            // Removes every -, +, ., ^, :, comma and # character, so "Sector-5, Block#2" becomes
            // "Sector5 Block2". A null area throws here before any view is set, and the catch
            // leaves the row showing whatever it held before.
            String head_area = currentItem.getBooth_head_area().replaceAll("[-+.^:,#]", "");
            holder.textView_name.setText(currentItem.getBooth_head_name());
            holder.textView_email.setText("Email: " + currentItem.getBooth_head_email());
            holder.textView_mobile.setText("Mobile: " + currentItem.getBooth_head_mobile());
            holder.textView_designation.setText(currentItem.getBooth_head_desig());
            holder.textView_ac.setText("AC " + currentItem.getBooht_head_ac());
            holder.textView_status.setText("Status: " + currentItem.getBooth_head_status());
            holder.textView_area.setText("Area: "+head_area);
            // The no_image drawable shows while the picture loads, and it replaces the picture if
            // the load fails.
            Picasso.with(context)
                    .load(currentItem.getBooth_head_img())
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(holder.imageView_card, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The MaterialImageLoading animation runs only after a successful load
                            // and lasts 1000 ms.
                            MaterialImageLoading.animate(holder.imageView_card)
                                    .setDuration(1000)
                                    .start();
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return boothHeadDataItemList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Delegates to the default, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    public class BoothHeadHolder extends RecyclerView.ViewHolder {
        TextView textView_name, textView_email, textView_mobile, textView_designation, textView_ac, textView_area, textView_status;
        ImageView imageView_card, imageView_menu;


        /**
         * Looks up the row's views once, so binding does not search the layout again for each
         * position.
         */
        public BoothHeadHolder(View itemView) {
            super(itemView);
            textView_name = (TextView) itemView.findViewById(R.id.text_booth_user_name);
            textView_email = (TextView) itemView.findViewById(R.id.text_booth_user_email);
            textView_mobile = (TextView) itemView.findViewById(R.id.text_booth_user_mobile);
            textView_designation = (TextView) itemView.findViewById(R.id.text_booth_under_designation);
            textView_ac = (TextView) itemView.findViewById(R.id.text_booth_ac);
            textView_area = (TextView) itemView.findViewById(R.id.text_booth_area);
            textView_status = (TextView) itemView.findViewById(R.id.text_booth_status);
            imageView_card = (ImageView) itemView.findViewById(R.id.image_booth_head);

        }
    }
}
