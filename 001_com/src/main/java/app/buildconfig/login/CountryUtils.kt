/*
 * Resolves a country entry (name, phone area, id and flag drawable) for the login flow, and maps
 * login user data into a Mine object. loadCountryItem reads a JSON country list from an asset or a
 * cached preference, parses it with Gson and passes it to findCountryItem. findCountryItem matches
 * by phone area, or by the system locale's country when the area is empty. Any lookup that finds
 * nothing ends in the Canada default.
 */
package app.buildconfig.login

import android.app.Application
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import app.avatar.DataCenter
import app.util.PreferenceUtils
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.user.Mine
import com.cynevel.android.entity.login.CountryRespInfo
import com.cynevel.android.entity.login.LoginUserInfo
import com.cynevel.android.entity.login.CountryItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

object CountryUtils {

/**
 * 从国家列表中按区号/地区找到对应项，找不到则返回默认（Canada）。
 */
fun findCountryItem(info: CountryRespInfo, area: String): CountryItem {
    // content is dereferenced with !!, so callers must pass a non-null list; loadCountryItem
    // checks this before calling. Entries are scanned in list order and the first match wins.
    for (i in 0 until info.content!!.size) {
        if (area.isEmpty()) {
            if (info.content!![i].id == currentLocale().country) {
                return CountryItem(
                    info.content!![i].name,
                    info.content!![i].phoneArea,
                    info.content!![i].id,
                    getFlagResId(info.content!![i].name)
                )
            }
        } else if (info.content!![i].phoneArea == area) {
            // When a region is set and is not "JP", only the entry whose id equals that region
            // matches, so a shared area resolves by region; e.g. with US and CA both on area "1"
            // in that order, region "CA" yields CA, while an empty region yields US.
            if (DataCenter.getRegion().isNotEmpty() && DataCenter.getRegion() != "JP") {
                if (DataCenter.getRegion() == info.content!![i].id) {
                    return CountryItem(
                        info.content!![i].name,
                        info.content!![i].phoneArea,
                        info.content!![i].id,
                        getFlagResId(info.content!![i].name)
                    )
                }
            } else {
                return CountryItem(
                    info.content!![i].name,
                    info.content!![i].phoneArea,
                    info.content!![i].id,
                    getFlagResId(info.content!![i].name)
                )
            }
        }
    }
    return defaultCountry()
}

/**
 * 把 LoginUserInfo 转成 Mine 对象。
 */
fun toMine(userInfo: LoginUserInfo?) = Mine().apply {
    // A null userInfo leaves every Mine field at its default; a null gender becomes -1 and a null
    // birthday becomes 0.
    userInfo?.let {
        userId = it.id.toString()
        gender = it.gender?.ordinal ?: -1
        signature = it.signature
        avatarUrl = it.avatarUrl
        birthday = it.birthday ?: 0L
        email = it.email
        canUpdateGender = it.canUpdateGender
    }
}

/**
 * 默认国家配置（Canada）。
 */
fun defaultCountry() = CountryItem("Canada", "1", "CA", getFlagResId("Canada"))

/**
 * 根据区号读取 country.txt 资产文件，解析出对应的国家项；失败时回退到本地缓存；再失败返回默认。
 */
fun loadCountryItem(area: String): CountryItem {
    var json: String? = null
    try {
        val input = MartianApp.getInstance().assets.open("country.txt")
        json = input.use { readStream(it) }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    // An empty asset read, or any exception while opening it, falls back to the cached "country"
    // preference.
    if (TextUtils.isEmpty(json)) {
        json = PreferenceUtils.getStringByKeyOrDefault("country", "")
    }
    var info: CountryRespInfo? = null
    if (!TextUtils.isEmpty(json)) {
        try {
            info = Gson().fromJson(
                json,
                object : TypeToken<CountryRespInfo>() {}.getType()
            ) as CountryRespInfo?
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    // A parse failure, missing content or an empty list all give the default country.
    return if (info?.content == null || (info.content?.size ?: 0) <= 0) defaultCountry()
    else findCountryItem(info, area)
}

/**
 * 根据国家名称从 drawable 资源中取对应国旗图标 ID。
 */
fun getFlagResId(name: String): Int {
    var tmp = name
    if (tmp.indexOf("(") != -1) {
        tmp = tmp.substring(0, tmp.indexOf("("))
    }
    // Text from the first parenthesis on is dropped, then the name is lowercased and spaces,
    // apostrophes, commas and hyphens become underscores; e.g. "Cote d'Ivoire" becomes
    // cote_d_ivoire. getIdentifier returns 0 when no drawable has that name.
    val resName = tmp.lowercase()
        .replace(" ", "_").replace("'", "_").replace(",", "_").replace("-", "_")
    val context: Application = MartianApp.getInstance()
    return context.resources.getIdentifier(resName, "drawable", context.packageName)
}

/**
 * 获取当前系统首选 Locale。
 */
fun currentLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // On API 24 and up, the first entry of the user's locale list is used.
        LocaleList.getDefault().get(0)
    } else {
        Locale.getDefault()
    }
}

/**
 * 将 InputStream 全部读取为字符串。
 */
@Throws(IOException::class)
fun readStream(input: InputStream): String {
    val reader = InputStreamReader(input)
    val bufferedReader = BufferedReader(reader)
    val data = StringBuilder("")
    var line: String?
    while (bufferedReader.readLine().also { line = it } != null) {
        data.append(line).append("\n")
    }
    return data.toString()
}
}
