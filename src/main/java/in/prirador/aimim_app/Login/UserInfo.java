/*
 * Holds one set of account, profile, designation, department and location values as public static
 * strings that the whole process shares, so any code can read what another part stored without
 * passing an object around. Values come in through the static setters or by assigning the public
 * fields directly, and both paths use the same storage. Each value stays null until something
 * assigns it, then keeps the last value written until it is overwritten or the process ends. No
 * method validates, parses or links two fields, so callers must keep related values consistent.
 */
package in.prirador.aimim_app.Login;

/**
 * Every member is static and the class keeps no per-instance state, so creating an instance adds
 * nothing beyond the class-level values; code reaches them through the class name.
 */
public class UserInfo {
    /**
     * None of these fields has an initializer, so each starts as null, and a reader that calls a
     * String method on one before it is set gets a NullPointerException. Because they are public,
     * writes that skip the setters are just as visible to the getters.
     */
    public static String userid,  password, fname, lname, mname,
            mobile, deviceid, profilepic,  refid, refname,role,
            role_ref_id, auth_token, user_ac_no, user_ac_dist,
            user_ac_name,user_total_voters,user_designation,
            user_worker_area,acct_status,address,email,uiid_no,
            desg_id_desg,name_desg,refid_desg,refname_desg,deptid_desg,
            level_desg,dept_id_dept,name_dept,level_dept,desg_id,
            refid_dept,refname_dept,state_id_userData,region_id_userdata,
            pc_id_userdata,ds_id_userdata,ac_id_userdata,vg_id_userdata,
            booth_id_userdata;

    /**
     * Returns the current shared value, which is null before the first assignment; two reads at
     * different moments can differ if a setter ran between them.
     */
    public static String getUserid() {
        return userid;
    }

    /**
     * The parameter has the same name as the field, and a static method has no this, so the class
     * name qualifies the field; without it the assignment would change only the parameter and
     * leave the field as it was.
     */
    public static void setUserid(String userid) {
        UserInfo.userid = userid;
    }

    public static String getFname() {
        return fname;
    }

    public static void setFname(String fname) {
        UserInfo.fname = fname;
    }

    public static String getLname() {
        return lname;
    }

    public static void setLname(String lname) {
        UserInfo.lname = lname;
    }

    public static String getMname() {
        return mname;
    }

    public static void setMname(String mname) {
        UserInfo.mname = mname;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        UserInfo.email = email;
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        UserInfo.mobile = mobile;
    }

    public static String getDeviceid() {
        return deviceid;
    }

    public static void setDeviceid(String deviceid) {
        UserInfo.deviceid = deviceid;
    }

    public static String getProfilepic() {
        return profilepic;
    }

    public static void setProfilepic(String profilepic) {
        UserInfo.profilepic = profilepic;
    }

    public static String getRefid() {
        return refid;
    }

    public static void setRefid(String refid) {
        UserInfo.refid = refid;
    }

    public static String getRefname() {
        return refname;
    }

    public static void setRefname(String refname) {
        UserInfo.refname = refname;
    }

    public static String getRole() {
        return role;
    }

    public static void setRole(String role) {
        UserInfo.role = role;
    }

    public static String getRole_ref_id() {
        return role_ref_id;
    }

    /**
     * Overwrites the previous value without any check, so passing null clears it and the next
     * getter call returns null.
     */
    public static void setRole_ref_id(String role_ref_id) {
        UserInfo.role_ref_id = role_ref_id;
    }

    /**
     * desg_id is a separate field from desg_id_desg; nothing here copies one into the other, so
     * setting one leaves the other unchanged.
     */
    public static String getDesg_id() {
        return desg_id;
    }

    public static void setDesg_id(String desg_id) {
        UserInfo.desg_id = desg_id;
    }

    public static String getAuth_token() {
        return auth_token;
    }

    /**
     * Stores the given reference as is, so getAuth_token later returns exactly what was passed
     * here, including null or an empty string.
     */
    public static void setAuth_token(String auth_token) {
        UserInfo.auth_token = auth_token;
    }

    public static String getUser_ac_no() {
        return user_ac_no;
    }

    public static void setUser_ac_no(String user_ac_no) {
        UserInfo.user_ac_no = user_ac_no;
    }

    public static String getUser_ac_dist() {
        return user_ac_dist;
    }

    public static void setUser_ac_dist(String user_ac_dist) {
        UserInfo.user_ac_dist = user_ac_dist;
    }

    public static String getUser_ac_name() {
        return user_ac_name;
    }

    public static void setUser_ac_name(String user_ac_name) {
        UserInfo.user_ac_name = user_ac_name;
    }

    /**
     * The count is kept as text, so a caller that needs a number must parse it:
     * Integer.parseInt("1200") gives 1200, while parsing null or a string with non-digits throws
     * NumberFormatException.
     */
    public static String getUser_total_voters() {
        return user_total_voters;
    }

    public static void setUser_total_voters(String user_total_voters) {
        UserInfo.user_total_voters = user_total_voters;
    }

