/*
 * Displays a list of forum comments in a RecyclerView and sends like or dislike requests for them.
 * onCreateViewHolder inflates a comment row, and onBindViewHolder fills it with the author name
 * and text. It also hooks the row's two tap areas to likecOMMENT or dislikeComment with that
 * comment's id. Each request method reads the "EXECUTIVE_DETAILS" preferences and posts commentid
 * and authToken through the Volley queue held by MySingleton. When the reply's status is "1", it
 * shows a toast and reopens ActivityForumActivity so the forum is shown again.
 */
package in.prirador.aimim_app.AcivityForum.FetchPost;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.prirador.aimim_app.AcivityForum.ActivityForumActivity;
import in.prirador.aimim_app.AcivityForum.FetchCommentDataItem;
import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The context passed in is used for the preferences, the toasts and for starting
 * ActivityForumActivity, so it has to stay valid for as long as a request can still answer.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    private List<FetchCommentDataItem> fetchCommentDataItemList;
    private Context context;
    SharedPreferences.Editor editor;
    /**
     * Both preference fields are reassigned at the start of every like or dislike call;
     * sharedPreferences is read later, inside getParams, when Volley builds the request body.
     */
    SharedPreferences sharedPreferences;
    /**
     * Caches the views of one comment row so binding does not repeat findViewById; the like and
     * dislike targets are LinearLayouts used as tap areas.
     */
    public class CommentHolder extends RecyclerView.ViewHolder{
        TextView textView_likes;
        TextView textView_dislike;
        TextView textView_comment_title;
        TextView textView_comment_refname;
        LinearLayout imageView_like;
        LinearLayout imageView_dislike;
        public CommentHolder(View itemView) {
            super(itemView);
            // refrencing the textviews
            textView_likes =(TextView)itemView.findViewById(R.id.text_fetch_likes_c);
            textView_dislike =(TextView)itemView.findViewById(R.id.text_fetch_dislikes_c);
            textView_comment_title =(TextView)itemView.findViewById(R.id.textview_comment_layout);
            textView_comment_refname =(TextView)itemView.findViewById(R.id.textview_comment_username_layout);
            imageView_like =(LinearLayout) itemView.findViewById(R.id.image_like_c);
            imageView_dislike =(LinearLayout) itemView.findViewById(R.id.image_dislike_c);

        }
    }
    /**
     * Keeps the list by reference, so getItemCount and onBindViewHolder always read its current
     * contents.
     */
    public CommentAdapter(List<FetchCommentDataItem> fetchCommentDataItemList, Context context) {
        this.fetchCommentDataItemList = fetchCommentDataItemList;
        this.context=context;
    }

    @Override
    public CommentHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        //inflating and returning our view holder
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        final View view = layoutInflater.inflate(R.layout.layout_view_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        //fetching single item
        final FetchCommentDataItem fetchCommentDataItem = fetchCommentDataItemList.get(position);
        // Any exception while binding is only printed, which can leave a row with stale text or
        // listeners from an earlier position.
        try {
            holder.textView_comment_refname.setText(fetchCommentDataItem.getComment_refname());
            holder.textView_comment_title.setText(fetchCommentDataItem.getComment());
            holder.imageView_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    likecOMMENT(fetchCommentDataItem.getCommentid());
                }
            });
            holder.imageView_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dislikeComment(fetchCommentDataItem.getCommentid());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        //returning the size of the list
        return fetchCommentDataItemList.size();
    }
    /**
     * Posts a like for the comment id cmtid. The retry policy allows a 9000 ms timeout and 0
     * retries, so exactly one attempt is made, and a timeout or network failure ends in the error
     * toast.
     */
    public void likecOMMENT(final String cmtid) {
        try {
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);

            final ProgressDialog loading = new ProgressDialog(context);
            loading.setMessage("Loading data...");
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
            loading.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_LIKE_COMMENT,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                            //if server sends a response to our request
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign", response);
                                // A reply that is not JSON, or has no "status" key, throws inside
                                // this try and is only printed, so the user sees no toast; any
                                // status other than "1" is just logged.
                                if (jsonObject.getString("status").equals("1")) {
                                    Toast.makeText(context, "Like", Toast.LENGTH_SHORT).show();
                                    Intent intent_block = new Intent(context, ActivityForumActivity.class);
                                    // CLEAR_TOP removes activities stacked above an existing
                                    // ActivityForumActivity, so the forum comes back to the front
                                    // instead of piling up copies; NEW_TASK lets startActivity
                                    // work when the context is not an Activity.
                                    intent_block.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent_block.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent_block);
                                } else {
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs for timeouts, connection failures and non-success HTTP replies alike,
                    // so all of them show the same message.
                    Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Creating parameters
                    Map<String, String> params = new HashMap<String, String>();
                    try {

                        Log.d("commentid", cmtid);

                        params.put("commentid", cmtid);
                        // Sends whatever token was stored under "authToken", or null when none was
                        // saved.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //returning parameters
                    return params;
                }
            };

            //Adding request to the queue
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Mirrors likecOMMENT step for step but posts to URL_DISLIKE_COMMENT and toasts "Dislike"; a
     * change to one request flow usually needs the same change in the other.
     */
    public void dislikeComment(final String cmttid) {
        try {
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);

            final ProgressDialog loading = new ProgressDialog(context);
            loading.setMessage("Loading data...");
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
            loading.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_DISLIKE_COMMENT,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                            //if server sends a response to our request
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign", response);
                                if (jsonObject.getString("status").equals("1")) {
                                    Toast.makeText(context, "Dislike", Toast.LENGTH_SHORT).show();
                                    Intent intent_block = new Intent(context, ActivityForumActivity.class);
                                    intent_block.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent_block.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent_block);
                                } else {
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Creating parameters
                    Map<String, String> params = new HashMap<String, String>();
                    try {

                        Log.d("commentid", cmttid);

                        params.put("commentid", cmttid);
                        // Uses the same preference file and key as the like request, so both
                        // requests carry the same token.
                        params.put("authToken", sharedPreferences.getString("authToken", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //returning parameters
                    return params;
                }
            };

            //Adding request to the queue
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request goes into the same queue as likes, so quick taps on several rows can be
            // in flight at once, and each success reopens the forum.
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The id is just the position, so it changes whenever items are inserted or removed above it;
     * it does not follow a comment through list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
