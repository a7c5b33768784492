/*
 * Holds one row of the cast report, a cast name and its count, both kept as the strings read from
 * the server reply.
 */
package in.prirador.aimim_app.Reports.CastReport;

public class CastReportDataItem {

    public String cast_name;
    public String cast_count;

    public String getCast_name() {
        return cast_name;
    }

    public void setCast_name(String cast_name) {
        this.cast_name = cast_name;
    }

    public String getCast_count() {
        return cast_count;
    }

    public void setCast_count(String cast_count) {
        this.cast_count = cast_count;
    }

}
