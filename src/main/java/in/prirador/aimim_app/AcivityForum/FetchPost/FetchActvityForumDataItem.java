/*
 * Holds one forum post as eleven String fields: its id, title, description, added-on time, image,
 * link, likes, dislikes, comment value, the posting user's id and refname. Every field is public,
 * and each has a getter and setter that only read or assign it, with no parsing, checks or
 * defaults. A field that is never set stays null, and code can also write the fields directly
 * without going through the setters.
 */
package in.prirador.aimim_app.AcivityForum.FetchPost;

public class FetchActvityForumDataItem {
    public String title_fetch_post;
    public String postid_fetch_post;
    public String desc_fetch_post;
    public String addedon_fetch_post;
    public String img_fetch_post;
    public String link_fetch_post;
    /**
     * Likes and dislikes are stored as text rather than numbers, so "10" sorts before "9" in a
     * string comparison unless a caller parses them first.
     */
    public String likes_fetch_post;
    public String dislike_fetch_post;
    public String comment_fetch_post;
    public String userid_fetch_post;
    public String refname_fetch_post;

    /**
     * Each accessor below touches only its own field, and they are not in the same order as the
     * declarations above.
     */
    public String getUserid_fetch_post() {
        return userid_fetch_post;
    }

    public void setUserid_fetch_post(String userid_fetch_post) {
        this.userid_fetch_post = userid_fetch_post;
    }

    public String getRefname_fetch_post() {
        return refname_fetch_post;
    }

    public void setRefname_fetch_post(String refname_fetch_post) {
        this.refname_fetch_post = refname_fetch_post;
    }

    public String getPostid_fetch_post() {
        return postid_fetch_post;
    }

    public void setPostid_fetch_post(String postid_fetch_post) {
        this.postid_fetch_post = postid_fetch_post;
    }

    public String getTitle_fetch_post() {
        return title_fetch_post;
    }

    public void setTitle_fetch_post(String title_fetch_post) {
        this.title_fetch_post = title_fetch_post;
    }

    public String getDesc_fetch_post() {
        return desc_fetch_post;
    }

    public void setDesc_fetch_post(String desc_fetch_post) {
        this.desc_fetch_post = desc_fetch_post;
    }

    public String getAddedon_fetch_post() {
        return addedon_fetch_post;
    }

    public void setAddedon_fetch_post(String addedon_fetch_post) {
        this.addedon_fetch_post = addedon_fetch_post;
    }

    public String getLink_fetch_post() {
        return link_fetch_post;
    }

    public void setLink_fetch_post(String link_fetch_post) {
        this.link_fetch_post = link_fetch_post;
    }

    public String getImg_fetch_post() {
        return img_fetch_post;
    }

    public void setImg_fetch_post(String img_fetch_post) {
        this.img_fetch_post = img_fetch_post;
    }

    public String getLikes_fetch_post() {
        return likes_fetch_post;
    }

    public void setLikes_fetch_post(String likes_fetch_post) {
        this.likes_fetch_post = likes_fetch_post;
    }

    public String getDislike_fetch_post() {
        return dislike_fetch_post;
    }

    public void setDislike_fetch_post(String dislike_fetch_post) {
        this.dislike_fetch_post = dislike_fetch_post;
    }

    public String getComment_fetch_post() {
        return comment_fetch_post;
    }

    public void setComment_fetch_post(String comment_fetch_post) {
        this.comment_fetch_post = comment_fetch_post;
    }



}
