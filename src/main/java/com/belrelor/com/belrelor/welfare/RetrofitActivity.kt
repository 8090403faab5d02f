package com.belrelor.com.belrelor.welfare

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.model.AppHealthCheckDTO
import app.model.RetrofitClient
import com.samsung.hwmobile.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The developer menu's network example: one health check through the app's RetrofitClient
 * against its API server; the answer's message, or the failure, is shown.
 */
class RetrofitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retrofit)
        val answer = findViewById<TextView>(R.id.retrofit_answer)!!
        RetrofitClient.getInstance().create().healthCheck()?.enqueue(object : Callback<AppHealthCheckDTO?> {
            override fun onResponse(call: Call<AppHealthCheckDTO?>, response: Response<AppHealthCheckDTO?>) {
                answer.text = response.body()?.resultMsg
            }

            override fun onFailure(call: Call<AppHealthCheckDTO?>, t: Throwable) {
                answer.text = t.message
            }
        })
    }
}
