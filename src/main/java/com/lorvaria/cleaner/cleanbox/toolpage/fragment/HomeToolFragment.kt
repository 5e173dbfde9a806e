/*
 * Builds a tools page with three two-column grids of tool entries from HomeToolViewModel and two
 * gauge cards for memory and storage use. Tapping a grid entry navigates through RouterFacade to
 * that entry's route, and one particular entry gets extra arguments. Tapping a gauge card opens a
 * fixed route. All content is filled once in initView, which reads the binding, so it depends on
 * getBinding having inflated the layout first.
 */
package com.lorvaria.cleaner.cleanbox.toolpage.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.cleaner.cleanbox.R
import com.lorvaria.cleaner.cleanbox.databinding.FragmentHomeToolLayoutBinding
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.lorvaria.cleaner.cleanbox.toolpage.viewmodel.HomeToolViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.tool.base.fragment.AbstractFragment

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import unnamed.DeviceStats
import unnamed.RouterFacade
import unnamed.StringDecoder
import unnamed.SystemIcons

class HomeToolFragment : AbstractFragment<FragmentHomeToolLayoutBinding>(), View.OnClickListener {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    val viewModel: HomeToolViewModel by lazy {
        ViewModelProvider(this).get(HomeToolViewModel::class.java)
    }

    /**
     * Each call builds its own adapter and click handler for one RecyclerView, so the three grids
     * share no state.
     */
    private fun initRv(rv: RecyclerView?, datas: List<HomeToolsItem>?) {

        val adapter: BaseQuickAdapter<HomeToolsItem, *> =
            object : BaseQuickAdapter<HomeToolsItem, BaseViewHolder>(R.layout.item_tool_layout, datas) {
                override fun convert(helper: BaseViewHolder, item: HomeToolsItem) {
                    val iv = helper.getView<ImageView>(R.id.iv)
                    iv.setImageResource(item.icon)
                    helper.setText(R.id.tv_title, item.title)
                    helper.setText(R.id.tv_sub_title, item.msgSpannable.toString())
                }
            }
        // Two columns, so entries fill the grid two per row.
        rv?.setLayoutManager(GridLayoutManager(context, 2))
        rv?.setAdapter(adapter)
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            val s = datas?.get(i)?.routerUri.toString()
            // Items with an empty route string do nothing when tapped.
            if (TextUtils.isEmpty(s)) {
                return@OnItemClickListener
            }
            // An entry whose title equals one specific decoded string goes to its routerUri with
            // one string extra and two true boolean extras, not the plain route.
            if (datas?.get(i)?.title == StringDecoder.decode("")) {
                RouterFacade.getInstance().build(datas?.get(i)?.routerUri)
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), true).navigation()
                return@OnItemClickListener
            }
            // Every other entry navigates to its route string with no extras.
            RouterFacade.getInstance().build(s).navigation()
        })
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeToolLayoutBinding {
        val binding = FragmentHomeToolLayoutBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        // Each list is the LiveData value read once here, and later updates to it are not observed
        // by these grids.
        initRv(binding.rvClean, viewModel.getTopListDatas().value)
        initRv(binding.rvOptimization, viewModel.getMiddleListDatas().value)
        initRv(binding.rvSafety, viewModel.getBottomToolsList().value)
        val decimalFormat = DecimalFormat(StringDecoder.decode(""), DecimalFormatSymbols(Locale.US))
        // bytes per gigabyte
        val gigabyte = 1073741824.0
        // Each byte count is divided into gigabytes, then formatted and parsed back, which rounds
        // it to the pattern's precision.
        val ramTotal =
            decimalFormat.format(DeviceStats.totalMemory() / gigabyte)
                .toDouble()
        val romTotal =
            decimalFormat.format(DeviceStats.totalStorage(context) / gigabyte)
                .toDouble()
        val ramTotalUse =
            decimalFormat.format(DeviceStats.availableMemory() / gigabyte)
                .toDouble()
        val romTotalUse =
            decimalFormat.format(DeviceStats.availableStorage(context) / gigabyte)
                .toDouble()
        // The used share is (total - available) / total, rounded, then times 100. For example,
        // total 8.0 and available 2.0 give 0.75, which becomes 75.0 if the pattern keeps two
        // decimals.
        val ramUse =
            decimalFormat.format(((ramTotal - ramTotalUse) / ramTotal).toDouble()).toDouble() * 100
        val romUse = decimalFormat.format(((romTotal - romTotalUse) / romTotal).toDouble()).toDouble() * 100
        // Each gauge gets the used percentage and the available gigabytes as floats.
        binding.toolboxView1.setData(
            SystemIcons.memory(),
            StringDecoder.decode(""),
            ramUse.toFloat(),
            ramTotalUse.toFloat(),
            StringDecoder.decode("")
        )
        binding.toolboxView2.setData(
            SystemIcons.storage(),
            StringDecoder.decode(""),
            romUse.toFloat(),
            romTotalUse.toFloat(),
            StringDecoder.decode("")
        )

        // Both cards navigate with one string extra and a false boolean extra, then report the
        // click to analytics.
        binding.toolboxView1.setOnClickListener { view ->
            RouterFacade.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), false)
                        .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.toolboxView2.setOnClickListener { view ->

            RouterFacade.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), false)
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * No loading happens here, because initView pulls its data directly from the view model.
     */
    override fun initData() {

    }

    /**
     * Only forwards the click to the analytics helper and does not navigate.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
