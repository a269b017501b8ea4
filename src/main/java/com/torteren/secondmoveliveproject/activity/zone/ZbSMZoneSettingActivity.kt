/*
 * A setting screen where the user picks one of two zone models by tapping one of two layouts. The
 * chosen layout gets the select background and colours, and the other gets the normal ones.
 * Publish opens ReleaseDynamicSMActivity, passes along the "im_target_id" extra this screen was
 * started with, and closes this screen. The binding must be inflated before the header, the
 * listeners and the first selectModel call use it.
 */
package com.torteren.secondmoveliveproject.activity.zone

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.zvdglks.ljwfg.R

import databinding.ZbSMZoneSettingBinding

class ZbSMZoneSettingActivity : BaseActivityNew() {

    private lateinit var binding: ZbSMZoneSettingBinding
    /**
     * The current selection. The shown callers only pass 1 or 2.
     */
    private var model = 1
    /**
     * Stays empty when the launching intent has no "im_target_id". Publish forwards it unchanged
     * either way.
     */
    private var targetId = ""

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZbSMZoneSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // A missing extra comes back as null, so it is stored as "" instead.
        targetId = intent.getStringExtra("im_target_id") ?: ""
        
        initHeader()
        initClickListeners()
        // Runs after the listeners are attached, and sets both the starting highlight and the
        // model field.
        selectModel(1) // default model
    }

    fun initHeader() {
        binding.titleBar.btnClose.visibility = View.VISIBLE
        binding.titleBar.btnClose.setOnClickListener { onCloseClick(it) }
    }

    fun initClickListeners() {
        binding.layoutModel1.setOnClickListener { onModel1Click(it) }
        binding.layoutModel2.setOnClickListener { onModel2Click(it) }
        binding.btnPublish.setOnClickListener { onPublishClick(it) }
    }

    fun selectModel(modelIndex: Int) {
        model = modelIndex
        // Any index other than 1 takes the else branch. For example, selectModel(3) stores 3 but
        // highlights model 2.
        if (modelIndex == 1) {
            binding.layoutModel1.setBackgroundResource(R.drawable.zone_shape_model_select)
            binding.layoutModel2.setBackgroundResource(R.drawable.zone_shape_model_normal)
            binding.tvModel1Title.setTextColor(resources.getColor(R.color.zone_model_select))
            binding.tvModel1Desc.setTextColor(resources.getColor(R.color.zone_model_select))
            binding.tvModel2Title.setTextColor(resources.getColor(R.color.zone_model_normal))
            binding.tvModel2Desc.setTextColor(resources.getColor(R.color.zone_model_normal))
        } else {
            binding.layoutModel1.setBackgroundResource(R.drawable.zone_shape_model_normal)
            binding.layoutModel2.setBackgroundResource(R.drawable.zone_shape_model_select)
            binding.tvModel1Title.setTextColor(resources.getColor(R.color.zone_model_normal))
            binding.tvModel1Desc.setTextColor(resources.getColor(R.color.zone_model_normal))
            binding.tvModel2Title.setTextColor(resources.getColor(R.color.zone_model_select))
            binding.tvModel2Desc.setTextColor(resources.getColor(R.color.zone_model_select))
        }
    }

    private fun onModel1Click(view: View) {
        selectModel(1)
    }

    private fun onModel2Click(view: View) {
        selectModel(2)
    }

    private fun onPublishClick(view: View) {
        val intent = Intent(this, ReleaseDynamicSMActivity::class.java)
        intent.putExtra("im_target_id", targetId)
        startActivity(intent)
        // Finishing right after the launch takes this screen off the back stack. Returning from
        // the release screen then skips it.
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
