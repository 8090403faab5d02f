package push

import app.tms.TmsManager
import com.belrelor.com.belrelor.welfare.application.HppApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import util.PrefHelper

/**
 * Receives the push token asked for in HppApplication.setTmsSetting: keeps it under
 * "pref_fb_key" (where the other environments read it from) and registers it with TMS.
 */
class BuilderUtils : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) return
        val token = task.result ?: return
        PrefHelper.putString(HppApplication.Globals.getConfigValue().context, "pref_fb_key", token)
        TmsManager.registerToken(token)
    }
}
