/*
 * Binds notification items to RecyclerView rows: each row shows the title with "From " removed,
 * the description, the added date and an image card that is hidden when there is no image URL. The
 * item list is held by reference, so the owner can refill it and call notifyDataSetChanged. Images
 * load through Picasso with a placeholder and error drawable, and they fade in once loaded.
 */
package in.prirador.aimim_app.NewApp.CreateNotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.materialimageloading.MaterialImageLoading;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.prirador.aimim_app.R;

import java.util.List;

public class ViewNotificationAdapter extends RecyclerView.Adapter<ViewNotificationAdapter.C2CProfiloHolder> {
    /**
     * The same list object the activity fills; getItemCount reads its size on every call.
     */
    private List<ViewNotiDataItem> viewNotiDataItemList;
    private Context context;
    SharedPreferences sharedPreferences;

    public ViewNotificationAdapter(List<ViewNotiDataItem> viewNotiDataItemList, Context context) {
        this.viewNotiDataItemList = viewNotiDataItemList;
        this.context = context;
    }
    @Override
    public C2CProfiloHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_notifications, parent, false);
        return new C2CProfiloHolder(itemView);

    }
    @Override
    public void onBindViewHolder(final C2CProfiloHolder holder, final int position) {
        try {
            final ViewNotiDataItem dataItem = viewNotiDataItemList.get(position);
            // String.replace removes every occurrence of "From ", not just a leading one: "From
            // Office" becomes "Office".
            final String fromN = dataItem.getNoti_title_C2C().replace("From ","");
            holder.textView_title.setText(fromN);
            holder.textView_details.setText("Description: " + dataItem.getNoti_details_C2C());
            holder.textView_added.setText("Date & Time: " + dataItem.getNoti_added_C2C());
            // An empty string, or the text "null" that Android's org.json getString gives for a
            // JSON null, hides the image card.
            if (dataItem.getNoti_image_C2C().equals("") || dataItem.getNoti_image_C2C().equals(null) || dataItem.getNoti_image_C2C().equals("null")) {
                // Visibility is set in both branches because holders are recycled, so a row
                // without an image must not keep the previous item's visible card.
                holder.cardView_image.setVisibility(View.GONE);
            } else {
                holder.cardView_image.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(dataItem.getNoti_image_C2C())
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(holder.imageView_card, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The fade-in runs only after a successful load and lasts 1000 ms.
                                MaterialImageLoading.animate(holder.imageView_card)
                                        .setDuration(1000)
                                        .start();
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        } catch (Exception e) {
            // A failure on one row is logged and leaves that row partly bound, while other rows
            // still bind normally.
            e.printStackTrace();
        }
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
        return viewNotiDataItemList.size();
    }
    /**
     * Looks up the row's views once per holder, so onBindViewHolder makes no findViewById calls.
     */
    public class C2CProfiloHolder extends RecyclerView.ViewHolder {
        TextView textView_title, textView_details, textView_added;
        ImageView imageView_card, imageView_menu;
        CardView cardView_image;

        public C2CProfiloHolder(View V) {
            super(V);
            textView_title = V.findViewById(R.id.text_my_noti_title);
            textView_details = V.findViewById(R.id.text_my_noti_details);
            textView_added = V.findViewById(R.id.text_my_noti_addedon);
            cardView_image = V.findViewById(R.id.card_noti_image);
            imageView_card = V.findViewById(R.id.image_noti);

        }
    }
}
