package com.belrelor.com.belrelor.welfare.view

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import app.adapter.CompanyAdapter
import app.binding.CompanySelectBaseBinding
import listener.ActionClickListener
import app.login.ActivityClickListener
import app.login.BaseActivity
import menu.LicenseMenuClickListener

import listeners.ActivityTouchListener
import listeners.CompanyFilterWatcher
import listeners.CompanyItemClickListener
import listeners.FormFocusChangeListener
import listeners.SelectCompanyEditorActionListener

import com.google.android.material.datepicker.ScreenClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication

/**
 * 사용하는 바인딩 : CompanySelectBaseBinding
 * 연결 xml : activity_select_company
 * 연결 파일 : SelectCompanyActivity
 */
class SelectCompanyActivity: BaseActivity() {
    lateinit var binding: CompanySelectBaseBinding

    /**
     * 초기 세팅
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_select_company, null, false)
        setContentView(binding.root)

        //소속사 검색 텍스트 포커스 체크
        binding.editLoginTypeSelectCompany.setOnFocusChangeListener(FormFocusChangeListener(this, 1))

        //엔터키 이벤트
        binding.editLoginTypeSelectCompany.setOnEditorActionListener(SelectCompanyEditorActionListener(this))

        //백버튼 처리
        binding.backButton.setOnClickListener(LicenseMenuClickListener(10, this))

        binding.okButton.setOnClickListener(ScreenClickListener(14, this))

        //로그인 유형 선택 닫기 버튼
        binding.closeButton.setOnClickListener(ActionClickListener(12, this))

        // SC ID 로그인 버튼
        binding.submitButton.setOnClickListener(ActivityClickListener(11, this))

        // Touches on the list go through ActivityTouchListener with mode 1, separate from the
        // focus listener on the search field.
        binding.companyList.setOnTouchListener(ActivityTouchListener(this, 1));

        // 리스트뷰 설정
        val adapter = CompanyAdapter(this, HppApplication.pendingEvents)
        // The list is built from HppApplication.pendingEvents; when it is empty or filtered to
        // nothing, emptyView is shown in its place.
        binding.companyList.setAdapter(adapter)
        binding.companyList.setEmptyView(binding.emptyView)
        binding.companyList.setOnItemClickListener(CompanyItemClickListener(adapter, this));

        //검색
        binding.editLoginTypeSelectCompany.addTextChangedListener(CompanyFilterWatcher(adapter, this));
    }

    override fun onResume() {
        super.onResume()

        // Check visibility of login type layout and adjust scroll accordingly
        if (binding.loginTypeLayout.isVisible) {
            // Adjust the scroll position based on the bottom of the header view
            val headerHeight = binding.headerView.bottom
            // When the login type layout is visible, the scroll goes 1000 px past the header
            // bottom; smoothScrollTo clamps at the end of the content, so the result is at most
            // the bottom of the scroll view.
            binding.scrollView.smoothScrollTo(0, headerHeight + 1000)

        } else {
            // Scroll to the top
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    companion object {
        const val _defaultValue: Int = 0
    }

}
