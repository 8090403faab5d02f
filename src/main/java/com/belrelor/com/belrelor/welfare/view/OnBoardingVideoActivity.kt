/*
 * Runs a three-page onboarding pager with tab indicators and a start button. onCreate inflates the
 * layout, fits it to the window insets and calls setupPages. onConfigurationChanged calls
 * setupPages again and then restores the page that was showing. The page-change callback keeps the
 * three indicator icons in step with the selected page.
 */
package com.belrelor.com.belrelor.welfare.view

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.adapter.PageAdapter
import app.binding.OnBoardingBinding
import insets.applyInsets
import app.login.ActivityClickListener
import app.login.NetworkAwareActivity
import com.samsung.hwmobile.R

class OnBoardingVideoActivity() : NetworkAwareActivity() {
    lateinit var binding: OnBoardingBinding
    companion object {
        const val START_PAGE = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The page is read before setupPages installs a fresh adapter and restored after it, so
        // the user stays on the same page.
        val current = binding.vpOnBoarding.currentItem

        setupPages()
        binding.vpOnBoarding.setCurrentItem(current)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The lambda paints the root white and, on API 30 and above, asks for light status bars so
        // the status bar icons draw dark.
        binding.root.applyInsets(2) { view ->
            view.setBackgroundColor(getColor(R.color.white))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.apply {
                setSystemBarsAppearance(
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        }

        setupPages()
    }

    fun setupPages() {
        val pageAdapter = PageAdapter(this)

        pageAdapter.fragments = ArrayList()

        // Page order fixes the indicator mapping. Only the first page passes true as its third
        // argument.
        pageAdapter.addFragment(OnBoardingPage.OnBoardingPageFactory.newInstance(R.raw.welfare_1, "라이프 스타일에 맞춘\n다양한 복지서비스", true))
        pageAdapter.addFragment(OnBoardingPage.OnBoardingPageFactory.newInstance(R.raw.welfare_2, "더욱 풍부해지고\n다양해진 상품", false))
        pageAdapter.addFragment(OnBoardingPage.OnBoardingPageFactory.newInstance(R.raw.welfare_3, "빠르고 간편하게\n자동 로그인", false))

        binding.vpOnBoarding.apply {
            adapter = pageAdapter
            // With a limit of 3, all three pages stay created while the user swipes.
            offscreenPageLimit = 3
        }

        binding.vpOnBoarding.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The list order matches page positions, so a view's index in the list is its page
                // index.
                val iconList = arrayListOf(binding.ivOnBoardTab1, binding.ivOnBoardTab2, binding.ivOnBoardTab3)

                // Highlight the indicators up to and including the selected page
                for(icon in iconList){
                    val idx = iconList.indexOf(icon)
                    // A page and every page before it are tinted dark. For example, position 1
                    // tints tabs 1 and 2 #666666 and tab 3 #D8DBDD.
                    if(idx <= position){
                        icon.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#666666"))
                    }
                    else{
                        icon.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D8DBDD"))
                    }
                }
            }

        })

        // ViewPager2's first child is its inner RecyclerView, so turning off overscroll there
        // removes the edge glow when swiping.
        val child = binding.vpOnBoarding.getChildAt(0)
        child.overScrollMode = View.OVER_SCROLL_NEVER

        binding.btnOnBoardingStart.setOnClickListener(ActivityClickListener(10, this@OnBoardingVideoActivity))
    }
}
