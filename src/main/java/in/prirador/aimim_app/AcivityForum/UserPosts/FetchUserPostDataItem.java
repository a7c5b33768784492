/*
 * Holds one forum post for the post list: its id, title, description, time added, link, image URL,
 * like, dislike and comment counts and the poster's name, all as strings. The adapter reads these
 * through the getters to fill a row and uses the image URL to decide whether the image view shows.
 * The fields are public, so they can be set directly or through the setters, with no checks either
 * way.
 */
package in.prirador.aimim_app.AcivityForum.UserPosts;

public class FetchUserPostDataItem {
    /**
     * Post id sent with the like, dislike and comment requests and used to fetch the post's
     * comments.
     */
    public String user_postid_fetch_post;
    public String user_title_fetch_post;
    public String user_desc_fetch_post;
    /**
     * Time the post was added, shown as it is with no parsing.
     */
    public String user_addedon_fetch_post;
    public String user_link_fetch_post;
    /**
     * Image URL; an empty string makes the adapter hide the image view, and it must not be null
     * when a row is bound.
     */
    public String user_img_fetch_post;
    /**
     * Counts are kept as text so they go straight into TextView.setText.
     */
    public String user_likes_fetch_post;
    public String user_dislike_fetch_post;
    public String user_comment_fetch_post;
    /**
     * Name of the poster shown on the row.
     */
    public String user_refname_fetch_post;

    public String getUser_postid_fetch_post() {
        return user_postid_fetch_post;
    }

    public void setUser_postid_fetch_post(String user_postid_fetch_post) {
        this.user_postid_fetch_post = user_postid_fetch_post;
    }

    public String getUser_title_fetch_post() {
        return user_title_fetch_post;
    }

    public void setUser_title_fetch_post(String user_title_fetch_post) {
        this.user_title_fetch_post = user_title_fetch_post;
    }

    public String getUser_desc_fetch_post() {
        return user_desc_fetch_post;
    }

    public void setUser_desc_fetch_post(String user_desc_fetch_post) {
        this.user_desc_fetch_post = user_desc_fetch_post;
    }

    public String getUser_addedon_fetch_post() {
        return user_addedon_fetch_post;
    }

    public void setUser_addedon_fetch_post(String user_addedon_fetch_post) {
        this.user_addedon_fetch_post = user_addedon_fetch_post;
    }

    public String getUser_link_fetch_post() {
        return user_link_fetch_post;
    }

    public void setUser_link_fetch_post(String user_link_fetch_post) {
        this.user_link_fetch_post = user_link_fetch_post;
    }

    public String getUser_img_fetch_post() {
        return user_img_fetch_post;
    }

    public void setUser_img_fetch_post(String user_img_fetch_post) {
        this.user_img_fetch_post = user_img_fetch_post;
    }

    public String getUser_likes_fetch_post() {
        return user_likes_fetch_post;
    }

    public void setUser_likes_fetch_post(String user_likes_fetch_post) {
        this.user_likes_fetch_post = user_likes_fetch_post;
    }

    public String getUser_dislike_fetch_post() {
        return user_dislike_fetch_post;
    }

    public void setUser_dislike_fetch_post(String user_dislike_fetch_post) {
        this.user_dislike_fetch_post = user_dislike_fetch_post;
    }

    public String getUser_comment_fetch_post() {
        return user_comment_fetch_post;
    }

    public void setUser_comment_fetch_post(String user_comment_fetch_post) {
        this.user_comment_fetch_post = user_comment_fetch_post;
    }

    public String getUser_refname_fetch_post() {
        return user_refname_fetch_post;
    }

    public void setUser_refname_fetch_post(String user_refname_fetch_post) {
        this.user_refname_fetch_post = user_refname_fetch_post;
    }
}
