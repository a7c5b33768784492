/*
 * Plain holder for one comment's fields, each kept as the String taken from the JSON; the fields
 * that have only a setter are stored but cannot be read back through this class.
 */
package in.prirador.aimim_app.AcivityForum;

/**
 * One comment of a forum post, from the "data" array of the comment list.
 */
public class FetchCommentDataItem {
    /**
     * Counts, status and the reported flag are Strings too, so callers must compare or parse them
     * themselves; each field stays null until its setter is called.
     */
    private String commentid, comment, comment_status, comment_likes, comment_dislikes, comment_reported, comment_refname;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComment_status(String comment_status) {
        this.comment_status = comment_status;
    }

    public void setComment_likes(String comment_likes) {
        this.comment_likes = comment_likes;
    }

    public void setComment_dislikes(String comment_dislikes) {
        this.comment_dislikes = comment_dislikes;
    }

    public void setComment_reported(String comment_reported) {
        this.comment_reported = comment_reported;
    }

    public String getComment_refname() {
        return comment_refname;
    }

    public void setComment_refname(String comment_refname) {
        this.comment_refname = comment_refname;
    }
}
