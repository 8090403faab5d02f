/*
 * Sets the activity_finger_login layout through data binding in onCreate, keeps the
 * LoginOptionBinding, and then attaches its two button listeners.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.LoginOptionBinding
import com.samsung.hwmobile.R
import e.c_2

class NewWorldActivity : c_2() {

    private lateinit var binding : LoginOptionBinding


    private fun initView() {
        binding.firstButton.setOnClickListener { }
        binding.secondButton.setOnClickListener { }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 데이터 바인딩 설정
        binding = DataBindingUtil.setContentView<LoginOptionBinding>(this, R.layout.activity_finger_login)

        // Must follow the binding assignment; touching the lateinit binding earlier throws
        // UninitializedPropertyAccessException.
        initView()
    }
}