    public static String getUser_designation() {
        return user_designation;
    }

    public static void setUser_designation(String user_designation) {
        UserInfo.user_designation = user_designation;
    }

    public static String getUser_worker_area() {
        return user_worker_area;
    }

    public static void setUser_worker_area(String user_worker_area) {
        UserInfo.user_worker_area = user_worker_area;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        UserInfo.password = password;
    }

    public static String getAcct_status() {
        return acct_status;
    }

    public static void setAcct_status(String acct_status) {
        UserInfo.acct_status = acct_status;
    }

    public static String getAddress() {
        return address;
    }

    public static void setAddress(String address) {
        UserInfo.address = address;
    }

    public static String getUiid_no() {
        return uiid_no;
    }

    public static void setUiid_no(String uiid_no) {
        UserInfo.uiid_no = uiid_no;
    }

    /**
     * The _desg fields form one group and the _dept fields another, and each field has its own
     * setter with no link to the rest of its group, so a caller replacing a designation or
     * department must call every setter it needs or old values will remain beside new ones.
     */
    public static String getDesg_id_desg() {
        return desg_id_desg;
    }

    public static void setDesg_id_desg(String desg_id_desg) {
        UserInfo.desg_id_desg = desg_id_desg;
    }

    public static String getName_desg() {
        return name_desg;
    }

    public static void setName_desg(String name_desg) {
        UserInfo.name_desg = name_desg;
    }

    public static String getRefid_desg() {
        return refid_desg;
    }

    public static void setRefid_desg(String refid_desg) {
        UserInfo.refid_desg = refid_desg;
    }

    public static String getRefname_desg() {
        return refname_desg;
    }

    public static void setRefname_desg(String refname_desg) {
        UserInfo.refname_desg = refname_desg;
    }

    public static String getDeptid_desg() {
        return deptid_desg;
    }

    public static void setDeptid_desg(String deptid_desg) {
        UserInfo.deptid_desg = deptid_desg;
    }

    public static String getLevel_desg() {
        return level_desg;
    }

    public static void setLevel_desg(String level_desg) {
        UserInfo.level_desg = level_desg;
    }

    public static String getDept_id_dept() {
        return dept_id_dept;
    }

    public static void setDept_id_dept(String dept_id_dept) {
        UserInfo.dept_id_dept = dept_id_dept;
    }

    public static String getName_dept() {
        return name_dept;
    }

    public static void setName_dept(String name_dept) {
        UserInfo.name_dept = name_dept;
    }

    public static String getLevel_dept() {
        return level_dept;
    }

    public static void setLevel_dept(String level_dept) {
        UserInfo.level_dept = level_dept;
    }

    /**
     * refid_dept, refid_desg and refid are three independent fields, so reading one never reflects
     * a value written to another.
     */
    public static String getRefid_dept() {
        return refid_dept;
    }

    public static void setRefid_dept(String refid_dept) {
        UserInfo.refid_dept = refid_dept;
    }

    public static String getRefname_dept() {
        return refname_dept;
    }

    public static void setRefname_dept(String refname_dept) {
        UserInfo.refname_dept = refname_dept;
    }

    /**
     * Unlike the other location fields, state_id_userData has a capital D, and its getter and
     * setter keep that spelling, so code that refers to it by name must match it exactly.
     */
    public static String getState_id_userData() {
        return state_id_userData;
    }

    public static void setState_id_userData(String state_id_userData) {
        UserInfo.state_id_userData = state_id_userData;
    }

    public static String getRegion_id_userdata() {
        return region_id_userdata;
    }

    public static void setRegion_id_userdata(String region_id_userdata) {
        UserInfo.region_id_userdata = region_id_userdata;
    }

    public static String getPc_id_userdata() {
        return pc_id_userdata;
    }

    public static void setPc_id_userdata(String pc_id_userdata) {
        UserInfo.pc_id_userdata = pc_id_userdata;
    }

    public static String getDs_id_userdata() {
        return ds_id_userdata;
    }

    public static void setDs_id_userdata(String ds_id_userdata) {
        UserInfo.ds_id_userdata = ds_id_userdata;
    }

    public static String getAc_id_userdata() {
        return ac_id_userdata;
    }

    public static void setAc_id_userdata(String ac_id_userdata) {
        UserInfo.ac_id_userdata = ac_id_userdata;
    }

    public static String getVg_id_userdata() {
        return vg_id_userdata;
    }

    public static void setVg_id_userdata(String vg_id_userdata) {
        UserInfo.vg_id_userdata = vg_id_userdata;
    }

    public static String getBooth_id_userdata() {
        return booth_id_userdata;
    }

    /**
     * Like every setter in the class, this replaces only its own field and returns nothing, so a
     * caller cannot tell from the call whether an earlier value was lost.
     */
    public static void setBooth_id_userdata(String booth_id_userdata) {
        UserInfo.booth_id_userdata = booth_id_userdata;
    }
}
