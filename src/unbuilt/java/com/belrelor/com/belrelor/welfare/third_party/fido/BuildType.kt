/*
 * Maps BuildConfig.BUILD_TYPE to a Variant by testing DEV, STG and PRD in order and falling back
 * to DEV. For example, "stage" gives STG, while "qa" gives DEV.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido

import com.samsung.hwmobile.BuildConfig

class BuildType {

    companion object {

        val BUILD_TYPE: Variant = Variant.DEV.takeIf { BuildConfig.BUILD_TYPE == Variant.DEV.variant }
            ?: Variant.STG.takeIf { BuildConfig.BUILD_TYPE == Variant.STG.variant }
            ?: Variant.PRD.takeIf { BuildConfig.BUILD_TYPE == Variant.PRD.variant }
                ?: Variant.DEV
    }

    enum class Variant(val variant: String) {
        DEV("debug"),
        STG("stage"),
        PRD("release")
    }
}
