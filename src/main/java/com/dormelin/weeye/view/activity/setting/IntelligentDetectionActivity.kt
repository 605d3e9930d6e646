/*
 * Shows and edits a camera's smart detection settings. It reads cached device parameters through
 * SetViewModel and uses the detection type to choose between the front and back sets of values.
 * From those values it builds two switches, a grid of per-object toggles and a sensitivity list.
 * Each user change goes to a SetViewModel setter, and the matching LiveData observer shows a
 * toast; on failure it resets the switch or item state from the result's data. onCreate must call
 * initData before initParams and initView, because the view model must hold the bundle before the
 * cached parameters, type and camera info can be read.
 */
package com.dormelin.weeye.view.activity.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.entity.app_bean.SettingAiItemBean
import com.fenrofen.base.entity.app_bean.SettingItemInfo
import com.fenrofen.sdk.bean.AiModel
import com.dormelin.weeye.R
import com.dormelin.weeye.databinding.ActivityIntelligentDetectionBinding
import com.dormelin.weeye.view.adapter.ItemSelectAdapter
import com.dormelin.weeye.view.adapter.SettingAiItemAdapter
import java.util.Locale

/**
 * @description 智能侦测
 */
class IntelligentDetectionActivity : BaseActivity() {
    private lateinit var binding: ActivityIntelligentDetectionBinding
    /**
     * Created on first use and scoped to this activity, so every method and observer here shares
     * one view model and its cached parameters and camera info.
     */
    private val setViewModel: SetViewModel by lazy {
        ViewModelProvider(this)[SetViewModel::class.java]
    }

    /**
     * These values are copied once in initParams from the front or back fields; if the cached
     * parameters are null they all stay 0, which hides the item layout and leaves every switch
     * off.
     */
    private var smartDetEnable = 0
    private var smartDetPersonEnable = 0
    private var smartDetPetEnable = 0
    private var smartDetCarEnable = 0
    private var smartDetPackageEnable = 0
    private var smartDetFireEnable = 0
    private var smartDetSensitivity = 0
    private var smartDetFrameEnable = 0
    /**
     * Bit mask taken from camera info: aid for the front type, idt for any other type; -1 is
     * treated as no feature supported.
     */
    private var supportSmart = 0

