package com.belrelor.com.belrelor.welfare.third_party.fido

/**
 * 생체 인증 로그인 구분
 * FINGER_PRINT - 지문인식
 * PIN - 간편비밀번호
 * PATTERN - 패턴
 */
enum class FidoAuthenticator { FINGER_PRINT, PIN, PATTERN }
