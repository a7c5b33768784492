/*
 * Binds forum posts to rows of a RecyclerView and handles the actions each row offers.
 * onBindViewHolder fills a row from a FetchActvityForumDataItem and wires its taps: like and
 * dislike go to the hosting ActivityForumActivity, the comment row opens a bottom dialog through
 * openBottomSheet, the image is saved to DCIM, and the all-posts link opens FetchUserPostActivity.
 * The dialog loads comments with fetchComments and posts new ones with addComment; likePost and
 * dislikePost send votes the same way. Every request is a single-attempt Volley form POST whose
 * JSON reply counts as success only when "status" is "1". The comment dialog's views and list live
 * in adapter fields, so loaded comments go to the dialog opened most recently.
 */
package in.prirador.aimim_app.AcivityForum.FetchPost;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import in.prirador.aimim_app.AcivityForum.ActivityForumActivity;
import in.prirador.aimim_app.AcivityForum.FetchCommentDataItem;
import in.prirador.aimim_app.AcivityForum.UserPosts.FetchUserPostActivity;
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

import static android.content.Context.MODE_PRIVATE;

/**
 * Adapter over a list of forum posts that also issues the network calls for comments and votes,
 * using the context passed in for toasts, preferences, requests and activity launches.
 */
public class FetchActivityPostAdapter extends RecyclerView.Adapter<FetchActivityPostAdapter.AFHolder> {
    /**
     * The caller's own list object, not a copy; getItemCount reads its size on every call, so the
     * caller's changes show once it notifies the adapter.
     */
    private List<FetchActvityForumDataItem> fetchActvityForumDataItemList;
    private Context context;
    /**
     * Assigned in addComment, likePost and dislikePost just before their request is queued; the
     * request's getParams reads the authToken from it later, when Volley builds the body.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * These comment-dialog fields are overwritten each time openBottomSheet runs, and the
     * fetchComments callback writes to whatever they hold when the reply arrives.
     */
    TextView textView_no_comments;
    Dialog dialog_comment;
    RecyclerView recyclerViewComment;
    List<FetchCommentDataItem> fetchCommentDataItemList;
    RecyclerView.Adapter adapter_fetch_comment;
    /**
     * Shared by every image-save tap; each tap opens a new stream into it and closes it at the end
     * of the handler.
     */
    OutputStream outputStream;

    /**
     * Stores both arguments; no views or requests are created until rows are bound or actions are
     * tapped.
     */
    public FetchActivityPostAdapter(List<FetchActvityForumDataItem> fetchActvityForumDataItemList, Context context) {
        this.fetchActvityForumDataItemList = fetchActvityForumDataItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public FetchActivityPostAdapter.AFHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent passed but attachToRoot false, so the row's layout params come
        // from the RecyclerView while RecyclerView itself attaches the view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fetch_post, parent, false);
        return new AFHolder(v);
    }

