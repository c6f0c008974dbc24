package com.cynevel.android.business.page.bill.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.bill.model.BillModel
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.SoulBill
import com.cynevel.android.middleware.base.BaseActivity
import java.text.DateFormat
import java.util.Date
import pay.bill.presenter.BillListPresenter

/**
 * The coin bill: what each coin change was for, when, and by how much, newest first. Pages load
 * from 1 on; the next page loads when the list is scrolled to its end, until a page comes back
 * empty.
 */
class PayBillActivity : BaseActivity<BillListPresenter>(), PayBillView {
    private val bills = ArrayList<SoulBill>()
    private val adapter = BillAdapter(bills)
    private var page = 0
    private var loading = false
    private var hasMore = true
    private lateinit var list: RecyclerView
    private lateinit var empty: View

    override fun createPresenter(): BillListPresenter = BillListPresenter(this, BillModel())

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.business_act_pay_bill)
        list = findViewById(R.id.rv_bill)!!
        empty = findViewById(R.id.tv_bill_empty)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        loadNextPage()
    }

    override fun bindEvent() {
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage()
                }
            }
        })
    }

    private fun loadNextPage() {
        if (loading || !hasMore) {
            return
        }
        loading = true
        presenter?.loadBills(page + 1)
    }

    override fun fetchBillList(bills: List<SoulBill>?) {
        loading = false
        if (bills == null) {
            showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_connect_exception))
        } else {
            page++
            hasMore = bills.isNotEmpty()
            val start = this.bills.size
            this.bills.addAll(bills)
            adapter.notifyItemRangeInserted(start, bills.size)
        }
        empty.visibility = if (this.bills.isEmpty()) View.VISIBLE else View.GONE
    }

    private class BillAdapter(private val bills: List<SoulBill>) : RecyclerView.Adapter<BillHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BillHolder(LayoutInflater.from(parent.context).inflate(R.layout.business_item_pay_bill, parent, false))

        override fun onBindViewHolder(holder: BillHolder, position: Int) {
            val bill = bills[position]
            holder.type.text = bill.consumerType
            // createTime is in epoch seconds.
            holder.time.text = DateFormat.getDateTimeInstance().format(Date(bill.createTime * 1000))
            holder.count.text = bill.deductionCount
        }

        override fun getItemCount() = bills.size
    }

    private class BillHolder(view: View) : RecyclerView.ViewHolder(view) {
        val type: TextView = view.findViewById(R.id.tvOperateType)!!
        val time: TextView = view.findViewById(R.id.tvOperateTime)!!
        val count: TextView = view.findViewById(R.id.tvOperateCount)!!
    }

    companion object {
        @JvmStatic
        fun launch() {
            ActivityUtils.startActivity(PayBillActivity::class.java)
        }
    }
}
