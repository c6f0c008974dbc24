package country

import com.cynevel.android.entity.user.CountryData
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The countries a user can choose, grouped by the first letter of their name in the device's
 * language: every region the phone number library knows, with its calling code.
 */
object CountryRepository {
    fun countries(): List<CountryData> {
        val phoneNumbers = PhoneNumberUtil.getInstance()
        return phoneNumbers.supportedRegions.map { region ->
            val name = Locale("", region).displayCountry
            CountryData(name.take(1).uppercase(), region, name, region.lowercase(), phoneNumbers.getCountryCodeForRegion(region).toString())
        }.sortedBy { it.regionDesc }
    }
}
