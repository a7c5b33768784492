/*
 * Holds one row of an age report as two strings, an age range and its total, set and read through
 * plain getters and setters.
 */
package in.prirador.aimim_app.Reports.AgeReport;

public class AgeReportDataItem {

    public String age_range;
    public String age_total;

    public String getAge_range() {
        return age_range;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }

    public String getAge_total() {
        return age_total;
    }

    public void setAge_total(String age_total) {
        this.age_total = age_total;
    }
}
