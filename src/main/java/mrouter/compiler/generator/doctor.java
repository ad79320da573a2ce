/*
 * Translates a doctor-area page address into the activity class to open, using a table of nine
 * entries built fresh inside the only method. Lookup is a plain HashMap get, so keys must match
 * exactly, case and punctuation included.
 */
package mrouter.compiler.generator;

import com.calvera.doctor.ui.AccountDocActivity;
import com.calvera.doctor.ui.AccountInfoActivity;
import com.calvera.doctor.ui.ApplyEditActivity;
import com.calvera.doctor.ui.ApplyRecordListActivity;
import com.calvera.doctor.ui.DoctorDetailActivity;
import com.calvera.doctor.ui.DoctorMajorTypeActivity;
import com.calvera.doctor.ui.DoctorOfficeActivity;
import com.calvera.doctor.ui.DoctorSearchActivity;
import com.calvera.doctor.ui.DoctorWishActivity;

import java.util.HashMap;
import java.util.Map;

public class doctor {
    public static Class findActivity(String pageAddr) {
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/doctor/filter/office", DoctorOfficeActivity.class);
                pathMap.put("calvera://biz/doctor/apply/record/list", ApplyRecordListActivity.class);
                pathMap.put("calvera://biz/doctor/filter/doctormajortype", DoctorMajorTypeActivity.class);
                // The two info addresses differ only in their last segment: info/account gives
                // AccountDocActivity and info/user gives AccountInfoActivity.
                pathMap.put("calvera://biz/doctor/info/account", AccountDocActivity.class);
                pathMap.put("calvera://biz/doctor/search", DoctorSearchActivity.class);
                pathMap.put("calvera://biz/doctor/apply", ApplyEditActivity.class);
                pathMap.put("calvera://biz/doctor/info/user", AccountInfoActivity.class);
                pathMap.put("calvera://biz/doctor/detail", DoctorDetailActivity.class);
                pathMap.put("calvera://biz/doctor/wish", DoctorWishActivity.class);

        // Returns null for unknown addresses, and HashMap.get(null) also yields null because no
        // null key is stored.
        return pathMap.get(pageAddr);
    }
}
