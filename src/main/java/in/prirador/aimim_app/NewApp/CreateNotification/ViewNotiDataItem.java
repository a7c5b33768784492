/*
 * Holds the five text fields of one notification, copied from one element of the reply's "data"
 * array by CreateNotificationActivity and read back by ViewNotificationAdapter when a row is
 * bound. Each field is public and also has a plain getter and setter.
 */
package in.prirador.aimim_app.NewApp.CreateNotification;

public class ViewNotiDataItem {
    public String noti_id_C2C;
    public String getNoti_id_C2C() {
        return noti_id_C2C;
    }
    public void setNoti_id_C2C(String noti_id_C2C) {
        this.noti_id_C2C = noti_id_C2C;
    }
    public String noti_title_C2C;
    public String getNoti_title_C2C() {
        return noti_title_C2C;
    }
    public void setNoti_title_C2C(String noti_title_C2C) {
        this.noti_title_C2C = noti_title_C2C;
    }
    public String noti_details_C2C;
    public String getNoti_details_C2C() {
        return noti_details_C2C;
    }
    public void setNoti_details_C2C(String noti_details_C2C) {
        this.noti_details_C2C = noti_details_C2C;
    }
    public String noti_image_C2C;
    public String getNoti_image_C2C() {
        return noti_image_C2C;
    }
    public void setNoti_image_C2C(String noti_image_C2C) {
        this.noti_image_C2C = noti_image_C2C;
    }
    public String noti_added_C2C;
    public String getNoti_added_C2C() {
        return noti_added_C2C;
    }
    public void setNoti_added_C2C(String noti_added_C2C) {
        this.noti_added_C2C = noti_added_C2C;
    }
}
