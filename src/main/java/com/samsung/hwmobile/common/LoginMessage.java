package com.samsung.hwmobile.common;

import org.json.JSONObject;

import lib.hpp.base.net.model.Response;

/**
 * A login request of the old screens and, once the old server has answered into it, the login result: the
 * user's id, key, member number and customer number, and the login type (0 ID/password, 1 certificate, 2 lock
 * number, 3 FIDO, 4 app card).
 */
public class LoginMessage extends Response {
    private int loginType;
    private String userId;
    private String password;
    private String clientCd;
    private String savedId;
    private String forceLoginYn;
    private String userKey;
    private String memberNo;
    private String cstMngtNo;

    @Override
    public void fill(String body) {
        super.fill(body);
        userId = data.optString("userId", userId);
        userKey = data.optString("userKey", userKey);
        memberNo = data.optString("memberNo", memberNo);
        cstMngtNo = data.optString("cstMngtNo", cstMngtNo);
        loginType = data.optInt("loginType", loginType);
    }

    private String body(JSONObject extra) {
        try {
            return extra.put("loginType", loginType).put("userId", userId).put("clientCd", clientCd)
                    .put("savedId", savedId).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public String toIdPassLoginBody() {
        try {
            return body(new JSONObject().put("password", password).put("forceLoginYn", forceLoginYn));
        } catch (Exception e) {
            return "{}";
        }
    }

    public String toSimpleLoginBody() {
        try {
            return body(new JSONObject().put("simplePw", password));
        } catch (Exception e) {
            return "{}";
        }
    }

    public String toCertLoginBody() {
        return body(new JSONObject());
    }

    public String toAppCardCertBody() {
        return body(new JSONObject());
    }

    public String toFidoLoginBody(String fidoUserId, String authToken) {
        try {
            return body(new JSONObject().put("fidoUserId", fidoUserId).put("authToken", authToken));
        } catch (Exception e) {
            return "{}";
        }
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientCd(String clientCd) {
        this.clientCd = clientCd;
    }

    public void setSavedId(String savedId) {
        this.savedId = savedId;
    }

    public void setForceLoginYn(String forceLoginYn) {
        this.forceLoginYn = forceLoginYn;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getCstMngtNo() {
        return cstMngtNo;
    }
}