    private val itemList = ArrayList<SettingAiItemBean>()
    private lateinit var itemSelectAdapter: ItemSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntelligentDetectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent extras are read even after recreation, since no saved state holds the
        // camera info and type.
        initData(intent.extras)
        initParams()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again when the user comes back from DeploymentTimeActivity, so
        // the cache is read anew and a changed deployment time is shown.
        val deviceParams = setViewModel.getCacheDeviceParams()
        val intelligentDetectionType = setViewModel.getIntelligentDetectionType()
        if (intelligentDetectionType == 0) {
            binding.tvDeploymentTime.text =
                setViewModel.getDeploymentTime(deviceParams?.smartDetFrontDeploymentTime)
        } else {
            binding.tvDeploymentTime.text =
                setViewModel.getDeploymentTime(deviceParams?.smartDetDeploymentTime)
        }
    }

    /**
     * Calls the parent's no-argument initData, then hands the bundle to the view model, which
     * holds the camera info and detection type that every later read depends on.
     */
    override fun initData(bundle: Bundle?) {
        super.initData()
        setViewModel.initData(bundle)
    }

    private fun initParams() {
        val deviceParams = setViewModel.getCacheDeviceParams()
        deviceParams?.let {
            // Type 0 selects the front fields and the aid mask; every other type value selects the
            // back fields and the idt mask.
            if (setViewModel.getIntelligentDetectionType() == 0) {
                supportSmart = setViewModel.getCameraInfo().aid
                smartDetEnable = it.smartDetFrontEnable
                smartDetPersonEnable = it.smartDetFrontPersonEnable
                smartDetPetEnable = it.smartDetFrontPetEnable
                smartDetCarEnable = it.smartDetFrontCarEnable
                smartDetPackageEnable = it.smartDetFrontPackageEnable
                smartDetFireEnable = it.smartDetFrontFireEnable
                smartDetFrameEnable = it.smartDetFrontFrameEnable
                smartDetSensitivity = it.smartDetFrontSensitivity
            } else {
                supportSmart = setViewModel.getCameraInfo().idt
                smartDetEnable = it.smartDetEnable
                smartDetPersonEnable = it.smartDetPersonEnable
                smartDetPetEnable = it.smartDetPetEnable
                smartDetCarEnable = it.smartDetCarEnable
                smartDetPackageEnable = it.smartDetPackageEnable
                smartDetFireEnable = it.smartDetFireEnable
                smartDetFrameEnable = it.smartDetFrameEnable
                smartDetSensitivity = it.smartDetSensitivity
            }
        }
    }

    override fun initView() {
        super.initView()
        val intelligentDetectionNum = setViewModel.getIntelligentDetectionNum()
        // With exactly one detection unit the generic title is used; with any other count the
        // title names the front or back unit by type.
        if (intelligentDetectionNum == 1) {
            title?.text = getString(R.string.device_setting_intelligent_detection)
        } else {
            if (setViewModel.getIntelligentDetectionType() == 0) {
                title?.text = getString(R.string.device_setting_intelligent_front)
            } else {
                title?.text = getString(R.string.device_setting_intelligent_back)
            }
        }
        // Per-object toggles and the region row sit in a layout that is shown only while detection
        // is enabled; the setSmartDetData observer toggles it later.
        if (smartDetEnable == 1) {
            binding.layoutIntelligentItem.visibility = View.VISIBLE
        } else {
            binding.layoutIntelligentItem.visibility = View.GONE
        }
        // supportSmart is a bit mask of the detection features the device supports
        if (supportSmart != -1 && 2 == (supportSmart and 2)) {
            // Example: supportSmart 26 (0x1A) has bits 2, 8 and 16 set, so person, car and package
            // items are added and pet is skipped; items always appear in the order person, pet,
            // car, package, fire.
            val person = SettingAiItemBean(
                R.mipmap.ic_message_ai_filter_person,
                true,
                smartDetPersonEnable == 1,
                getString(R.string.ai_analysis_people),
                AiModel.PERSON
            )
            itemList.add(person)
        }
        if (supportSmart != -1 && 4 == (supportSmart and 4)) {
            val pet = SettingAiItemBean(
                R.mipmap.ic_message_ai_filter_pet,
                true,
                smartDetPetEnable == 1,
                getString(R.string.ai_analysis_pet),
                AiModel.PET
            )
            itemList.add(pet)
        }
        if (supportSmart != -1 && 8 == (supportSmart and 8)) {
            val car = SettingAiItemBean(
                R.mipmap.ic_message_ai_filter_car,
                true,
                smartDetCarEnable == 1,
                getString(R.string.ai_analysis_vehicle),
                AiModel.CAR
            )
            itemList.add(car)
        }
        if (supportSmart != -1 && 16 == (supportSmart and 0x10)) {
            val packages = SettingAiItemBean(
                R.mipmap.ic_message_ai_filter_package,
                true,
                smartDetPackageEnable == 1,
                getString(R.string.ai_analysis_package),
                AiModel.PACKAGE
            )
            itemList.add(packages)
        }
        // Bit 0x80 controls only the region row and adds no grid item.
        if (supportSmart != -1 && 128 == (supportSmart and 0x80)) {
            binding.layoutRoi.visibility = View.VISIBLE
        } else {
            binding.layoutRoi.visibility = View.GONE
        }
        if (supportSmart != -1 && 256 == (supportSmart and 0x100)) {
            val fire = SettingAiItemBean(
                R.drawable.ic_fire,
                true,
                smartDetFireEnable == 1,
                getString(R.string.ai_analysis_fire),
                AiModel.FIRE
            )
            itemList.add(fire)
        }

        // Two-column grid; each cell is built from one SettingAiItemBean in itemList.
        binding.rvAi.layoutManager = GridLayoutManager(this, 2)
        val settingAiItemAdapter =
            SettingAiItemAdapter(itemList, R.layout.intelligent_detection_item)
        binding.rvAi.adapter = settingAiItemAdapter
        // The change is sent only when the tapped view is enabled; the item's AiModel and 1 or 0
        // for checked identify what to set.
        settingAiItemAdapter.setOnItemCheckClickListener { position, view, checked ->
            if (view.isEnabled) {
                val data = itemList[position]
                val aiModel = data.aiModel
                setViewModel.setSmartDetModelEnable(aiModel, if (checked) 1 else 0)
            }
        }

        // Bit 0x20 controls the detection frame row.
        if (supportSmart != -1 && 32 == (supportSmart and 0x20)) {
            binding.layoutDetectionFrame.visibility = View.VISIBLE
        } else {
            binding.layoutDetectionFrame.visibility = View.GONE
        }
        // Joins the names of every non-fire item with commas, e.g. person and car give
        // "name1,name2"; with no such items des stays empty and the template is filled with
        // nothing.
        var des = ""
        for (i in itemList.indices) {
            val itemBean = itemList[i]
            if (itemBean.aiModel != AiModel.FIRE) {
                val name = itemBean.name
                if (des.isNotEmpty()) {
                    des += ","
                }
                des += name
            }
        }
        binding.tvIntelligentDes.text = String.format(
            Locale.CHINA,
            getString(R.string.device_setting_intelligent_detection_des2),
            des
        )
        // Initial switch states are set before the change listeners are attached below, so setting
        // them here sends no request to the device.
        setSwitch(binding.switchIntelligentDetection, smartDetEnable == 1)
        setSwitch(binding.switchDetectionFrame, smartDetFrameEnable == 1)
        // info carries the current sensitivity value and is passed to the adapter as the initial
        // selection.
        val info = SettingItemInfo()
        info.value = smartDetSensitivity
        itemSelectAdapter = ItemSelectAdapter(this, info)
        itemSelectAdapter.setNewData(getSettingItemInfoList())
        binding.recyclerView.adapter = itemSelectAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The click only sends the chosen option; the adapter's selection moves in the sensitivity
        // observer, and only on success.
        itemSelectAdapter.setOnItemClickListener { adapter, view, position ->
            setViewModel.setSmartDetSensitivity(adapter.getItem(position))
        }
        binding.switchIntelligentDetection.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isEnabled) {
                setViewModel.setSmartDetEnable(if (isChecked) 1 else 0)
            }
        }
        binding.switchDetectionFrame.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isEnabled) {
                setViewModel.setSmartDetFrameEnable(if (isChecked) 1 else 0)
            }
        }
        // On success, data 1 shows the item layout and any other value, including null, hides it;
        // on failure the switch is set checked exactly when data is 0.
        setViewModel.setSmartDetData.observe(this) {
            if (it.isSuccess) {
                showToast(getString(R.string.toast_set_success))
                if (it.data != null && it.data == 1) {
                    binding.layoutIntelligentItem.visibility = View.VISIBLE
                } else {
                    binding.layoutIntelligentItem.visibility = View.GONE
                }
            } else {
                setSwitch(binding.switchIntelligentDetection, it.data == 0)
                showToast(getString(R.string.toast_setting_fail))
            }
        }
        // Same pattern as the detection switch: success only toasts, failure sets the frame switch
        // checked when data is 0.
        setViewModel.setSmartDetFrameData.observe(this) {
            if (it.isSuccess) {
                showToast(getString(R.string.toast_set_success))
            } else {
                setSwitch(binding.switchDetectionFrame, it.data == 0)
                showToast(getString(R.string.toast_setting_fail))
            }
        }
        // On success the returned item becomes the adapter's selection and the whole list is
        // redrawn so the check mark moves.
        setViewModel.setSmartDetSensitivityData.observe(this) {
            if (it.isSuccess) {
                itemSelectAdapter.setItem(it.data)
                itemSelectAdapter.notifyDataSetChanged()
                showToast(getString(R.string.toast_set_success))
            } else {
                showToast(getString(R.string.toast_setting_fail))
            }
        }
        // On failure the result's tag is compared with each item's aiModel.localTag, and every
        // matching item's check becomes true when data is 0 and its cell is redrawn.
        setViewModel.setSmartDetModelData.observe(this) {
            if (it.isSuccess) {
                showToast(getString(R.string.toast_set_success))
            } else {
                for (i in itemList.indices) {
                    val data = itemList[i]
                    if (it.tag == data.aiModel.localTag) {
                        itemList[i].check = it.data == 0
                        settingAiItemAdapter.notifyItemChanged(i)
                    }
                }
                showToast(getString(R.string.toast_setting_fail))
            }
        }
        // Camera info and the detection type are passed so the next screen edits the same front or
        // back settings; the new time appears through onResume.
        binding.layoutDeploymentTime.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("cameraInfo", setViewModel.getCameraInfo())
            bundle.putInt(
                "intelligentDetectionType",
                setViewModel.getIntelligentDetectionType()
            )
            start2Activity(DeploymentTimeActivity::class.java, bundle)
        }
        // The region screen also receives the cached device parameters alongside camera info and
        // type.
        binding.layoutRoi.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("cameraInfo", setViewModel.getCameraInfo())
            bundle.putSerializable("deviceParams", setViewModel.getCacheDeviceParams())
            bundle.putInt(
                "intelligentDetectionType",
                setViewModel.getIntelligentDetectionType()
            )
            start2Activity(PolygonRoiActivity::class.java, bundle)
        }
    }

    /**
     * Builds sensitivity options by pairing the name and value resource arrays by index, so the
     * value array needs at least as many entries as the name array; each option's enable is copied
     * from smartDetEnable.
     */
    fun getSettingItemInfoList(): List<SettingItemInfo> {
        val list: MutableList<SettingItemInfo> = ArrayList()
        val name = resources.getStringArray(R.array.com_setting_name)
        val value = resources.getIntArray(R.array.com_setting_value)
        for (i in name.indices) {
            val item = SettingItemInfo()
            item.enable = smartDetEnable
            item.name = name[i]
            item.value = value[i]
            list.add(item)
        }
        return list
    }

    /**
     * Every call to finish, including the default back navigation, reports RESULT_OK to the caller
     * whether or not any setting was changed.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }
}
