/*
 * Resolves twenty-one user-area page addresses to activity classes covering login, messages,
 * location, payment, WeChat binding, hospitals and organizations. The single method builds a fresh
 * HashMap on every call and returns the class stored under the exact address, so there is no
 * shared state and no call order to respect. Unknown or null addresses give null, which callers
 * must handle before starting anything.
 */
package mrouter.compiler.generator;

import com.calvera.user.ui.common.LoginActivity;
import com.calvera.user.ui.common.MyFavouriteActivity;
import com.calvera.user.ui.common.PasswordModifyActivity;
import com.calvera.user.ui.common.RegisterProtocolHtmlActivity;
import com.calvera.user.ui.hospital.DoctorCityActivity;
import com.calvera.user.ui.hospital.DoctorHospitalActivity;
import com.calvera.user.ui.hospital.HospitalDetailActivity;
import com.calvera.user.ui.hospital.HospitalMapActivity;
import com.calvera.user.ui.hospital.OrganizationDetailActivity;
import com.calvera.user.ui.hospital.OrganizationNearbyActivity;
import com.calvera.user.ui.hospital.OrganizationSearchActivity;
import com.calvera.user.ui.location.CurrentCityActivity;
import com.calvera.user.ui.location.SelectAreaActivity;
import com.calvera.user.ui.mail.MsgActivity;
import com.calvera.user.ui.pay.AccountBillActivity;
import com.calvera.user.ui.pay.AccountDonateRecActivity;
import com.calvera.user.ui.pay.DoctorWalletActivity;
import com.calvera.user.ui.pay.PayProtocolHtmlActivity;
import com.calvera.user.ui.pay.point.AccountPointBillActivity;
import com.calvera.user.ui.wechat.BindWXResultActivity;
import com.calvera.user.ui.wechat.ToBindWeChatActivity;

import java.util.HashMap;
import java.util.Map;

public class user {
    public static Class findActivity(String pageAddr) {
        // Starting at default capacity, this map resizes once while the twenty-one entries go in,
        // and that work repeats on every lookup.
        Map<String,Class> pathMap = new HashMap<>();
                pathMap.put("calvera://biz/user/mail/entry", MsgActivity.class);
                pathMap.put("calvera://biz/user/location/select/area", SelectAreaActivity.class);
                pathMap.put("calvera://biz/user/pay/donate/account", AccountDonateRecActivity.class);
                pathMap.put("calvera://biz/user/pay/point/bill", AccountPointBillActivity.class);
                // The pay/protocol and register/protocol addresses open two separate HTML
                // activities.
                pathMap.put("calvera://biz/user/pay/protocol", PayProtocolHtmlActivity.class);
                pathMap.put("calvera://biz/user/pay/wallet/doctor", DoctorWalletActivity.class);
                pathMap.put("calvera://biz/user/pay/bill", AccountBillActivity.class);
                // wx/bind and wx/bind/result are separate keys, and since matching is exact the
                // shorter address never returns the result screen.
                pathMap.put("calvera://biz/user/wx/bind", ToBindWeChatActivity.class);
                pathMap.put("calvera://biz/user/wx/bind/result", BindWXResultActivity.class);
                pathMap.put("calvera://biz/user/register/protocol", RegisterProtocolHtmlActivity.class);
                pathMap.put("calvera://biz/user/favorite", MyFavouriteActivity.class);
                pathMap.put("calvera://biz/user/password/modify", PasswordModifyActivity.class);
                // The hospital/city address resolves to DoctorCityActivity and hospital/doctor to
                // DoctorHospitalActivity, both from the hospital package.
                pathMap.put("calvera://biz/user/hospital/city", DoctorCityActivity.class);
                // The organization search entry ends in apply, so a bare organization/search
                // address returns null.
                pathMap.put("calvera://biz/user/organization/search/apply", OrganizationSearchActivity.class);
                pathMap.put("calvera://biz/user/organization/nearby", OrganizationNearbyActivity.class);
                pathMap.put("calvera://biz/user/hospital/search/map", HospitalMapActivity.class);
                pathMap.put("calvera://biz/user/hospital/detail", HospitalDetailActivity.class);
                pathMap.put("calvera://biz/user/hospital/doctor", DoctorHospitalActivity.class);
                pathMap.put("calvera://biz/user/organization/detail", OrganizationDetailActivity.class);
                // The login address opens LoginActivity from the common package.
                pathMap.put("calvera://biz/user/login", LoginActivity.class);
                pathMap.put("calvera://biz/user/location/change", CurrentCityActivity.class);

        // Returns null when nothing matches.
        return pathMap.get(pageAddr);
    }
}
