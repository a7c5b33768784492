/*
 * Shows a list of forum posts in a RecyclerView and sends like, dislike and comment actions for
 * each post to the server. onBindViewHolder fills each row from a FetchUserPostDataItem and wires
 * its taps: like and dislike call likePost or dislikePost, the comment area opens a bottom dialog
 * through openBottomSheet, and tapping the image writes its bitmap to a JPEG file. openBottomSheet
 * stores the new dialog's comment list and empty-state text in fields, and fetchComments fills
 * them when its response arrives, so a newer dialog takes over the views an older response would
 * write to. Each network call is a Volley POST queued on MySingleton, and on status "1" the like,
 * dislike and add-comment calls restart ActivityForumActivity.
 */
package in.prirador.aimim_app.AcivityForum.UserPosts;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.florent37.materialimageloading.MaterialImageLoading;
import com.squareup.picasso.Picasso;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import in.prirador.aimim_app.AcivityForum.ActivityForumActivity;
import in.prirador.aimim_app.AcivityForum.FetchCommentDataItem;
import in.prirador.aimim_app.AcivityForum.FetchPost.CommentAdapter;
import in.prirador.aimim_app.Login.MySingleton;
import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.R;
import in.prirador.aimim_app.URLS.StaticURL;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchUserPostAdapter extends RecyclerView.Adapter<FetchUserPostAdapter.UserHolder> {
    /**
     * Comment list adapter, rebuilt by fetchComments on each successful response and set on
     * recyclerViewComment.
     */
    RecyclerView.Adapter adapter_fetch_comment;
    /**
     * Rows for the open comment dialog; openBottomSheet replaces it with an empty list and
     * fetchComments clears and refills it.
     */
    List<FetchCommentDataItem> fetchCommentDataItemList;
    /**
     * Posts to show; the caller's list is kept, not copied, so later changes to it must be
     * followed by a notify call before rows show them.
     */
    private List<FetchUserPostDataItem> fetchUserPostDataItemList;
    /**
     * Used for Picasso, toasts, preferences, the request queue and starting ActivityForumActivity.
     */
    private Context context;
    /**
     * Stream for the latest image save, shared by all rows; each click handler opens, writes and
     * closes it within one call.
     */
    OutputStream outputStream;
    /**
     * Comment list of the most recently opened dialog, set in openBottomSheet and read later by
     * the fetchComments response.
     */
    RecyclerView recyclerViewComment;
    /**
     * Text shown when the server reports no comments for the post in the current dialog.
     */
    TextView textView_no_comments;
    Dialog dialog_comment;
    /**
     * Both arguments are stored as given; the list must not be null, since getItemCount and
     * onBindViewHolder read it directly.
     */
    public FetchUserPostAdapter(List<FetchUserPostDataItem> fetchUserPostDataItemList, Context context) {
        this.fetchUserPostDataItemList = fetchUserPostDataItemList;
        this.context = context;
    }
    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses layout_fetch_post; attachToRoot is false because RecyclerView adds the row
        // view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_fetch_post, parent, false);
        // The holder looks up the row's child views once, here at creation, so binding reuses
        // them.
        return new UserHolder(view);
    }

    /**
     * Fills one row and installs its click listeners; any exception thrown while binding is caught
     * and printed, leaving the row partly filled and the later listeners unset.
     */
    @Override
    public void onBindViewHolder(final UserHolder holder, final int position) {
        // The item is captured as final so the listeners below act on this row's post even though
        // they fire later.
        final FetchUserPostDataItem fetchUserPostDataItem= fetchUserPostDataItemList.get(position);
        try {
            // Title and description go into the row as plain text with no formatting.
            holder.textView_post_title.setText(fetchUserPostDataItem.getUser_title_fetch_post());
            holder.textView_post_dec.setText(fetchUserPostDataItem.getUser_desc_fetch_post());
            // Counts are stored as strings, so setText takes them as text rather than as a
            // resource id.
            holder.textView_likes.setText(fetchUserPostDataItem.getUser_likes_fetch_post());
            holder.textView_dislike.setText(fetchUserPostDataItem.getUser_dislike_fetch_post());
            holder.textView_comment.setText(fetchUserPostDataItem.getUser_comment_fetch_post());
            holder.textView_user_posted_name.setText(fetchUserPostDataItem.getUser_refname_fetch_post());
            holder.textView_posted_time.setText(fetchUserPostDataItem.getUser_addedon_fetch_post());
            Log.d("img",fetchUserPostDataItem.getUser_img_fetch_post());
            // An empty image URL hides the image view; a null URL throws before this check
            // completes, and the catch below ends binding of the row.
            if(fetchUserPostDataItem.getUser_img_fetch_post().equals("")){
                holder.imageView_main_image.setVisibility(View.GONE);
            }else{
                // VISIBLE must be set again here because a recycled row may still be GONE from an
                // earlier post with no image.
                holder.imageView_main_image.setVisibility(View.VISIBLE);
                // fit and centerCrop scale the image to the view's bounds, and no_image shows both
                // while loading and when loading fails.
                Picasso.with(context).load(fetchUserPostDataItem.getUser_img_fetch_post())
                        .fit()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .centerCrop()
                        .into(holder.imageView_main_image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // Once the bitmap is in place, the image is animated in over 1000
                                // ms.
                                MaterialImageLoading.animate(holder.imageView_main_image)
                                        .setDuration(1000)
                                        .start();
                            }
                            // Nothing more is needed here, since the error drawable set above is
                            // already shown on failure.
                            @Override
                            public void onError() {

                            }
                        });
            }

            holder.imageView_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the like for this row's post id; the row itself is not changed here.
                    likePost(fetchUserPostDataItem.getUser_postid_fetch_post());
                }
            });
            holder.imageView_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the dislike for this row's post id, in the same way as the like above.
                    dislikePost(fetchUserPostDataItem.getUser_postid_fetch_post());
                }
            });

            holder.imageView_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is passed so the dialog is built from that view's context.
                    openBottomSheet(v,fetchUserPostDataItem.getUser_postid_fetch_post());
                }
            });
            // Tapping the banner saves it as a JPEG under DCIM
            holder.imageView_main_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the bitmap the view shows at the moment of the tap.
                    Bitmap bitmap = ((BitmapDrawable)holder.imageView_main_image.getDrawable()).getBitmap();
                    // The file goes to the DCIM folder at the external storage root.
                    File root = Environment.getExternalStorageDirectory();
                    File cachePath = new File(root.getAbsolutePath() + "/DCIM/");
                    // The result of mkdir is not checked, so a folder that already exists is fine.
                    cachePath.mkdir();
                    // A millisecond timestamp names the file, e.g. 1500000000000.jpg, so taps at
                    // different times write to different files.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(cachePath, fileName);
                    try {
                        outputStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        // With no stream there is nothing to write, so the click ends here without
                        // a toast.
                        return;
                    }

                    // Quality 100 is the highest JPEG setting; compress writes straight into the
                    // open stream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    Toast.makeText(context,"Image saved to location",Toast.LENGTH_SHORT).show();
                    try {
                        // Flush and close release the file; an IO failure here is only printed.
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // One row per post in the list.
        return fetchUserPostDataItemList.size();
    }
    /**
     * Builds a bottom dialog with the comment list for one post and an emoji-capable box for
     * adding a comment. It rebinds the shared comment fields to this dialog's views before
     * starting fetchComments, whose response fills them.
     */
    private void openBottomSheet(View v,final String postid_list) {
        // Shadows the adapter's context field; the dialog and its views are built from the clicked
        // view's context.
        Context context = v.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog supplies the window the view lives in.
        View dialogView = layoutInflater.inflate(R.layout.add_comment_dialog, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        // Full width, content height and bottom gravity make the dialog sit along the bottom of
        // the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        final View rootView =  dialogView.findViewById(R.id.bottom_sheet_add_comment);
        final ImageView emojiButton = (ImageView) dialogView.findViewById(R.id.emoji_btn);

        ImageView submitButton = (ImageView) dialogView.findViewById(R.id.submit_btn);
        final CheckBox box = (CheckBox) dialogView.findViewById(R.id.use_system_default);
        final EmojiconEditText emojiconEditText = (EmojiconEditText) dialogView.findViewById(R.id.emojicon_edit_text);
        final EmojiconTextView textView = (EmojiconTextView) dialogView.findViewById(R.id.textView);
        // Kept in fields so the asynchronous fetchComments response can reach this dialog's views.
        recyclerViewComment= (RecyclerView) dialogView.findViewById(R.id.recycler_view_comments);
        textView_no_comments= (TextView) dialogView.findViewById(R.id.text_no_comments);
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(context));
        // A vertical divider is drawn between comment rows.
        recyclerViewComment.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        //To improve performance
        recyclerViewComment.setHasFixedSize(true);
        // use a linear layout manager
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(context));
        // A fresh list for each dialog, created before the fetch so the response has a list to
        // clear and fill.
        fetchCommentDataItemList = new ArrayList<>();
        // Starts the fetch once the views exist; Volley delivers the result later on the main
        // thread.
        fetchComments(postid_list);
        // The root view is used to measure the soft keyboard height
        final EmojIconActions emojIcon = new EmojIconActions(context,rootView,emojiconEditText,emojiButton);
        // Sets up the emoji button to switch input between the keyboard and the emoji panel, with
        // the two icons given for its states.
        emojIcon.ShowEmojIcon();
        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smiley);
        // Listen for keyboard open and close events
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            // The keyboard callbacks only log; no layout changes depend on them.
            @Override
            public void onKeyboardOpen() {
                Log.d("open","Keyboard opened!");
            }

            @Override
            public void onKeyboardClose() {
                Log.d("close","Keyboard closed");
            }
        });
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //If Current Choosen is System Default Emoji then it will use System Default Emoji
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches both the input box and the preview between system emoji and the
                // library's own set.
                emojIcon.setUseSystemEmoji(isChecked);
                textView.setUseSystemDefault(isChecked);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The text is copied into the preview and sent as it is; an empty comment is sent
                // too, and the dialog stays open after sending.
                String text=  emojiconEditText.getText().toString();
                textView.setText(text);
                addComment(postid_list,text);

            }
        });

    }
    /**
     * Preference store and editor, reassigned on each request; the store supplies the authToken
     * read in getParams.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Posts a comment with the user's refid and refname and the stored auth token. On status "1"
     * the forum activity is restarted; any other status is only logged.
     */
    public void addComment(final String postid,final String comment){
        try{
            // Both come from the EXECUTIVE_DETAILS preferences, read again on every call.
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("Loading data...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_ADD_COMMENTS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // A body that is not JSON, or one without a status key, throws
                                // here and is only printed.
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign", response);
                                String status = jsonObject.getString("status");
                                if (status.equals("1")) {
                                    // CLEAR_TOP brings back an existing ActivityForumActivity and
                                    // finishes the activities above it; NEW_TASK allows starting
                                    // from a context that is not an activity.
                                    Intent i=new Intent(context,ActivityForumActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                } else {
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Timeouts and network or server errors all end in this one toast.
                            Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                // Volley calls this when it builds the request body, so the values are read at
                // send time, not when the request is created.
                @Override
                protected Map<String, String> getParams() throws
                        AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        //Map to store data
                        Log.d("postid", postid);

                        Log.d("comment",comment);
                        Log.d("refid", UserInfo.getRefid());
                        Log.d("refname",UserInfo.getRefname());
                        Log.d("from_lat","0.0");
                        Log.d("from_lng","0.0");
                        Log.d("postid",postid);
                        params.put("comment",comment);
                        params.put("refid", UserInfo.getRefid());
                        params.put("refname",UserInfo.getRefname());
                        // The location is sent as fixed zero coordinates.
                        params.put("from_lat","0.0");
                        params.put("from_lng","0.0");
                        params.put("postid", postid);
                        // Token read at send time from EXECUTIVE_DETAILS; null if it was never
                        // stored.
                        params.put("authToken",sharedPreferences.getString("authToken", null));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return params;
                }
            };
            // A 9000 ms timeout with 0 retries means a slow server leads to one timeout and the
            // error toast, not a repeated post.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The request joins the app-wide queue held by MySingleton and runs asynchronously.
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Loads the comments for one post into the fields set by openBottomSheet. Status "1" rebuilds
     * the comment adapter from the data array; any other status shows the no-comments text.
     */
    private void fetchComments(final String postid) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_VIEW_COMMENTS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.d("response", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response", response);
                                String status = jsonObject.getString("status");
                                if (status.equals("1")) {

                                    // Hidden on success, so an earlier empty state does not stay
                                    // on screen.
                                    textView_no_comments.setVisibility(View.GONE);
                                    // Cleared before filling, so a repeated response does not
                                    // duplicate rows.
                                    fetchCommentDataItemList.clear();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Each element must be an object with all seven keys; a
                                        // missing key throws, and the catch stops the update
                                        // before the adapter is set.
                                        JSONObject commentObject = (JSONObject) jsonArray.get(i);

                                        FetchCommentDataItem fetchCommentDataItem = new FetchCommentDataItem();
                                        fetchCommentDataItem.setCommentid(commentObject.getString("commentid"));
                                        fetchCommentDataItem.setComment(commentObject.getString("comment"));
                                        // This is the comment's own status field, separate from
                                        // the response status checked above.
                                        fetchCommentDataItem.setComment_status(commentObject.getString("status"));
                                        fetchCommentDataItem.setComment_likes(commentObject.getString("likes"));
                                        fetchCommentDataItem.setComment_dislikes(commentObject.getString("dislikes"));
                                        fetchCommentDataItem.setComment_reported(commentObject.getString("reported"));
                                        fetchCommentDataItem.setComment_refname(commentObject.getString("refname"));
                                        //Adding all items together
                                        fetchCommentDataItemList.add(fetchCommentDataItem);
                                    }
                                    // A new adapter is made on every response rather than updating
                                    // an old one.
                                    adapter_fetch_comment = new CommentAdapter(fetchCommentDataItemList, context);
                                    recyclerViewComment.setAdapter(adapter_fetch_comment);
                                    adapter_fetch_comment.notifyDataSetChanged();
                                } else {
                                    // Empty-state text for any status other than "1"; the list
                                    // itself is left as it was.
                                    textView_no_comments.setVisibility(View.VISIBLE);
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws
                        AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        //Map to store data
                        params.put("postid",postid);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return params;
                }
            };
            // Same 9000 ms timeout with no retries as the other requests.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts a like for the post with the stored auth token. On status "1" it shows a toast and
     * restarts the forum activity; any other status is only logged.
     */
    public void likePost(final String postid){
        try{
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("Loading data...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_LIKE_POST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign", response);
                                String status = jsonObject.getString("status");
                                if (status.equals("1")) {
                                    // The toast shows before the activity restarts.
                                    Toast.makeText(context,"Like",Toast.LENGTH_SHORT).show();
                                    Intent i=new Intent(context,ActivityForumActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                } else {
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws
                        AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        //Map to store data
                        Log.d("postid", postid);


                        params.put("postid", postid);
                        // Token read at send time from EXECUTIVE_DETAILS; null if it was never
                        // stored.
                        params.put("authToken",sharedPreferences.getString("authToken", null));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return params;
                }
            };
            // One attempt only, with a 9000 ms timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Posts a dislike the same way likePost posts a like, but to the dislike URL, and toasts
     * "Dislike" on status "1".
     */
    public void dislikePost(final String postid){
        try{
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", Context.MODE_PRIVATE);
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("Loading data...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_DISLIKE_POST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign", response);
                                String status = jsonObject.getString("status");
                                if (status.equals("1")) {
                                    Toast.makeText(context,"Dislike",Toast.LENGTH_SHORT).show();
                                    Intent i=new Intent(context,ActivityForumActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                } else {
                                    Log.d("no", "no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "Something is wrong, Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws
                        AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        //Map to store data
                        Log.d("postid", postid);


                        params.put("postid", postid);
                        // Token read at send time, as in likePost.
                        params.put("authToken",sharedPreferences.getString("authToken", null));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return params;
                }
            };
            // One attempt only, with a 9000 ms timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each row's id is its position in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a row's view only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the child views of one row, found once when the row is created.
     */
    public class UserHolder extends RecyclerView.ViewHolder {
        TextView textView_post_title,textView_post_dec,textView_likes,textView_dislike,textView_comment,textView_user_posted_name,textView_posted_time;
        ImageView imageView_main_image;
        /**
         * The like, dislike and comment tap targets are LinearLayouts, so their whole area takes
         * the click.
         */
        LinearLayout imageView_like,imageView_dislike,imageView_comment;
        public UserHolder(View itemView) {
            super(itemView);
            textView_post_title=itemView.findViewById(R.id.text_view_title_post);
            textView_post_dec=itemView.findViewById(R.id.text_view_desc_post);
            textView_likes=itemView.findViewById(R.id.text_fetch_likes);
            textView_comment=itemView.findViewById(R.id.text_fetch_comment);
            textView_dislike=itemView.findViewById(R.id.text_fetch_dislikes);
            textView_user_posted_name=itemView.findViewById(R.id.text_user_posted_name);
            textView_posted_time=itemView.findViewById(R.id.text_time_post);
            imageView_main_image=itemView.findViewById(R.id.image_post_banner);
            imageView_like=itemView.findViewById(R.id.image_like);
            imageView_dislike=itemView.findViewById(R.id.image_dislike);
            imageView_comment=itemView.findViewById(R.id.image_comment);
        }
    }
}
