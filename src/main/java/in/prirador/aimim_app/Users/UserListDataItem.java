/*
 * Carries one user's values as plain strings from whatever fills a row to whatever shows it:
 * identity and contact fields, role, and the counters user_sms, user_call, user_wa, user_subMember
 * and user_visited. Because every field is a String, counters arrive as text and any sum or
 * comparison needs parsing first. Setters store their argument as given and each getter returns
 * its field unchanged, so null stays null.
 */
package in.prirador.aimim_app.Users;

/**
 * One user of the users list and the master report; the counters are set by the master report only.
 */
public class UserListDataItem {
    private String reg_id_, fname_, mobile_no, email_id, address, aadhar_no, profile_pic, role, user_sms, user_call, user_wa, user_subMember, user_visited;

    public String getReg_id_() {
        return reg_id_;
    }

    public void setReg_id_(String reg_id_) {
        this.reg_id_ = reg_id_;
    }

    public String getFname_() {
        return fname_;
    }

    public void setFname_(String fname_) {
        this.fname_ = fname_;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAadhar_no() {
        return aadhar_no;
    }

    public void setAadhar_no(String aadhar_no) {
        this.aadhar_no = aadhar_no;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * The counters are text, not numbers. On an item that never had these setters called, each
     * getter returns null, so callers must parse the value and handle null before doing any
     * arithmetic.
     */
    public String getUser_sms() {
        return user_sms;
    }

    public void setUser_sms(String user_sms) {
        this.user_sms = user_sms;
    }

    public String getUser_call() {
        return user_call;
    }

    public void setUser_call(String user_call) {
        this.user_call = user_call;
    }

    public String getUser_wa() {
        return user_wa;
    }

    public void setUser_wa(String user_wa) {
        this.user_wa = user_wa;
    }

    public String getUser_subMember() {
        return user_subMember;
    }

    public void setUser_subMember(String user_subMember) {
        this.user_subMember = user_subMember;
    }

    public String getUser_visited() {
        return user_visited;
    }

    public void setUser_visited(String user_visited) {
        this.user_visited = user_visited;
    }
}
