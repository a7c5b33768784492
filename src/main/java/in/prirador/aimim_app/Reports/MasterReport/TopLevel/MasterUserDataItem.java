/*
 * Holds one user record as public String fields, with an empty no-argument constructor and no
 * methods or logic.
 */
package in.prirador.aimim_app.Reports.MasterReport.TopLevel;

public class MasterUserDataItem {

    public String reg_id_,fname_,gender,address,user_lat,user_lon,mobile_no,email_id,aadhar_no,role,added_by,post_name,state_id,
            lname,reg_status,profile_pic,parliament_id,state_head_id,district_head_id,assembly_head_id, booth_head_id, villege_head_id,taluka_head_id;

    public MasterUserDataItem(){

    }

}