    /**
     * Fills a row and installs all of its click listeners; the whole body sits in one try, so an
     * exception at any step logs and leaves the remaining steps of that row undone.
     */
    @Override
    public void onBindViewHolder(@NonNull FetchActivityPostAdapter.AFHolder holder, int position) {

        // Final so the anonymous listeners below can capture it; each listener then acts on the
        // post bound at this position.
        final FetchActvityForumDataItem fetchActvityForumDataItem = fetchActvityForumDataItemList.get(position);
        try {
            holder.textView_post_title.setText(fetchActvityForumDataItem.getTitle_fetch_post());
            holder.textView_post_dec.setText(fetchActvityForumDataItem.getDesc_fetch_post());
            holder.textView_likes.setText(fetchActvityForumDataItem.getLikes_fetch_post());
            holder.textView_dislike.setText(fetchActvityForumDataItem.getDislike_fetch_post());
            holder.textView_user_posted_name.setText(fetchActvityForumDataItem.getRefname_fetch_post());
            holder.textView_posted_time.setText(fetchActvityForumDataItem.getAddedon_fetch_post());
            // An empty image string hides the image view; because equals is called on the returned
            // value, a null here throws and the outer catch skips every listener set up below for
            // this row.
            if (fetchActvityForumDataItem.getImg_fetch_post().equals("")){
                // Both branches set visibility explicitly so a holder that showed an image earlier
                // does not keep that state.
                holder.imageView_main_image.setVisibility(View.GONE);
            } else {
                holder.imageView_main_image.setVisibility(View.VISIBLE);
                // fit() waits until the view has been measured and scales to its size, centerCrop
                // fills it, and no_image is shown while loading and on failure.
                Picasso.with(context).load(fetchActvityForumDataItem.getImg_fetch_post()).fit()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .centerCrop().into(holder.imageView_main_image, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Fades the freshly loaded image in over 1000 ms; failures need no
                        // handling here because the error drawable is already set.
                        MaterialImageLoading.animate(holder.imageView_main_image).setDuration(1000).start();
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
            // Like taps are delegated to the hosting activity with this post's id; the cast
            // requires the view's context to be an ActivityForumActivity, and this handler catches
            // and logs anything it throws.
            holder.imageView_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Log.d("ok","ok");
                        ((ActivityForumActivity)v.getContext()).onClickCalledProduct(fetchActvityForumDataItem.getPostid_fetch_post());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same delegation for dislikes, to onClickCalledDislike, with no catch around the cast
            // or the call.
            holder.imageView_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("ok","ok");
                    ((ActivityForumActivity)v.getContext()).onClickCalledDislike(fetchActvityForumDataItem.getPostid_fetch_post());
                }
            });
            // Opens the comment dialog for this post, passing the tapped view so the dialog uses
            // that view's context.
            holder.imageView_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBottomSheet(v,fetchActvityForumDataItem.getPostid_fetch_post());
                }
            });
            // Writes whatever bitmap the image view currently shows, at JPEG quality 100, to a new
            // file named from the millisecond clock, such as 1234567890123.jpg, under DCIM on
            // external storage.
            holder.imageView_main_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save the displayed image as a JPEG in DCIM
                    Bitmap bitmap = ((BitmapDrawable)holder.imageView_main_image.getDrawable()).getBitmap();
                    // mkdir creates only DCIM itself and returns false if it already exists, which
                    // is ignored.
                    File filepath = Environment.getExternalStorageDirectory();
                    File dir = new File(filepath.getAbsolutePath() + "/DCIM/");
                    dir.mkdir();
                    File file = new File(dir,System.currentTimeMillis() + ".jpg");
                    try {
                        outputStream =new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // If the file cannot be opened nothing is written and no toast appears.
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                    // The toast is shown after compress has written to the stream but before the
                    // stream is flushed and closed.
                    Toast.makeText(context, "Image saved to location", Toast.LENGTH_SHORT).show();
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });
            // Opens the poster's list of posts, passing the post's userid extra; NEW_TASK is added
            // because the adapter's context may not be an Activity, and CLEAR_TOP drops anything
            // above an existing instance of that screen.
            holder.textView_all_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FetchUserPostActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userid",fetchActvityForumDataItem.getUserid_fetch_post());
                    context.startActivity(intent);
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the position as the id, so an id follows the slot rather than the post in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gives every position its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return fetchActvityForumDataItemList.size();
    }
    /**
     * Builds a comment dialog anchored to the bottom of the screen, fills it from the server and
     * lets the user post a new comment with an emoji keyboard.
     */
    private void openBottomSheet(View v,String postid_list) {

        Context wrapper = v.getContext();
        LayoutInflater inflater = (LayoutInflater) wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so sizing comes from the window layout set below rather than
        // from the layout's root params.
        View v_dialog = inflater.inflate(R.layout.add_comment_dialog, null);
        final Dialog dialog = new Dialog(wrapper);
        dialog.setContentView(v_dialog);
        dialog.setCancelable(true);
        // The window is set after setContentView and show; full width with wrapped height plus
        // bottom gravity gives the sheet-like placement.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        final View rootView = v_dialog.findViewById(R.id.bottom_sheet_add_comment);
        ImageView emojiButton = v_dialog.findViewById(R.id.emoji_btn);
        ImageView submitButton = v_dialog.findViewById(R.id.submit_btn);
        CheckBox checkBox = v_dialog.findViewById(R.id.use_system_default);
        final EmojiconEditText emojiconEditText = v_dialog.findViewById(R.id.emojicon_edit_text);
        final EmojiconTextView textView = v_dialog.findViewById(R.id.textView);
        // Stored in fields rather than locals because the fetchComments callback, which runs
        // later, needs them.
        recyclerViewComment = v_dialog.findViewById(R.id.recycler_view_comments);
        textView_no_comments = v_dialog.findViewById(R.id.text_no_comments);
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(wrapper));
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(wrapper, DividerItemDecoration.VERTICAL);
        recyclerViewComment.addItemDecoration(itemDecoration);
        recyclerViewComment.setHasFixedSize(true);
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(wrapper));
        // A fresh list per dialog, created before fetchComments so its reply fills this list
        // rather than one from an earlier dialog.
        fetchCommentDataItemList = new ArrayList<>();
        fetchComments(postid_list);
        // Ties the emoji popup to the dialog root, the edit box and the emoji button; the two
        // drawables set next are the keyboard and smiley icons it toggles between.
        final EmojIconActions emojIconActions =new EmojIconActions(wrapper,rootView,emojiconEditText,emojiButton);
        emojIconActions.ShowEmojIcon();
        emojIconActions.setIconsIds(R.drawable.ic_action_keyboard,R.drawable.smiley);
        emojIconActions.setKeyboardListener(new EmojIconActions.KeyboardListener()
        {
            @Override
            public void onKeyboardOpen()
            {
                Log.d("open", "Keyboard opened!");
            }
            @Override
            public void onKeyboardClose()
            {
                Log.d("close", "Keyboard closed");
            }
        });
        // The checkbox switches both the input and the preview text between system emoji and the
        // library's own.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                emojIconActions.setUseSystemEmoji(isChecked);
                textView.setUseSystemDefault(isChecked);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed with no length check, so an empty comment is posted
                // too; the input is not cleared and the dialog stays open.
                String comment = emojiconEditText.getText().toString();
                // Copies the comment into the preview text view before sending.
                textView.setText(comment);
                addComment(postid_list,comment);
            }
        });
    }
    /**
     * Posts a comment for a post with the logged-in user's refid and refname, fixed coordinates of
     * 0.0 and the stored authToken; on success the forum activity is restarted.
     */
    public void addComment(final String postid, final String comment) {
        try {
            // Loads the preferences before the request is built, because getParams reads
            // sharedPreferences later on Volley's thread.
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            // The progress dialog is configured here but never shown in this method.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            //Creating a string request
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_ADD_COMMENTS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Replies that are not JSON, or lack "status", throw here and are
                                // only logged, so the user sees nothing.
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign",response);
                                // Only the string "1" means success; any other status is logged
                                // and the dialog stays as it is.
                                if(jsonObject.getString("status").equals("1"))
                                {
                                    // Reopens the forum screen; CLEAR_TOP brings an existing
                                    // instance forward and removes screens above it, and NEW_TASK
                                    // allows starting from a non-Activity context.
                                    Intent intent = new Intent(context, ActivityForumActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                                else {
                                    Log.d("no","no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Covers network failures, timeouts and HTTP error codes, since Volley
                            // routes all of them here.
                            Toast.makeText(context, "Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                //Adding parameters to request
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams when it encodes the POST body, so these values are
                    // read at send time, not when addComment was called.
                    Map<String, String> params = new HashMap<>();

                    try {
                        Log.d("postid",postid);
                        Log.d("comment",comment);
                        Log.d("refid", UserInfo.getRefid());
                        Log.d("refname", UserInfo.getRefname());
                        Log.d("from_lat","0.0");
                        Log.d("from_lng","0.0");
                        Log.d("postid",postid);

                        params.put("comment", comment);
                        params.put("refid", UserInfo.getRefid());
                        params.put("refname", UserInfo.getRefname());
                        params.put("from_lat","0.0");
                        params.put("from_lng","0.0");
                        params.put("postid",postid);
                        // The authToken is read from the "EXECUTIVE_DETAILS" preferences; when no
                        // token is stored the default passed in is null.
                        params.put("authToken",sharedPreferences.getString("authToken", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // set the size of the timeout here
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //Adding the string request to the queue
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads every comment for a post into the current dialog's list and shows them, or shows the
     * no-comments text when the server reports no data.
     */
    private void fetchComments(final String postid) {
        try {
            //Creating a string request
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_VIEW_COMMENTS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.d("response", response);
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("response",response);
                                if(jsonObject.getString("status").equals("1")){
                                    // On success the empty-state text is hidden and the list is
                                    // cleared first, so a repeated load replaces rather than
                                    // appends.
                                    textView_no_comments.setVisibility(View.GONE);
                                    fetchCommentDataItemList.clear();
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each comment object must carry all seven keys read
                                        // below; a missing key throws, and because the adapter is
                                        // only attached after the loop, the dialog then shows no
                                        // comments.
                                        JSONObject o = (JSONObject) array.get(i);
                                        FetchCommentDataItem item = new FetchCommentDataItem();
                                        item.setCommentid(o.getString("commentid"));
                                        item.setComment(o.getString("comment"));
                                        // Inside each comment, "status" is the comment's own
                                        // status, separate from the reply's top-level status.
                                        item.setComment_status(o.getString("status"));
                                        item.setComment_likes(o.getString("likes"));
                                        item.setComment_dislikes(o.getString("dislikes"));
                                        item.setComment_reported(o.getString("reported"));
                                        item.setComment_refname(o.getString("refname"));
                                        fetchCommentDataItemList.add(item);
                                    }
                                    // A new CommentAdapter is built on each successful reply and
                                    // attached to the recycler view of the dialog opened most
                                    // recently.
                                    adapter_fetch_comment = new CommentAdapter(fetchCommentDataItemList, context);
                                    recyclerViewComment.setAdapter(adapter_fetch_comment);
                                    adapter_fetch_comment.notifyDataSetChanged();
                                }
                                else {
                                    // Any status other than "1" shows the empty-state text; the
                                    // list and recycler view are left unchanged.
                                    textView_no_comments.setVisibility(View.VISIBLE);
                                    Log.d("no","no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or HTTP failure shows a toast; the empty-state text keeps
                            // the visibility it had in the layout.
                            Toast.makeText(context, "Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                //Adding parameters to request
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    try {
                        // Only the post id is sent; this request carries no authToken.
                        params.put("postid", postid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // set the size of the timeout here
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //Adding the string request to the queue
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a like for one post with the stored authToken; on status "1" it shows a toast and
     * restarts the forum activity, otherwise it only logs.
     */
    public void likePost(final String postid) {
        try {
            // Preferences are loaded before queuing because getParams reads sharedPreferences when
            // the body is built.
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            //Creating a string request
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_LIKE_POST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign",response);
                                if(jsonObject.getString("status").equals("1"))
                                {
                                    // The toast is shown before the forum activity restarts so it
                                    // remains visible across the switch.
                                    Toast.makeText(context, "Like",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, ActivityForumActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                                else {
                                    Log.d("no","no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                //Adding parameters to request
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Two fields, postid and authToken, form the whole body.
                    Map<String, String> params = new HashMap<>();

                    try {
                        Log.d("postid",postid);
                        params.put("postid",postid);
                        params.put("authToken",sharedPreferences.getString("authToken", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // set the size of the timeout here
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //Adding the string request to the queue
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as likePost against the dislike URL, with a "Dislike" toast on success.
     */
    public void dislikePost(final String postid) {
        try {
            // Preferences are loaded before queuing because getParams reads sharedPreferences when
            // the body is built.
            editor = context.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE).edit();
            sharedPreferences = context.getSharedPreferences("EXECUTIVE_DETAILS", MODE_PRIVATE);
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(false);
            //Creating a string request
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, StaticURL.URL_DISLIKE_POST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("responseAssign",response);
                                // Only the string "1" counts as success; any other value just
                                // logs.
                                if(jsonObject.getString("status").equals("1"))
                                {
                                    Toast.makeText(context, "Dislike",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, ActivityForumActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                                else {
                                    Log.d("no","no data found");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "Something is wrong, Please try after some time",Toast.LENGTH_SHORT).show();
                        }
                    })
            {
                //Adding parameters to request
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Same two-field body as likePost: postid and the stored authToken.
                    Map<String, String> params = new HashMap<>();

                    try {
                        Log.d("postid",postid);
                        params.put("postid",postid);
                        params.put("authToken",sharedPreferences.getString("authToken", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            // set the size of the timeout here
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //Adding the string request to the queue
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views once per holder so binding does not repeat findViewById; the three
     * tap targets are LinearLayout containers.
     */
    public class AFHolder extends RecyclerView.ViewHolder {

        TextView textView_post_title,textView_post_dec,textView_likes,textView_dislike,textView_comment,
                textView_user_posted_name,textView_posted_time,textView_all_post;
        ImageView imageView_main_image;
        LinearLayout imageView_like,imageView_dislike,imageView_comment;

        /**
         * Each cast assumes the matching id in layout_fetch_post is that widget type; a mismatch
         * throws ClassCastException when the holder is created.
         */
        public AFHolder(@NonNull View view) {
            super(view);
            textView_post_title = (TextView)view.findViewById(R.id.text_view_title_post);
            textView_post_dec = (TextView)view.findViewById(R.id.text_view_desc_post);
            textView_likes = (TextView)view.findViewById(R.id.text_fetch_likes);
            textView_comment = (TextView)view.findViewById(R.id.text_fetch_comment);
            textView_dislike = (TextView)view.findViewById(R.id.text_fetch_dislikes);
            textView_user_posted_name = (TextView)view.findViewById(R.id.text_user_posted_name);
            textView_posted_time = (TextView)view.findViewById(R.id.text_time_post);
            textView_all_post = (TextView)view.findViewById(R.id.text_view_all_post);
            imageView_main_image = (ImageView)view.findViewById(R.id.image_post_banner);
            imageView_like = (LinearLayout) view.findViewById(R.id.image_like);
            imageView_dislike = (LinearLayout) view.findViewById(R.id.image_dislike);
            imageView_comment = (LinearLayout) view.findViewById(R.id.image_comment);
        }
    }
}
