/*
 * Holds the state for picking a custom region. The country list is loaded once from
 * CountryRepository off the main thread. Depending on the source string read from the launching
 * Intent, a global entry is put first and entries are deduplicated by region, and the result is
 * published through regionListState. Keyword filtering searches that cached list and publishes to
 * filteredRegions. The chosen region lives in selectedRegion and is announced through
 * selectionChanged, and saveRegion either updates user info on the server or posts SelectResult
 * directly. Call loadRegionSource first, because loadRegions, selectRegion and saveRegion all
 * branch on regionSource through RegionInputCheck.
 */
package com.cynevel.android.user.page.setting.personal.region

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.net.UserRequests
import com.cynevel.android.entity.user.CountryData
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.base.viewmodel.BooleanLiveData
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest
import country.CountryRepository
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import app.rx.consumer.ConsumerObserver
import app.rx.consumer.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util.ResourceUtils

class CustomRegionViewModel : BaseKotlinViewModel() {

    /**
     * Cache of the last successful load. Once it is non-empty, loadRegions skips the repository
     * and filter searches only these entries.
     */
    private val allRegions = arrayListOf<CountryData>()
    private val regionListState = BooleanLiveData<RegionListState>()
    private val filteredRegions = BooleanLiveData<RegionListResult>()
    private val selectResult = MutableLiveData<SelectResult>()
    private val selectionChanged = MutableLiveData<RegionSelectionChanged>()

    /**
     * Stays null until selectRegion runs, and selectRegion can also set it back to null. The name
     * and id getters fall back to an empty string.
     */
    private var selectedRegion: CountryData? = null
    private var regionSource: String? = null

    fun getSelectResult() = selectResult

    fun getFilteredRegions() = filteredRegions

    fun getSelectedRegionName() = selectedRegion?.regionDesc ?: ""

    fun getSelectedRegion() = selectedRegion

    fun getSelectionChanged() = selectionChanged

    fun getSelectedUniqueId() = selectedRegion?.getUniqueId() ?: ""

    fun getRegionSource() = regionSource

    fun loadRegionSource(intent: Intent) {
        regionSource = intent.getStringExtra("key_region_source")
    }

    fun hasSelectedRegion() = selectedRegion != null

    fun hasRegions() = allRegions.isNotEmpty()

    /**
     * When the cache is filled, the same cached list is posted again so new observers receive it.
     * Otherwise the repository is read on the io scheduler and the result is handled on main.
     */
    fun loadRegions() {
        if (allRegions.isEmpty()) {
            showLoading()
            Observable.create<List<CountryData>> { emitter ->
                loadCountries(emitter)
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ConsumerObserver<List<CountryData>>() {
                        override fun onNext(t: List<CountryData>?) {
                            dismissLoading()
                            // A null or empty result posts RegionResultEmpty and leaves the cache
                            // empty, so the next call tries the repository again.
                            if (t.isNullOrEmpty()) {
                                regionListState.postValue(RegionResultEmpty)
                            } else {
                                allRegions.clear()
                                if (RegionInputCheck.isFilterSource(regionSource)) {
                                    // The global entry is added before the repository entries, so
                                    // it always stays at index 0.
                                    allRegions.add(CountryData.createGlobal())
                                }
                                allRegions.addAll(
                                        if (RegionInputCheck.shouldDistinctRegion(regionSource)) {
                                            // 按地区去重并重置号码
                                            val tag = HashSet<String?>()
                                            val newList = arrayListOf<CountryData>()
                                            for (country in t) {
                                                country.resetPhoneCode()
                                                // HashSet.add returns false for a region code
                                                // already seen, so only the first entry of each
                                                // region is kept. For example, two entries with
                                                // region "CN" keep only the first. resetPhoneCode
                                                // runs on every entry, including the dropped ones.
                                                if (tag.add(country.region)) {
                                                    newList.add(country)
                                                }
                                            }
                                            newList
                                        } else {
                                            t
                                        }
                                )
                                // Posts the allRegions instance itself, not a copy.
                                regionListState.postValue(RegionResultLoaded(allRegions))
                            }
                        }
                    })
        } else {
            regionListState.postValue(RegionResultLoaded(allRegions))
        }
    }

    fun getRegionListState() = regionListState

    /**
     * Returns without doing anything when there is no selection or its region code is null or
     * empty. On the server path, SelectResult is posted only from the success callback; a failure
     * just hides the loading indicator.
     */
    fun saveRegion() {
        val region = selectedRegion ?: return
        val countryCode = region.region
        if (countryCode.isNullOrEmpty()) return
        if (RegionInputCheck.shouldSaveToServer(regionSource)) {
            showLoading()
            val request = UserInfoUpdateRequest()
            request.customRegion = region.region
            UserRequests.updateUserInfo(
                    request,
                    createHttpCallbackWithFailure({
                        dismissLoading()
                        showSuccessToast(ResourceUtils.getString(R.string.save_success_tips))
                        selectResult.postValue(SelectResult(region))
                    }, { code, message ->
                        dismissLoading()
                    })
            )
        } else {
            selectResult.postValue(SelectResult(region))
        }
    }

    /**
     * A null or empty keyword synchronously publishes a fresh copy of the whole list, so the
     * published result never shares the cache instance.
     */
    fun filter(keyword: String?) {
        if (keyword == null || keyword.isEmpty()) {
            filteredRegions.value = RegionListResult(arrayListOf<CountryData>().apply { addAll(allRegions) })
            return
        }
        var result: List<CountryData> = emptyList()
        // The first lambda fills the local result and the second publishes it, so publishing
        // depends on the first having run.
        RxUtils.runWithCallbacks({ result = filterRegions(keyword) }) {
            publishFilterResult(result)
        }
    }

    private fun publishFilterResult(result: List<CountryData>) {
        filteredRegions.value = RegionListResult(result)
    }

    private fun filterRegions(keyword: String): List<CountryData> {
        val filtered = arrayListOf<CountryData>()
        for (r in allRegions) {
            val regionDesc = r.regionDesc ?: ""
            val phoneCode = r.phoneCode ?: ""
            // Case-insensitive substring match on either the description or the phone code, with
            // null fields treated as empty. For example, keyword "86" matches any entry whose
            // phoneCode contains "86".
            if (regionDesc.contains(keyword, true) || phoneCode.contains(keyword, true)) {
                filtered.add(r)
            }
        }
        return filtered
    }

    fun selectRegion(region: CountryData?) {
        val regionName = region?.region
        // For filter sources, JP and KR are refused with a toast and the current selection is
        // kept. A null region passes this check and clears the selection.
        if (RegionInputCheck.isFilterSource(regionSource) && (regionName == "JP" || regionName == "KR")) {
            showSuccessToast(ResourceUtils.getString(R.string.toast_filter_failed))
            return
        }
        selectedRegion = region
        selectionChanged.postValue(RegionSelectionChanged)
    }

    /**
     * Emits one snapshot and then completes, so onNext in loadRegions runs once per load.
     */
    private fun loadCountries(emitter: ObservableEmitter<List<CountryData>>) {
        emitter.onNext(CountryRepository.countries())
        emitter.onComplete()
    }

}
