package com.samsung.hwmobile.common;

/**
 * The logged-in user as the old server reported it; HppApplication holds it as the "API manager" while logged in.
 */
public class ServiceMessage {
    private final String userId;
    private final String customerNo;
    private final String cstMngtNo;

    public ServiceMessage(String userId, String customerNo, String cstMngtNo) {
        this.userId = userId;
        this.customerNo = customerNo;
        this.cstMngtNo = cstMngtNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCstMngtNo() {
        return cstMngtNo;
    }
}
