/*
 * Home activity whose companyInfo is one mutable value shared by every instance and test.
 */
package rs.dhb.manager.home.activity

import com.rs.dhb.base.activity.DHBActivity

class MHomeActivity : DHBActivity() {
    class CompanyInfo(var system_name: String? = null, var company_logo: String? = null)

    companion object {
        var companyInfo = CompanyInfo()
    }
}
