/*
 * Shows a country picker that slides up from the bottom, fills a list from an asset file or a
 * saved preference string, and returns the tapped country to the caller. init inflates the layout
 * and wires the views in initView, then creates countryItems before initData fills it. The quick
 * index bar jumps the list to the first country starting with the touched letter. Dragging the
 * title bar moves the content panel with the finger, and releasing far enough down or pressing
 * back slides the panel off screen before the screen closes.
 */
package com.cynevel.android.login.page.country

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynevel.android.entity.login.CountryItem
import com.cynevel.android.login.R
import com.cynevel.android.entity.login.CountryRespInfo
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.view.QuickIndexBar

import app.annotation2.StatusBarStyle
import app.mvp.BasePresenter
import app.util.PreferenceUtils
import app.util.ScreenUtils
import app.util.DensityUtils
import app.login.country.CountryAdapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Locale


@StatusBarStyle(show = false)
class CountryActivity: BaseActivity<BasePresenter<*, *>>(), View.OnClickListener, QuickIndexBar.OnLetterUpdateListener,
        AdapterView.OnItemClickListener {

    /**
     * Created in init before initData runs, then cleared and refilled by bindData.
     */
    lateinit var countryItems: MutableList<CountryItem>
    lateinit var lv: ListView
    lateinit var code: String
    lateinit var country: String

    lateinit var tvShowLetter: TextView

    /**
     * Raw screen coordinates of the last ACTION_DOWN on the title bar; the move and release
     * handlers measure vertical drag distance from downY.
     */
    var downX = 0f
    var downY = 0f

    override fun onClick(v: View) {

    }
    private fun initData() {
        // Both extras are forced non-null, so the caller must supply select_code and
        // select_country or this line throws.
        code = intent.getStringExtra("select_code")!!
        country = intent.getStringExtra("select_country")!!
        findViewById<TextView>(R.id.currentCountry)!!.text = country
        //获取json数据
        //获取assert js
        val open = try {
            assets.open("country.txt")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        var json: String? = null
        try {
            json = open?.use {
                readTextFromSDcard(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //获取sp保存json数据
        if (TextUtils.isEmpty(json)) {
            json = PreferenceUtils.getStringByKeyOrDefault("country", "")
        }
        //解析json
        var dataResp: CountryRespInfo? = null
        try {
            if (!TextUtils.isEmpty(json)) {
                dataResp = Gson().fromJson(json, object : TypeToken<CountryRespInfo>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //绑定数据
        if (dataResp != null && (dataResp.content?.size ?: 0) > 0) {
            bindData(dataResp)
        }
    }

    /**
     * 绑定数据
     */
    private fun bindData(dataResp: CountryRespInfo) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        countryItems.clear()
        //更新数据源
        for (i in dataResp.content!!.indices) {
            val name = dataResp.content!![i].name
            val phoneArea = dataResp.content!![i].phoneArea
            val path = getFlagResId(dataResp.content!![i].name)
            val id = dataResp.content!![i].id
            val countryItem = CountryItem(name, phoneArea, id, path)
            countryItems.add(countryItem)
            lv.adapter = CountryAdapter(countryItems, code)
        }
        // Sorting relies on CountryItem's own ordering, and onLetterUpdate scans the rows in this
        // sorted order.
        countryItems.sort()
    }

    private fun getFlagResId(name: String): Int {
        var name = name
        // Text from the first "(" onward is dropped. For example, "Congo (Kinshasa)" becomes
        // "Congo ", which is then lowercased and its space replaced to give the resource name
        // "congo_".
        val pos = name.indexOf("(")
        if (pos != -1) {
            name = name.substring(0, pos)
        }
        val resName = name.lowercase(Locale.ROOT).replace(" ", "_").replace("'", "_").replace(",", "_").replace("-", "_")
        // getIdentifier returns 0 when no drawable has that name, so an item can carry 0 as its
        // flag id.
        val resId = resources.getIdentifier(resName, "drawable", packageName)
        return resId
    }

    /**
     * 读取assert txt 返回Json
     */
    private fun readTextFromSDcard(input: InputStream): String {
        // Reads with the default charset and adds a newline after each line, so only line endings
        // can differ from the file.
        val buffreader = BufferedReader(InputStreamReader(input))
        var line: String?
        val builer = StringBuilder("")
        line = buffreader.readLine()
        while (line != null) {
            builer.append(line)
            builer.append("\n")
            line = buffreader.readLine()
        }
        return builer.toString()
    }

    override fun initView() {
        val qib = findViewById<QuickIndexBar>(R.id.country_qib)!!
        tvShowLetter = findViewById(R.id.tv_show_letter)!!
        qib.setOnLetterUpdateListener(this)
        lv = findViewById(R.id.country_lv)!!
        lv.onItemClickListener = this

        // Moves the panel's top edge down by the status bar height.
        var layoutParams = findViewById<ConstraintLayout>(R.id.contentLayout)!!.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight()
        findViewById<ConstraintLayout>(R.id.contentLayout)!!.layoutParams = layoutParams

        // Starts the panel one full screen height below its place and animates it back to 0 over
        // 500 ms for the slide-up entry.
        findViewById<ConstraintLayout>(R.id.contentLayout)!!.translationY = ScreenUtils.getScreenHeight().toFloat()
        findViewById<ConstraintLayout>(R.id.contentLayout)!!.animate().translationY(0f).setDuration(500).start()
        findViewById<FrameLayout>(R.id.titleLayout)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                    }
                    // Upward drags give a negative value, which lifts the panel above its resting
                    // place until release.
                    MotionEvent.ACTION_MOVE -> {
                        // Translation follows the vertical distance the finger has moved since
                        // the down event.
                        findViewById<ConstraintLayout>(R.id.contentLayout)!!.translationY = event.rawY - downY
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // A release more than 50 dp below the down point dismisses the screen. A
                        // 40 dp drag instead snaps the panel back over 300 ms.
                        if (event.rawY - downY > DensityUtils.dpToPx(50f)) {
                            onBackPressed()
                        } else {
                            findViewById<ConstraintLayout>(R.id.contentLayout)!!.animate().translationY(0f).setDuration(300).start()
                        }
                    }
                }
                // Returning true consumes every event, so the later MOVE and UP events keep
                // reaching this listener.
                return true
            }
        })
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_country)
        initView()
        // This must exist before initData, because bindData clears it.
        countryItems = ArrayList()
        initData()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindEvent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the window transition so that only the panel slide is seen.
        overridePendingTransition(0, 0)
        setSwipeBackEnable(false)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as CountryItem
        val intent = Intent()
        intent.putExtra("country", item)
        // The result code is 200, not RESULT_OK, so the caller must check for 200 and read the
        // CountryItem stored under "country".
        setResult(200, intent)
        finish()
    }


    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onLetterUpdate(letter: String?) {
        tvShowLetter.text = letter
        tvShowLetter.visibility = View.VISIBLE
        for (i in countryItems.indices) {
            val firstLetter = countryItems[i].name!!
            // Only the first character of the name is compared with the letter, and the comparison
            // is case-sensitive. Every name is assumed to be non-null and non-empty.
            if (TextUtils.equals(firstLetter.toCharArray()[0].toString(), letter)) {
                lv.setSelection(i)
                break
            }
        }
    }

    override fun onHideLetter() {
        // Hides the letter bubble one second after the finger leaves the index bar.
        tvShowLetter.postDelayed({ tvShowLetter.visibility = View.GONE }, 1000)
    }

    override fun onBackPressed() {
        // Slides the panel down one screen height over 500 ms, and only after that runs the
        // default back handling.
        findViewById<ConstraintLayout>(R.id.contentLayout)?.animate()?.translationY(ScreenUtils.getScreenHeight().toFloat())?.setDuration(500)
                ?.withEndAction {
                    super.onBackPressed()
                }
    }
}
