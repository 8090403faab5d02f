package app.hybrid

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.ContactsContract
import app.zendatix.ActionArray
import app.zendatix.PromiseReturn
import app.zendatix.StringResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * getContacts / startContacts: with the contacts permission, settles the page's promise with the
 * phone's contacts (name and number); without it, asks for it and rejects.
 */
class PermissionGate(@JvmField val context: Activity) {
    private var pending: PromiseReturn? = null

    val contactsAction = { _: CoroutineScope, promise: PromiseReturn, _: ActionArray, _: Continuation<Any?> ->
        pending = promise
        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            context.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 3000)
            pending = null
            promise.onConnectionResult(StringResult("권한이 거부되었습니다."))
        }
        Unit
    }

    fun onGranted() {
        val promise = pending ?: return
        pending = null
        val contacts = ArrayList<Map<String, String>>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(mapOf("name" to (cursor.getString(0) ?: ""), "phone" to (cursor.getString(1) ?: "")))
            }
        }
        promise.onConnectionResult(contacts)
    }
}
